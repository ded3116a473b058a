// Stand-in: the integration server's error log. It gathers the lines it is given and writes them,
// with the message bundle's text for an error key, to standard error.
package com.ibm.HostPublisher.IntegrationObject;

import com.ibm.HostPublisher.Server.Ras;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Each handleMessage and handleException overload ends in the six-argument handleException, which
 * adds the request line, traces and calls log at level 4; log prints the gathered lines and
 * empties them, so lines added only through stringToLog wait for the next handle call.
 */
public class HPubErrorsToLog
{
  Vector vLines = new Vector();

  public void stringToLog(String stringLine)
  {
    vLines.addElement(stringLine);
  }

  public void concatAndAddStrings(String stringFirst, String stringSecond)
  {
    stringToLog(stringFirst + " " + stringSecond);
  }

  public void addHttpServletRequestInformation(HttpServletRequest oHttpServletRequest)
  {
    if (oHttpServletRequest != null)
      stringToLog(oHttpServletRequest.getMethod() + " " + oHttpServletRequest.getRequestURI() + " from " + oHttpServletRequest.getRemoteAddr());
  }

  public void handleMessage(String stringBeanName, String stringClassName, String stringMethod, String stringKey, boolean booleanTracing)
  {
    handleMessage(null, stringBeanName, stringClassName, stringMethod, stringKey, booleanTracing);
  }

  public void handleMessage(HttpServletRequest oHttpServletRequest, String stringBeanName, String stringClassName, String stringMethod, String stringKey, boolean booleanTracing)
  {
    stringToLog(stringKey + ": " + ResourceBundle.getBundle(HPubCommon.stringBundleName).getString(stringKey));
    handleException(null, oHttpServletRequest, stringBeanName, stringClassName, stringMethod, booleanTracing);
  }

  public void handleException(Exception e, HttpServletRequest oHttpServletRequest, String stringBeanName, String stringClassName, String stringMethod, String stringKey, boolean booleanTracing)
  {
    stringToLog(e.toString());
    handleMessage(oHttpServletRequest, stringBeanName, stringClassName, stringMethod, stringKey, booleanTracing);
  }

  public void handleException(Exception e, HttpServletRequest oHttpServletRequest, String stringBeanName, String stringClassName, String stringMethod, boolean booleanTracing)
  {
    if (e != null)
      stringToLog(e.toString());
    addHttpServletRequestInformation(oHttpServletRequest);
    if (booleanTracing)    Ras.trace(stringClassName, stringMethod, "error logged");
    log(4L, stringBeanName, stringClassName + "." + stringMethod);
  }

  // Writes the gathered lines under one heading and starts a new entry.
  public void log(long longLevel, String stringBeanName, String stringClassName)
  {
    StringBuffer sb = new StringBuffer("[log level " + longLevel + "] " + stringBeanName + " " + stringClassName);
    for (int i = 0; i < vLines.size(); i++)
      sb.append("\n  ").append(vLines.elementAt(i));
    System.err.println(sb);
    vLines.removeAllElements();
  }
}
