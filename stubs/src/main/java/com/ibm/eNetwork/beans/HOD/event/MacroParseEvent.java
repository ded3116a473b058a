// Stand-in: a macro that failed to parse, with the faults found.
package com.ibm.eNetwork.beans.HOD.event;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

public class MacroParseEvent extends EventObject
{
  Vector vParseStats;

  public MacroParseEvent(Object source, Vector vParseStats)
  {
    super(source);
    this.vParseStats = vParseStats;
  }

  public Enumeration parseStats()
  {
    return vParseStats.elements();
  }
}
