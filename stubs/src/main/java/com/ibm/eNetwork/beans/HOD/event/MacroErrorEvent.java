// Stand-in: an error the macro engine reports while it plays.
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventObject;

public class MacroErrorEvent extends EventObject
{
  String stringMessage;

  public MacroErrorEvent(Object source, String stringMessage)
  {
    super(source);
    this.stringMessage = stringMessage;
  }

  public String getMessage()
  {
    return stringMessage;
  }
}
