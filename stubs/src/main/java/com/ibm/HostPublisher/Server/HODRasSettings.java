// Stand-in: the integration server's trace settings for the terminal beans.
package com.ibm.HostPublisher.Server;

public class HODRasSettings
{
  int intMacroTracingLevel;

  HODRasSettings(int intMacroTracingLevel)
  {
    this.intMacroTracingLevel = intMacroTracingLevel;
  }

  public int getMacroTracingLevel()
  {
    return intMacroTracingLevel;
  }
}
