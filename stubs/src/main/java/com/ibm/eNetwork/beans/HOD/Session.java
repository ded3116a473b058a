// Stand-in: the terminal session bean, a 3270 display session to the catalogue host. A macro
// attached by addCommListener plays on it.
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;

public class Session
{
  static int intSessions = 0;
  ECLSession eclsessionHost;
  String stringLUName;

  public Session(int intCodePage)
  {
    eclsessionHost = new ECLSession(intCodePage);
    synchronized (Session.class)
    {
      stringLUName = "LU" + (++intSessions);
    }
  }

  public ECLSession getECLSession()
  {
    return eclsessionHost;
  }

  // The catalogue host runs in this program.
  public String getHost()
  {
    return "localhost";
  }

  // "1": a 3270 display session
  public String getSessionType()
  {
    return "1";
  }

  public String getLUName()
  {
    return stringLUName;
  }

  public void addCommListener(Macro macro)
  {
    macro.sessionHost = this;
  }

  public void removeCommListener(Macro macro)
  {
    if (macro != null && macro.sessionHost == this)
      macro.sessionHost = null;
  }
}
