// Stand-in: the integration server. Its remote integration object servlet runs on Jetty at
// /_IBM_HP_WebAdmin_/RIOServlet and /servlet/RIOServlet, on the port of the setting hpub.port
// (8080 unless set; 0 for a free one). GET answers that the servlet is there. POST creates the
// integration object named by hPubIOClassName, sets the other parameters as its properties, runs
// it and answers all its properties in XML with the web session's ID:
// <rio session="..."><property .../>...</rio>
package com.ibm.HostPublisher.Server;

import com.ibm.HostPublisher.IntegrationObject.HPubCommon;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * doPost sets the character encoding before it reads any parameter, since form values are decoded
 * with it, and uses UTF-8 when the client names none. A parameter that matches no writable
 * property is skipped, and an int property's text goes through Integer.valueOf. Any failure in
 * creating, filling or running the bean gives a 500 with the exception text. The reply adds
 * hPubXMLProperties itself, because getHPubXMLProperties leaves that property out.
 */
public class RIOServlet extends HttpServlet
{
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    response.setContentType("text/plain");
    response.getWriter().println("RIOServlet");
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    if (request.getCharacterEncoding() == null)
      request.setCharacterEncoding("UTF-8");
    String stringEncoding = request.getCharacterEncoding();
    String stringSessionID = request.getSession(true).getId();
    HPubCommon oBean;
    try
    {
      oBean = (HPubCommon) Class.forName(request.getParameter("hPubIOClassName")).getDeclaredConstructor().newInstance();
      PropertyDescriptor[] pds = Introspector.getBeanInfo(oBean.getClass()).getPropertyDescriptors();
      for (Enumeration e = request.getParameterNames(); e.hasMoreElements();)
      {
        String stringName = (String) e.nextElement();
        for (int i = 0; i < pds.length; i++)
        {
          if (pds[i].getWriteMethod() != null && HPubCommon.wireName(pds[i].getName()).equals(stringName))
          {
            String stringValue = request.getParameter(stringName);
            pds[i].getWriteMethod().invoke(oBean, pds[i].getPropertyType() == int.class ? Integer.valueOf(stringValue) : stringValue);
            break;
          }
        }
      }
      oBean.doHPTransaction(request, response);
    }
    catch (Exception e)
    {
      response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
      return;
    }
    String stringXML = oBean.getHPubXMLProperties();
    response.setContentType("text/xml; charset=" + stringEncoding);
    response.getWriter().print("<?xml version=\"1.0\" encoding=\"" + stringEncoding + "\"?><rio session=\"" + stringSessionID + "\">"
        + stringXML + HPubCommon.xmlProperty("hPubXMLProperties", String.class, stringXML) + "</rio>");
  }

  public static Server start(int intPort) throws Exception
  {
    Server server = new Server(intPort);
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    context.addServlet(RIOServlet.class, "/_IBM_HP_WebAdmin_/RIOServlet");
    context.addServlet(RIOServlet.class, "/servlet/RIOServlet");
    server.setHandler(context);
    server.start();
    return server;
  }

  public static int getPort(Server server)
  {
    return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
  }

  public static void main(String[] args) throws Exception
  {
    Server server = start(Integer.getInteger("hpub.port", 8080).intValue());
    System.out.println("Integration server stand-in at http://localhost:" + getPort(server) + "/_IBM_HP_WebAdmin_/RIOServlet");
    System.out.println("In the client window, set Server IP Name to localhost:" + getPort(server));
    server.join();
  }
}
