// Stand-in: the integration server's host connection, a 3270 session to the catalogue host. The
// session manager lends it from a pool or takes it from the web session of a chain of requests.
// The setting hpub.pools names the pools (UofM unless set); hpub.codePage is the host's code page
// (37 unless set).
package com.ibm.HostPublisher.Server;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class HodConn
{
  static final String stringChainPrefix = "HodConn chain ";
  // pool name -> the pool's idle connections
  static Hashtable htPools = new Hashtable();
  String stringPoolName;
  Session sessionHost;

  HodConn(String stringPoolName)
  {
    this.stringPoolName = stringPoolName;
    sessionHost = new Session(Integer.getInteger("hpub.codePage", 37).intValue());
  }

  // An idle connection of the pool, or a new one; null for a pool that the settings don't name.
  public static synchronized HodConn fromPool(String stringPoolName)
  {
    if (!Arrays.asList(System.getProperty("hpub.pools", "UofM").split(",")).contains(stringPoolName))
      return null;
    Vector vIdle = (Vector) htPools.get(stringPoolName);
    if (vIdle == null || vIdle.isEmpty())
      return new HodConn(stringPoolName);
    return (HodConn) vIdle.remove(vIdle.size() - 1);
  }

  // The connection an earlier request of this web session kept under the chain name, taken out
  // of the session; null when there is none.
  public static HodConn fromWebsession(HttpServletRequest oHttpServletRequest, String stringChainName)
  {
    HttpSession httpSession = oHttpServletRequest == null ? null : oHttpServletRequest.getSession(false);
    if (httpSession == null)
      return null;
    HodConn oConn = (HodConn) httpSession.getAttribute(stringChainPrefix + stringChainName);
    httpSession.removeAttribute(stringChainPrefix + stringChainName);
    return oConn;
  }

  public Session getConnection()
  {
    return sessionHost;
  }

  // Back to the pool, the host on its search screen for the next run.
  public void releaseConnectionToSource(HttpServletRequest oHttpServletRequest, Object oBean)
  {
    sessionHost.getECLSession().showSearchScreen("");
    synchronized (HodConn.class)
    {
      Vector vIdle = (Vector) htPools.get(stringPoolName);
      if (vIdle == null)
        htPools.put(stringPoolName, vIdle = new Vector());
      vIdle.addElement(this);
    }
  }

  public void saveConnectionInWebsession(HttpServletRequest oHttpServletRequest, String stringChainName, Object oBean) throws ConnException
  {
    if (oHttpServletRequest == null)
      throw new ConnException("There is no web session to keep the connection in");
    oHttpServletRequest.getSession(true).setAttribute(stringChainPrefix + stringChainName, this);
  }

  public void traceEvent(TraceEvent traceEvent)
  {
    System.err.println("[trace] " + stringPoolName + " " + traceEvent);
  }
}
