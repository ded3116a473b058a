// Stand-in: a trace line of the macro engine for its runtime listeners.
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventObject;

public class MacroTraceEvent extends EventObject
{
  String stringData;

  public MacroTraceEvent(Object source, String stringData)
  {
    super(source);
    this.stringData = stringData;
  }

  public String getData()
  {
    return stringData;
  }
}
