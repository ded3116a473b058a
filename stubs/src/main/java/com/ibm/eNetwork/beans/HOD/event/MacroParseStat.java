// Stand-in: one fault found while parsing a macro: the line, its text and what is wrong.
package com.ibm.eNetwork.beans.HOD.event;

public class MacroParseStat
{
  int intLineNum;
  String stringLineText;
  String stringStatMessage;

  public MacroParseStat(int intLineNum, String stringLineText, String stringStatMessage)
  {
    this.intLineNum = intLineNum;
    this.stringLineText = stringLineText;
    this.stringStatMessage = stringStatMessage;
  }

  public int getLineNum()
  {
    return intLineNum;
  }

  public String getLineText()
  {
    return stringLineText;
  }

  public String getStatMessage()
  {
    return stringStatMessage;
  }
}
