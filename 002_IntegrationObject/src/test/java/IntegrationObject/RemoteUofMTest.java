package IntegrationObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ibm.HostPublisher.IntegrationObject.HPubReqCompleteListener;
import com.ibm.HostPublisher.Server.RIOServlet;

import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RemoteUofMTest
{
  static Server server;
  static URL url;

  @BeforeClass
  public static void startServer() throws Exception
  {
    server = RIOServlet.start(0);
    url = new URL("http://localhost:" + RIOServlet.getPort(server) + "/_IBM_HP_WebAdmin_/RIOServlet");
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    server.stop();
  }

  @Test
  public void getsTheResultsOnThisThreadAndThroughAListener() throws Exception
  {
    RemoteUofM remote = new RemoteUofM(url);
    remote.setKeywordVar("austen");
    // Runs on this thread with no listener, so every getter below is read right after it returns.
    remote.DoTheWork();
    assertEquals(url, remote.getURL());
    assertEquals("0", remote.getHPubErrorOccurred());
    assertEquals("AUTHOR        ", remote.getCategory());
    assertEquals("   3", remote.getNumberResults());
    assertEquals("results", remote.getHPubScreenState());
    assertNull(remote.getHPubMacroMessage());
    assertEquals("Sense and Sensibility", remote.getResultsTabletitle(0).trim());
    assertEquals("1815 ", remote.getResultsTablecdate(2));
    assertEquals(14, remote.getResultsTableauthor().length);
    assertTrue(remote.getResultsTable().startsWith("1811 Sense and Sensibility"));
    assertTrue(remote.getHPubXMLProperties().contains("<property name=\"category\""));

    RemoteUofM remoteThreaded = new RemoteUofM();
    remoteThreaded.setURL(new URL("http://localhost:" + RIOServlet.getPort(server) + "/servlet/RIOServlet"));
    remoteThreaded.setKeywordVar("Wells");
    CountDownLatch latch = new CountDownLatch(1);
    remoteThreaded.addHPubReqCompleteListener((HPubReqCompleteListener) e -> latch.countDown());
    // The listener is registered before the start, so the latch cannot miss the completion. await
    // below fails after 20 seconds if it never comes.
    remoteThreaded.hPubStartPerformed(null);
    assertTrue(latch.await(20, TimeUnit.SECONDS));
    assertEquals("   2", remoteThreaded.getNumberResults());
    assertEquals("The War of the Worlds", remoteThreaded.getResultsTabletitle(1).trim());
  }

  @Test
  public void aRequestGivenTheSessionIDRunsInThatSession() throws Exception
  {
    RemoteUofM remote = new RemoteUofM(url);
    remote.setKeywordVar("dickens");
    // The end type is set as the string "1" and read back as the int 1.
    remote.setHPubEndType("1");
    remote.DoTheWork();
    assertEquals(1, remote.getHPubEndType());
    assertEquals("   3", remote.getNumberResults());

    RemoteUofM remoteChained = new RemoteUofM(url);
    // The second bean sends the first request's session ID. RIOServlet's getSession(true) then
    // finds that session, and start type 1 takes the host connection kept there.
    remoteChained.setSessionID(remote.getSessionID());
    remoteChained.setKeywordVar("twain");
    remoteChained.setHPubStartType("1");
    remoteChained.DoTheWork();
    assertEquals(remote.getSessionID(), remoteChained.getSessionID());
    assertEquals(1, remoteChained.getHPubStartType());
    assertEquals("0", remoteChained.getHPubErrorOccurred());
    // The chained search for "twain" still gives its own results: 2 hits.
    assertEquals("   2", remoteChained.getNumberResults());
    assertEquals("The Adventures of Tom Sawyer", remoteChained.getResultsTabletitle(0).trim());

    RemoteUofM remoteOther = new RemoteUofM(url);
    remoteOther.setKeywordVar("dickens");
    remoteOther.DoTheWork();
    // Without a session ID the server opens a new session, so the IDs differ.
    assertNotEquals(remote.getSessionID(), remoteOther.getSessionID());
  }

  @Test
  public void anUnknownPoolGivesNoResultsAndAFailedRequestThrows() throws Exception
  {
    RemoteUofM remote = new RemoteUofM(url);
    remote.setKeywordVar("dickens");
    remote.setHPubStartPoolName("NoSuchPool");
    // An unknown pool does not make DoTheWork throw. The pool name comes back unchanged, with an
    // empty title array and a null screen state.
    remote.DoTheWork();
    assertEquals("NoSuchPool", remote.getHPubStartPoolName());
    assertEquals(0, remote.getResultsTabletitle().length);
    assertNull(remote.getHPubScreenState());

    RemoteUofM remoteNowhere = new RemoteUofM(new URL("http://localhost:" + RIOServlet.getPort(server) + "/servlet/NoSuchServlet"));
    remoteNowhere.setKeywordVar("dickens");
    // The server does not map this path, so the request fails and DoTheWork throws a
    // RuntimeException.
    assertThrows(RuntimeException.class, remoteNowhere::DoTheWork);
  }
}
