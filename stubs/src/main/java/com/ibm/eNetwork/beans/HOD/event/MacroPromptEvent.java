// Stand-in: the prompts of a macro screen, for a runtime listener to answer.
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;

import java.util.EventObject;

public class MacroPromptEvent extends EventObject
{
  MacroPrompts macroPrompts;

  public MacroPromptEvent(Object source, MacroPrompts macroPrompts)
  {
    super(source);
    this.macroPrompts = macroPrompts;
  }

  public MacroPrompts getPrompts()
  {
    return macroPrompts;
  }

  // Hands the answered prompts back to the macro engine; the callers catch a MacroException,
  // which this stand-in never throws.
  public void setPrompts(MacroPrompts macroPrompts) throws MacroException
  {
    this.macroPrompts = macroPrompts;
  }
}
