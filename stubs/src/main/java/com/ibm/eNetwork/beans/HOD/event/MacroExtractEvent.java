// Stand-in: an extract of a macro screen: its name and the rows of its rectangle.
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventObject;

public class MacroExtractEvent extends EventObject
{
  String stringExtractName;
  String[] stringData;

  public MacroExtractEvent(Object source, String stringExtractName, String[] stringData)
  {
    super(source);
    this.stringExtractName = stringExtractName;
    this.stringData = stringData;
  }

  public String getExtractName()
  {
    return stringExtractName;
  }

  public String[] getData()
  {
    return stringData;
  }
}
