// Stand-in: a macro that cannot be played or handed its prompts.
package com.ibm.eNetwork.beans.HOD;

public class MacroException extends Exception
{
  public MacroException(String stringMessage)
  {
    super(stringMessage);
  }
}
