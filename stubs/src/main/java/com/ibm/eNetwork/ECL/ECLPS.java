// Stand-in: the presentation space of a 3270 session, the host's screen as rows of characters;
// rows and columns count from 1.
package com.ibm.eNetwork.ECL;

public class ECLPS
{
  ECLSession eclsessionHost;
  char[][] cScreen;

  ECLPS(ECLSession eclsessionHost, int intRows, int intCols)
  {
    this.eclsessionHost = eclsessionHost;
    cScreen = new char[intRows][intCols];
  }

  public int GetSizeRows()
  {
    return cScreen.length;
  }

  public int GetSizeCols()
  {
    return cScreen[0].length;
  }

  // Copies up to intLength characters from the position on, across rows, into the buffer; returns
  // how many it copied.
  public int GetString(char[] cBuffer, int intBufferLength, int intRow, int intCol, int intLength) throws ECLErr
  {
    int intPos = position(intRow, intCol);
    int intCount = 0;
    while (intCount < intLength && intCount < intBufferLength && intPos < GetSizeRows() * GetSizeCols())
    {
      cBuffer[intCount++] = cScreen[intPos / GetSizeCols()][intPos % GetSizeCols()];
      intPos++;
    }
    return intCount;
  }

  // Writes the text at the position, up to the end of the screen.
  public void SetString(String stringText, int intRow, int intCol) throws ECLErr
  {
    int intPos = position(intRow, intCol);
    for (int i = 0; i < stringText.length() && intPos < GetSizeRows() * GetSizeCols(); i++, intPos++)
      cScreen[intPos / GetSizeCols()][intPos % GetSizeCols()] = stringText.charAt(i);
  }

  // Types the text at the position and sends the keys in it to the host; [enter] is the one key
  // the catalogue host knows.
  public void SendKeys(String stringKeys, int intRow, int intCol) throws ECLErr
  {
    int i = 0;
    while (i < stringKeys.length())
    {
      int intKeyStart = stringKeys.indexOf('[', i);
      int intKeyEnd = stringKeys.indexOf(']', intKeyStart + 1);
      int intTextEnd = (intKeyStart < 0 || intKeyEnd < 0) ? stringKeys.length() : intKeyStart;
      if (intTextEnd > i)
      {
        SetString(stringKeys.substring(i, intTextEnd), intRow, intCol);
        intCol += intTextEnd - i;
        i = intTextEnd;
        continue;
      }
      String stringKey = stringKeys.substring(intKeyStart, intKeyEnd + 1);
      if (!stringKey.equalsIgnoreCase("[enter]"))
        throw new ECLErr("The host does not know the key " + stringKey);
      eclsessionHost.enter();
      i = intKeyEnd + 1;
    }
  }

  int position(int intRow, int intCol) throws ECLErr
  {
    if (intRow < 1 || intRow > GetSizeRows() || intCol < 1 || intCol > GetSizeCols())
      throw new ECLErr("Row " + intRow + ", column " + intCol + " is outside the screen");
    return (intRow - 1) * GetSizeCols() + intCol - 1;
  }
}
