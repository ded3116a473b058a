// Stand-in: one screen of a parsed macro, as its <screen> element (see Macro).
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MacroScreen
{
  Element elementScreen;

  MacroScreen(Element elementScreen)
  {
    this.elementScreen = elementScreen;
  }

  public String getName()
  {
    return elementScreen.getAttribute("name");
  }

  // The host shows this screen when each text to recognise stands at its row and column.
  boolean isRecognised(ECLPS eclps) throws ECLErr
  {
    NodeList nlRecognise = elementScreen.getElementsByTagName("recognize");
    for (int i = 0; i < nlRecognise.getLength(); i++)
    {
      Element element = (Element) nlRecognise.item(i);
      String stringText = element.getAttribute("text");
      char[] cText = new char[stringText.length()];
      int intLength = eclps.GetString(cText, cText.length, Macro.intAttribute(element, "row"), Macro.intAttribute(element, "col"), cText.length);
      if (!stringText.equals(new String(cText, 0, intLength)))
        return false;
    }
    return true;
  }
}
