// Stand-in: an error of the host session or its presentation space.
package com.ibm.eNetwork.ECL;

public class ECLErr extends Exception
{
  public ECLErr(String stringMsgText)
  {
    super(stringMsgText);
  }

  public String GetMsgText()
  {
    return getMessage();
  }
}
