// Stand-in: a listener for what the macro engine does while it plays.
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface MacroRuntimeListener extends EventListener
{
  public void macroErrorEvent(MacroErrorEvent macroErrorEvent);

  public void macroExtractEvent(MacroExtractEvent macroExtractEvent);

  public void macroMessageEvent(MacroMessageEvent macroMessageEvent);

  public void macroPromptEvent(MacroPromptEvent macroPromptEvent);

  public void macroStateEvent(MacroStateEvent macroStateEvent);

  public void macroTraceEvent(MacroTraceEvent macroTraceEvent);
}
