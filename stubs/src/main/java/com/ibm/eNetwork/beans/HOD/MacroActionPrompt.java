// Stand-in: a prompt action of a macro screen: the value asked for under its name, typed into
// the host's field; a skipped prompt types nothing.
package com.ibm.eNetwork.beans.HOD;

public class MacroActionPrompt
{
  String stringName;
  String stringDefault;
  String stringValue = null;
  boolean booleanSkip = false;

  MacroActionPrompt(String stringName, String stringDefault)
  {
    this.stringName = stringName;
    this.stringDefault = stringDefault;
  }

  public String getName()
  {
    return stringName;
  }

  public void setSkip(boolean booleanSkip)
  {
    this.booleanSkip = booleanSkip;
  }
}
