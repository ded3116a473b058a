// Stand-in: the integration server's description of one variable of an integration object,
// which a macro prompt reads or a macro extract fills.
package com.ibm.HostPublisher.IntegrationObject;

import java.util.Vector;

public class HAOVariable
{
  public String stringPromptName;
  public String stringExtractName;
  public boolean booleanInputVariable;
  public String stringValue;
  // The variable's place in the extract's rows: first column and row, width and height
  public int intXLocation;
  public int intYLocation;
  public int intXDelta;
  public int intYDelta;
  // 0 for a simple variable, else a multi-value one with one value a row in oMultiValues
  public int intVariableType;
  public Vector oMultiValues = new Vector();
  public String[] oStringArray = null;

  // stringVariableName is the bean property the variable stands behind; the bean keeps it in the
  // variable's own field name.
  public HAOVariable(String stringPromptName, String stringExtractName, String stringVariableName,
                     boolean booleanInputVariable, String stringValue, int intXLocation,
                     int intYLocation, int intXDelta, int intYDelta, int intVariableType)
  {
    this.stringPromptName = stringPromptName;
    this.stringExtractName = stringExtractName;
    this.booleanInputVariable = booleanInputVariable;
    this.stringValue = stringValue;
    this.intXLocation = intXLocation;
    this.intYLocation = intYLocation;
    this.intXDelta = intXDelta;
    this.intYDelta = intYDelta;
    this.intVariableType = intVariableType;
  }
}
