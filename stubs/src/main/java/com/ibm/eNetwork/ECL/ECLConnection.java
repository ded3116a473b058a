// Stand-in: a host connection and its code page.
package com.ibm.eNetwork.ECL;

public class ECLConnection
{
  int intCodePage;

  public ECLConnection(int intCodePage)
  {
    this.intCodePage = intCodePage;
  }

  public int GetCodePage()
  {
    return intCodePage;
  }
}
