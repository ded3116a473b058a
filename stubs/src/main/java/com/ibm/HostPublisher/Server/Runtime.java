// Stand-in: the integration server's runtime: the folder its integration objects' macros are
// read from, the setting hpub.beansDir ("beans" unless set).
package com.ibm.HostPublisher.Server;

public class Runtime
{
  public static String getBeansDir()
  {
    return System.getProperty("hpub.beansDir", "beans");
  }
}
