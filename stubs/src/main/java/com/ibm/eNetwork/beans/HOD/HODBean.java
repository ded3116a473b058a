// Stand-in: the base of the terminal beans: a trace level and the listeners its trace goes to.
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.beans.PropertyVetoException;
import java.util.Vector;

public class HODBean
{
  int intTraceLevel = 0;
  Vector vTraceListeners = new Vector();

  // The callers catch a veto; this stand-in takes every level.
  public void setTraceLevel(int intTraceLevel) throws PropertyVetoException
  {
    this.intTraceLevel = intTraceLevel;
  }

  public void addTraceListener(TraceListener traceListener)
  {
    vTraceListeners.addElement(traceListener);
  }

  // A step goes to the trace listeners while the trace level is above 0.
  void trace(int intMsgType, String stringMsgText)
  {
    if (intTraceLevel <= 0)
      return;
    TraceEvent traceEvent = new TraceEvent(this, intMsgType, stringMsgText);
    for (int i = 0; i < vTraceListeners.size(); i++)
      ((TraceListener) vTraceListeners.elementAt(i)).traceEvent(traceEvent);
  }
}
