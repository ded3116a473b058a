// Stand-in: a listener for the end of a macro's parsing.
package com.ibm.eNetwork.beans.HOD.event;

import java.util.EventListener;

public interface MacroParseListener extends EventListener
{
  public void parseFailed(MacroParseEvent macroParseEvent);

  public void parsePassed();
}
