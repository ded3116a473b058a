// Stand-in: the integration server's base class of integration objects. It holds the properties
// the server sets and reads, takes the host connection from the session manager, runs the bean
// (processRequest, doHPTransaction, hPubStartPerformed) and fires the requestComplete event.
package com.ibm.HostPublisher.IntegrationObject;

import com.ibm.HostPublisher.Server.HodConn;
import com.ibm.HostPublisher.Server.Ras;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class HPubCommon implements Runnable
{
  static final String stringBundleName = "com.ibm.HostPublisher.IntegrationObject.HPub_Resources";

  protected String hPubBeanType = null;
  protected String hPubStartPoolName = null;
  protected String hPubStartChainName = null;
  protected int hPubStartType = 0;
  protected String hPubEndChainName = null;
  protected int hPubEndType = 0;
  protected String hPubErrorException = null;
  protected int hPubErrorOccurred = 0;
  protected String hPubErrorMessage = null;
  protected String hPubOutputParmSuffix = null;
  protected boolean HPubTracingOn = false;
  protected String stringBeanName = getClass().getName();
  protected HttpServletRequest oHttpServletRequest = null;
  Vector vRequestCompleteListeners = new Vector();

  public abstract void DoTheWork();

  // Start type 0 takes a connection from the pool named hPubStartPoolName, start type 1 the one an
  // earlier request kept in the web session under hPubStartChainName; null when there is none.
  public Object acquireSessionFromSessionManager(String stringBeanName)
  {
    if (HPubTracingOn)    Ras.trace(getClass().getName(), "acquireSessionFromSessionManager", stringBeanName);
    if (hPubStartType == 0)
      return HodConn.fromPool(hPubStartPoolName);
    if (hPubStartType == 1)
      return HodConn.fromWebsession(oHttpServletRequest, hPubStartChainName);
    return null;
  }

  public void responseWithErrorKey(String stringKey)
  {
    hPubErrorMessage = ResourceBundle.getBundle(stringBundleName).getString(stringKey);
  }

  // Once the connection is handed back the bean no longer holds on to the server's request.
  public void cleanupHPubCommon()
  {
    oHttpServletRequest = null;
  }

  public void allowTracing()
  {
    HPubTracingOn = Boolean.getBoolean("hpub.trace");
  }

  public void processRequest()
  {
    DoTheWork();
    Vector vListeners;
    synchronized (this)
    {
      vListeners = (Vector) vRequestCompleteListeners.clone();
    }
    HPubReqCompleteEvent hPubReqCompleteEvent = new HPubReqCompleteEvent(this);
    for (int i = 0; i < vListeners.size(); i++)
      ((HPubReqCompleteListener) vListeners.elementAt(i)).hPubReqComplete(hPubReqCompleteEvent);
  }

  // The server's entry: the bean runs for this request; the server writes the reply.
  public void doHPTransaction(HttpServletRequest oHttpServletRequest, HttpServletResponse oHttpServletResponse)
  {
    this.oHttpServletRequest = oHttpServletRequest;
    processRequest();
  }

  public void hPubStartPerformed(HPubStartEvent hPubStartEvent)
  {
    (new Thread(this)).start();
  }

  public void run()
  {
    processRequest();
  }

  public synchronized void addRequestCompleteListener(HPubReqCompleteListener listener)
  {
    vRequestCompleteListeners.addElement(listener);
  }

  public synchronized void removeRequestCompleteListener(HPubReqCompleteListener listener)
  {
    vRequestCompleteListeners.removeElement(listener);
  }

  public String getHPubBeanType()            { return hPubBeanType; }
  public String getHPubStartPoolName()       { return hPubStartPoolName; }
  public void setHPubStartPoolName(String s) { hPubStartPoolName = s; }
  public String getHPubStartChainName()      { return hPubStartChainName; }
  public String getHPubEndChainName()        { return hPubEndChainName; }
  public int getHPubStartType()              { return hPubStartType; }
  public void setHPubStartType(int i)        { hPubStartType = i; }
  public int getHPubEndType()                { return hPubEndType; }
  public void setHPubEndType(int i)          { hPubEndType = i; }
  public String getHPubErrorException()      { return hPubErrorException; }
  public String getHPubErrorMessage()        { return hPubErrorMessage; }
  public String getHPubErrorOccurred()       { return Integer.toString(hPubErrorOccurred); }
  public String getHPubOutputParmSuffix()    { return hPubOutputParmSuffix; }

  // Every readable property but this one as XML, each under its Introspector name with the first
  // letter lower-cased. The bean's own getters clear hPubErrorOccurred, so it is read first.
  public String getHPubXMLProperties()
  {
    String stringErrorOccurred = getHPubErrorOccurred();
    StringBuffer sb = new StringBuffer();
    Hashtable htWritten = new Hashtable();
    try
    {
      PropertyDescriptor[] pds = Introspector.getBeanInfo(getClass()).getPropertyDescriptors();
      for (int i = 0; i < pds.length; i++)
      {
        String stringName = wireName(pds[i].getName());
        if (pds[i].getReadMethod() == null || stringName.equals("class") || stringName.equals("hPubXMLProperties") || htWritten.containsKey(stringName))
          continue;
        htWritten.put(stringName, stringName);
        Object oValue = stringName.equals("hPubErrorOccurred") ? stringErrorOccurred : pds[i].getReadMethod().invoke(this);
        sb.append(xmlProperty(stringName, pds[i].getPropertyType(), oValue));
      }
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    return sb.toString();
  }

  public static String wireName(String stringName)
  {
    return Character.toLowerCase(stringName.charAt(0)) + stringName.substring(1);
  }

  // <property name="" type="int|String|String[]"><value>...</value>...</property>; a null value
  // is <value nil="true"/>.
  public static String xmlProperty(String stringName, Class type, Object oValue)
  {
    StringBuffer sb = new StringBuffer("<property name=\"" + stringName + "\" type=\"");
    Object[] oValues = { oValue };
    if (type == int.class)
      sb.append("int\">");
    else if (type.isArray())
    {
      sb.append("String[]\">");
      if (oValue != null)
        oValues = (Object[]) oValue;
    }
    else
      sb.append("String\">");
    for (int i = 0; i < oValues.length; i++)
    {
      if (oValues[i] == null)
        sb.append("<value nil=\"true\"/>");
      else
        sb.append("<value>").append(String.valueOf(oValues[i]).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</value>");
    }
    return sb.append("</property>").toString();
  }
}
