// Stand-in: the integration server's trace. It writes trace lines to standard error while the
// setting hpub.trace is true.
package com.ibm.HostPublisher.Server;

public class Ras
{
  public static void traceEntry(String stringClassName, String stringMethod, Object... oArgs)
  {
    trace(stringClassName, stringMethod + " entry", oArgs);
  }

  public static void traceExit(String stringClassName, String stringMethod)
  {
    trace(stringClassName, stringMethod + " exit");
  }

  public static void trace(String stringClassName, String stringMethod, Object... oParts)
  {
    if (!Boolean.getBoolean("hpub.trace"))
      return;
    StringBuffer sb = new StringBuffer("[trace] " + stringClassName + " " + stringMethod);
    for (int i = 0; i < oParts.length; i++)
      sb.append(" ").append(oParts[i]);
    System.err.println(sb);
  }
}
