// Stand-in: hands out the integration server's trace settings; the macro trace level comes from
// the setting hpub.macroTraceLevel (0, no macro trace, unless set).
package com.ibm.HostPublisher.Server;

public class HODRas
{
  public static HODRasSettings getHODRasSettings()
  {
    return new HODRasSettings(Integer.getInteger("hpub.macroTraceLevel", 0).intValue());
  }
}
