// Stand-in: the reply of a remote integration object. It posts the inputs to the server, the
// session ID as the session cookie, and keeps each property of the XML reply: a String[] (one
// element for a simple property, null kept) or, for an int property, an int[].
package com.ibm.HostPublisher.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The constructor does the whole exchange. It form-encodes hPubIOClassName and each input in the
 * inputs' encoding and posts them. It throws an IOException on any status but 200 or on an
 * unreadable reply. It then keeps the reply's session attribute for getSessionID and stores each
 * property element under its name, and an int property keeps only its first value.
 */
public class RIOOutputProperties extends Hashtable
{
  String stringSessionID;

  public RIOOutputProperties(RIOInputProperties inputs) throws IOException
  {
    String stringEncoding = inputs.stringEncoding;
    StringBuffer sbBody = new StringBuffer("hPubIOClassName=" + URLEncoder.encode(inputs.stringClassName, stringEncoding));
    for (Enumeration e = inputs.keys(); e.hasMoreElements();)
    {
      String stringName = (String) e.nextElement();
      sbBody.append("&" + URLEncoder.encode(stringName, stringEncoding) + "=" + URLEncoder.encode((String) inputs.get(stringName), stringEncoding));
    }
    HttpURLConnection connection = (HttpURLConnection) inputs.urlServer.openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + stringEncoding);
    if (inputs.stringSessionID != null)
      connection.setRequestProperty("Cookie", "JSESSIONID=" + inputs.stringSessionID);
    OutputStream os = connection.getOutputStream();
    os.write(sbBody.toString().getBytes(stringEncoding));
    os.close();
    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
      throw new IOException("The server answered " + connection.getResponseCode() + " " + connection.getResponseMessage());
    Element elementReply;
    try
    {
      InputSource inputSource = new InputSource(connection.getInputStream());
      inputSource.setEncoding(stringEncoding);
      elementReply = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputSource).getDocumentElement();
    }
    catch (Exception e)
    {
      throw new IOException("The server's reply could not be read: " + e);
    }
    stringSessionID = elementReply.getAttribute("session");
    NodeList nlProperties = elementReply.getElementsByTagName("property");
    for (int i = 0; i < nlProperties.getLength(); i++)
    {
      Element elementProperty = (Element) nlProperties.item(i);
      NodeList nlValues = elementProperty.getElementsByTagName("value");
      String[] stringValues = new String[nlValues.getLength()];
      for (int j = 0; j < stringValues.length; j++)
      {
        Element elementValue = (Element) nlValues.item(j);
        stringValues[j] = elementValue.hasAttribute("nil") ? null : elementValue.getTextContent();
      }
      if (elementProperty.getAttribute("type").equals("int"))
        put(elementProperty.getAttribute("name"), new int[] { Integer.parseInt(stringValues[0]) });
      else
        put(elementProperty.getAttribute("name"), stringValues);
    }
  }

  public String getSessionID()
  {
    return stringSessionID;
  }
}
