import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.HostPublisher.Server.RIOServlet;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CustomAppUofMTest
{
  /**
   * Shared by every test and stopped once after the last one.
   */
  static Server server;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 lets Jetty pick a free port, and RIOServlet.getPort reads it back.
    server = RIOServlet.start(0);
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    server.stop();
  }

  /**
   * Searches depth-first in component order and returns the first component whose name, or button
   * text, equals the string; returns null when none matches. Matching on text finds buttons that
   * carry only a label, such as the server-version choice.
   */
  static Component find(Container container, String stringName)
  {
    for (Component component : container.getComponents())
    {
      if (stringName.equals(component.getName()) || (component instanceof AbstractButton && stringName.equals(((AbstractButton) component).getText())))
        return component;
      // Every Swing component is a Container, so the search reaches nested panels and scroll
      // panes.
      Component found = component instanceof Container ? find((Container) component, stringName) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  // Submits the keyword and waits until the output table's first title row starts with the title.
  static void submit(CustomAppUofM app, String stringKeyword, String stringTitle) throws Exception
  {
    ((JTable) find(app, "ScrollPaneTableInput")).getModel().setValueAt(stringKeyword, 0, 1);
    ((AbstractButton) find(app, "JButtonSubmit")).doClick();
    // Polls at most 200 times, 100 ms apart (about 20 seconds). On a timeout it returns quietly
    // and the caller's assertions fail instead. String.valueOf turns an empty cell into "null"
    // instead of throwing.
    for (int i = 0; i < 200 && !String.valueOf(app.outputDataModel.getValueAt(2, 1)).startsWith(stringTitle); i++)
      Thread.sleep(100);
  }

  @Test
  public void submitShowsTheSearchAndChainsTheSession() throws Exception
  {
    CustomAppUofM app = new CustomAppUofM();
    // init builds the components that find searches.
    app.init();
    ((JTextField) find(app, "JTextFieldServerIP")).setText("localhost:" + RIOServlet.getPort(server));
    // This returns once row 2 of the output starts with "Oliver Twist".
    submit(app, "charles", "Oliver Twist");
    TableModel model = app.outputDataModel;
    assertEquals(14 * 6 + 3, model.getRowCount());
    assertEquals("category", model.getValueAt(0, 0));
    assertEquals("AUTHOR        ", model.getValueAt(0, 1));
    assertEquals("resultsTablecdate", model.getValueAt(3, 0));
    assertEquals("1838 ", model.getValueAt(3, 1));
    assertEquals("Dickens, Charles    ", model.getValueAt(4, 1));
    assertEquals("numberResults", model.getValueAt(5, 0));
    assertEquals("   4", model.getValueAt(5, 1));
    assertEquals("resultsTabletitle", model.getValueAt(6, 0));
    // one row each for category, resultsTable and numberResults, then three a title row
    assertEquals("hPubErrorOccurred", model.getValueAt(45, 0));
    assertEquals("0", model.getValueAt(45, 1));
    // The window fills this field with the session ID from the server's reply.
    String stringSessionID = ((JTextField) find(app, "JTextFieldChainSession")).getText();
    assertTrue(stringSessionID.length() > 1);

    ((JCheckBox) find(app, "JCheckBoxChainSession")).setSelected(true);
    ((AbstractButton) find(app, "WebSphere 1.X or 2.X Server")).doClick();
    assertEquals("/servlet/RIOServlet", ((JTextField) find(app, "JTextFieldServlet")).getText());
    submit(app, "austen", "Sense and Sensibility");
    assertEquals("   3", model.getValueAt(5, 1));
    // With chaining selected, the second search runs in the session of the first, so the ID does
    // not change.
    assertEquals(stringSessionID, ((JTextField) find(app, "JTextFieldChainSession")).getText());
  }

  @Test
  public void aServerThatDoesNotAnswerGivesTheConnectionErrorRows() throws Exception
  {
    CustomAppUofM app = new CustomAppUofM();
    app.init();
    // The server is started and stopped only to get a port that nothing listens on.
    Server serverStopped = RIOServlet.start(0);
    int intPort = RIOServlet.getPort(serverStopped);
    serverStopped.stop();
    ((JTextField) find(app, "JTextFieldServerIP")).setText("localhost:" + intPort);
    ((AbstractButton) find(app, "JButtonSubmit")).doClick();
    // The assertions come right after the click with no wait, so the three failure rows must
    // already be in place when doClick returns.
    assertEquals(3, app.outputDataModel.getRowCount());
    assertEquals("Connection Error:", app.outputDataModel.getValueAt(0, 0));
    // The URL is built from the port and the default servlet path.
    assertEquals("Unable to connect with http://localhost:" + intPort + "/_IBM_HP_WebAdmin_/RIOServlet", app.outputDataModel.getValueAt(0, 1));
    assertEquals("Possible Cause:", app.outputDataModel.getValueAt(2, 0));
  }
}
