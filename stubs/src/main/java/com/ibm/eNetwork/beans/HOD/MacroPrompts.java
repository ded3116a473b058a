// Stand-in: the prompts of one macro screen, handed to the runtime listeners to answer.
package com.ibm.eNetwork.beans.HOD;

import java.util.Vector;

public class MacroPrompts
{
  Vector vPrompts = new Vector();

  public int size()
  {
    return vPrompts.size();
  }

  public MacroActionPrompt get(int intIndex)
  {
    return (MacroActionPrompt) vPrompts.elementAt(intIndex);
  }

  // The default of the prompt of that name; null when there is no such prompt.
  public String getPromptDefault(String stringName)
  {
    for (int i = 0; i < size(); i++)
      if (get(i).stringName.equals(stringName))
        return get(i).stringDefault;
    return null;
  }

  public void setPromptValue(String stringName, String stringValue)
  {
    for (int i = 0; i < size(); i++)
      if (get(i).stringName.equals(stringName))
        get(i).stringValue = stringValue;
  }
}
