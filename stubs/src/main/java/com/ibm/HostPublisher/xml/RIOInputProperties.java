// Stand-in: the request of a remote integration object: its inputs (property name to text), the
// integration object's class name, the server's URL, the encoding and the web session's ID.
package com.ibm.HostPublisher.xml;

import java.net.URL;
import java.util.Hashtable;

public class RIOInputProperties extends Hashtable
{
  String stringClassName;
  URL urlServer;
  String stringEncoding = "UTF-8";
  String stringSessionID = null;

  public RIOInputProperties(String stringClassName, URL urlServer)
  {
    this.stringClassName = stringClassName;
    this.urlServer = urlServer;
  }

  public String getEncoding()
  {
    return stringEncoding;
  }

  public void setEncoding(String stringEncoding)
  {
    this.stringEncoding = stringEncoding;
  }

  public void setSessionID(String stringSessionID)
  {
    this.stringSessionID = stringSessionID;
  }
}
