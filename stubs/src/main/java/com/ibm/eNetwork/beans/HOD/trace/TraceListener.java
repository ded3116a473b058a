// Stand-in: a listener for a terminal bean's trace.
package com.ibm.eNetwork.beans.HOD.trace;

import java.util.EventListener;

public interface TraceListener extends EventListener
{
  public void traceEvent(TraceEvent traceEvent);
}
