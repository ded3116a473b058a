// Stand-in: a change of the macro engine's state (1 stopped, 2 playing a screen, 6 empty,
// 8 play error), with the screen it concerns and the host's error.
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.beans.HOD.MacroScreen;

import java.util.EventObject;

public class MacroStateEvent extends EventObject
{
  int intState;
  MacroScreen macroScreen;
  ECLErr eclErr;

  public MacroStateEvent(Object source, int intState, MacroScreen macroScreen, ECLErr eclErr)
  {
    super(source);
    this.intState = intState;
    this.macroScreen = macroScreen;
    this.eclErr = eclErr;
  }

  public int getState()
  {
    return intState;
  }

  public MacroScreen getMacroScreen()
  {
    return macroScreen;
  }

  public ECLErr getECLErr()
  {
    return eclErr;
  }
}
