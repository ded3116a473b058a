// Stand-in: a message the macro shows while it plays.
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventObject;

public class MacroMessageEvent extends EventObject
{
  String stringMessage;

  public MacroMessageEvent(Object source, String stringMessage)
  {
    super(source);
    this.stringMessage = stringMessage;
  }

  public String getMessage()
  {
    return stringMessage;
  }
}
