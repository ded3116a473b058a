// Stand-in: the terminal macro engine. setMacro parses a macro; play() plays it on the session it
// was attached to by Session.addCommListener. The events come on the caller's thread: parsing
// ends in parseFailed and state 1, state 6 for a macro with no screens, or parsePassed and state
// 1; playing a macro with no screens fires state 6, else state 2 with each screen recognised, one
// prompt event for a screen's prompts, an extract event for each extract, then state 1 after an
// exit screen or state 8 when no next screen matches the host's screen. With a trace level above
// 0 each step goes to the trace.
//
// <macro>
//   <screen name="" entry="true" exit="true">           a screen play may start on, or end after
//     <recognize row="" col="" text=""/>                the screen is shown when the text stands there
//     <prompt name="" row="" col="" len="" default=""/> asks for a value and types it there
//     <input text="" row="" col=""/>                    types the text there and sends its keys
//     <extract name="" row="" col="" endrow="" endcol=""/> hands on the rectangle's rows
//     <nextscreen name=""/>                             a screen that may follow
//   </screen>
// </macro>
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class Macro extends HODBean
{
  public static final int STATE_STOPPED = 1;
  public static final int STATE_PLAYING = 2;
  public static final int STATE_EMPTY = 6;
  public static final int STATE_PLAY_ERROR = 8;

  Vector vRuntimeListeners = new Vector();
  Vector vParseListeners = new Vector();
  Vector vScreens = new Vector();
  Session sessionHost = null;

  public void addMacroRuntimeListener(MacroRuntimeListener listener)    { vRuntimeListeners.addElement(listener); }
  public void removeMacroRuntimeListener(MacroRuntimeListener listener) { vRuntimeListeners.removeElement(listener); }
  public void addMacroParseListener(MacroParseListener listener)        { vParseListeners.addElement(listener); }
  public void removeMacroParseListener(MacroParseListener listener)     { vParseListeners.removeElement(listener); }

  public void setMacro(String stringMacro)
  {
    vScreens = new Vector();
    Vector vParseStats = new Vector();
    if (stringMacro != null && stringMacro.trim().length() > 0)
    {
      try
      {
        DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        documentBuilder.setErrorHandler(new DefaultHandler());
        Element elementMacro = documentBuilder.parse(new InputSource(new StringReader(stringMacro))).getDocumentElement();
        if (!elementMacro.getTagName().equals("macro"))
          vParseStats.addElement(new MacroParseStat(1, stringMacro.split("\n")[0], "The macro's root element is <" + elementMacro.getTagName() + ">, not <macro>"));
        NodeList nlScreens = elementMacro.getElementsByTagName("screen");
        for (int i = 0; i < nlScreens.getLength() && vParseStats.isEmpty(); i++)
          vScreens.addElement(new MacroScreen((Element) nlScreens.item(i)));
      }
      catch (SAXParseException e)
      {
        String[] stringLines = stringMacro.split("\n");
        vParseStats.addElement(new MacroParseStat(e.getLineNumber(), stringLines[Math.max(0, Math.min(e.getLineNumber(), stringLines.length) - 1)], e.getMessage()));
      }
      catch (Exception e)
      {
        vParseStats.addElement(new MacroParseStat(0, "", e.toString()));
      }
    }
    if (!vParseStats.isEmpty())
    {
      for (int i = 0; i < vParseListeners.size(); i++)
        ((MacroParseListener) vParseListeners.elementAt(i)).parseFailed(new MacroParseEvent(this, vParseStats));
      fireState(STATE_STOPPED, null, null);
      return;
    }
    if (vScreens.isEmpty())
    {
      fireState(STATE_EMPTY, null, null);
      return;
    }
    for (int i = 0; i < vParseListeners.size(); i++)
      ((MacroParseListener) vParseListeners.elementAt(i)).parsePassed();
    fireState(STATE_STOPPED, null, null);
  }

  public void play() throws MacroException
  {
    if (sessionHost == null)
      throw new MacroException("The macro is not attached to a session");
    if (vScreens.isEmpty())
    {
      fireState(STATE_EMPTY, null, null);
      return;
    }
    ECLPS eclps = sessionHost.getECLSession().GetPS();
    MacroScreen macroScreen = null;
    Vector vCandidates = new Vector();
    for (int i = 0; i < vScreens.size(); i++)
      if (((MacroScreen) vScreens.elementAt(i)).elementScreen.getAttribute("entry").equals("true"))
        vCandidates.addElement(vScreens.elementAt(i));
    try
    {
      while (!vCandidates.isEmpty() || macroScreen == null)
      {
        MacroScreen macroScreenNext = null;
        for (int i = 0; i < vCandidates.size() && macroScreenNext == null; i++)
          if (((MacroScreen) vCandidates.elementAt(i)).isRecognised(eclps))
            macroScreenNext = (MacroScreen) vCandidates.elementAt(i);
        if (macroScreenNext == null)
          throw new ECLErr("No screen the macro expects " + (macroScreen == null ? "at its start" : "after " + macroScreen.getName()) + " matches the host's screen");
        macroScreen = macroScreenNext;
        trace(1, "screen " + macroScreen.getName() + " recognised");
        fireState(STATE_PLAYING, macroScreen, null);
        playScreen(macroScreen, eclps);
        if (macroScreen.elementScreen.getAttribute("exit").equals("true"))
          break;
        vCandidates = new Vector();
        NodeList nlNext = macroScreen.elementScreen.getElementsByTagName("nextscreen");
        for (int i = 0; i < nlNext.getLength(); i++)
          for (int j = 0; j < vScreens.size(); j++)
            if (((MacroScreen) vScreens.elementAt(j)).getName().equals(((Element) nlNext.item(i)).getAttribute("name")))
              vCandidates.addElement(vScreens.elementAt(j));
      }
    }
    catch (ECLErr eclErr)
    {
      trace(5, eclErr.GetMsgText());
      fireState(STATE_PLAY_ERROR, macroScreen, eclErr);
      return;
    }
    trace(1, "stopped");
    fireState(STATE_STOPPED, macroScreen, null);
  }

  // The screen's prompts go to the runtime listeners in one event, then its actions run in order.
  void playScreen(MacroScreen macroScreen, ECLPS eclps) throws ECLErr
  {
    MacroPrompts macroPrompts = new MacroPrompts();
    NodeList nlPrompts = macroScreen.elementScreen.getElementsByTagName("prompt");
    for (int i = 0; i < nlPrompts.getLength(); i++)
      macroPrompts.vPrompts.addElement(new MacroActionPrompt(((Element) nlPrompts.item(i)).getAttribute("name"), ((Element) nlPrompts.item(i)).getAttribute("default")));
    if (macroPrompts.size() > 0)
    {
      MacroPromptEvent macroPromptEvent = new MacroPromptEvent(this, macroPrompts);
      for (int i = 0; i < vRuntimeListeners.size(); i++)
        ((MacroRuntimeListener) vRuntimeListeners.elementAt(i)).macroPromptEvent(macroPromptEvent);
      macroPrompts = macroPromptEvent.getPrompts();
    }
    int intPrompt = 0;
    NodeList nlActions = macroScreen.elementScreen.getChildNodes();
    for (int i = 0; i < nlActions.getLength(); i++)
    {
      if (nlActions.item(i).getNodeType() != Node.ELEMENT_NODE)
        continue;
      Element element = (Element) nlActions.item(i);
      if (element.getTagName().equals("prompt"))
      {
        MacroActionPrompt macroActionPrompt = macroPrompts.get(intPrompt++);
        if (macroActionPrompt.booleanSkip)
          continue;
        String stringValue = macroActionPrompt.stringValue != null ? macroActionPrompt.stringValue : macroActionPrompt.stringDefault;
        trace(1, "prompt " + macroActionPrompt.stringName + " typed");
        eclps.SetString(stringValue.substring(0, Math.min(stringValue.length(), intAttribute(element, "len"))), intAttribute(element, "row"), intAttribute(element, "col"));
      }
      else if (element.getTagName().equals("input"))
      {
        trace(1, "input " + element.getAttribute("text"));
        eclps.SendKeys(element.getAttribute("text"), intAttribute(element, "row"), intAttribute(element, "col"));
      }
      else if (element.getTagName().equals("extract"))
      {
        int intCol = intAttribute(element, "col");
        int intWidth = intAttribute(element, "endcol") - intCol + 1;
        String[] stringRows = new String[Math.max(0, intAttribute(element, "endrow") - intAttribute(element, "row") + 1)];
        char[] cRow = new char[Math.max(0, intWidth)];
        for (int j = 0; j < stringRows.length; j++)
          stringRows[j] = new String(cRow, 0, eclps.GetString(cRow, cRow.length, intAttribute(element, "row") + j, intCol, cRow.length));
        trace(1, "extract " + element.getAttribute("name"));
        MacroExtractEvent macroExtractEvent = new MacroExtractEvent(this, element.getAttribute("name"), stringRows);
        for (int j = 0; j < vRuntimeListeners.size(); j++)
          ((MacroRuntimeListener) vRuntimeListeners.elementAt(j)).macroExtractEvent(macroExtractEvent);
      }
    }
  }

  // A missing number is 1, the first row or column.
  static int intAttribute(Element element, String stringName)
  {
    String stringValue = element.getAttribute(stringName);
    return stringValue.length() == 0 ? 1 : Integer.parseInt(stringValue.trim());
  }

  void fireState(int intState, MacroScreen macroScreen, ECLErr eclErr)
  {
    MacroStateEvent macroStateEvent = new MacroStateEvent(this, intState, macroScreen, eclErr);
    for (int i = 0; i < vRuntimeListeners.size(); i++)
      ((MacroRuntimeListener) vRuntimeListeners.elementAt(i)).macroStateEvent(macroStateEvent);
  }

  // The engine's callers catch a MacroException here; this stand-in has none to give.
  public void dispose() throws MacroException
  {
    vScreens = new Vector();
    vRuntimeListeners.removeAllElements();
    vParseListeners.removeAllElements();
  }
}
