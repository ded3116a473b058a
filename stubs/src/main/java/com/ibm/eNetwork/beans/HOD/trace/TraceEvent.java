// Stand-in: one step of a terminal bean's trace.
package com.ibm.eNetwork.beans.HOD.trace;

import java.util.EventObject;

public class TraceEvent extends EventObject
{
  int intMsgType;
  String stringMsgText;

  public TraceEvent(Object source, int intMsgType, String stringMsgText)
  {
    super(source);
    this.intMsgType = intMsgType;
    this.stringMsgText = stringMsgText;
  }

  public int getMsgType()
  {
    return intMsgType;
  }

  public String toString()
  {
    return "type " + intMsgType + ": " + stringMsgText;
  }
}
