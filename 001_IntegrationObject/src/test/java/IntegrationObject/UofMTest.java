package IntegrationObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.HostPublisher.IntegrationObject.HPubReqCompleteListener;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class UofMTest
{
  /**
   * The tests compare the bean's error messages with this bundle's text for a key.
   * HPubCommon.responseWithErrorKey resolves the same bundle name.
   */
  static final ResourceBundle resources = ResourceBundle.getBundle("com.ibm.HostPublisher.IntegrationObject.HPub_Resources");
  /**
   * JUnit 4 creates a new instance for each test method, so this holds the value from just before
   * that test, and restore puts it back.
   */
  final String stringBeansDir = System.getProperty("hpub.beansDir");
  final PrintStream psErr = System.err;
  final ByteArrayOutputStream baosErr = new ByteArrayOutputStream();

  @After
  public void restore()
  {
    System.setErr(psErr);
    System.setProperty("hpub.beansDir", stringBeansDir);
    System.clearProperty("hpub.macroTraceLevel");
  }

  // Runs the bean and gives back what it wrote to the log.
  String run(UofM uofm)
  {
    // aMissingEmptyOrBrokenMacroAndAnUnknownPoolAreErrors calls run four times, so the buffer is
    // cleared to hold only one run's log.
    baosErr.reset();
    // Auto-flush is on so that each println lands in the buffer before DoTheWork returns.
    System.setErr(new PrintStream(baosErr, true));
    // This runs on the test thread, so all of the run's log is in the buffer afterwards. If
    // DoTheWork throws, System.err is reset only by restore.
    uofm.DoTheWork();
    System.setErr(psErr);
    return baosErr.toString();
  }

  @Test
  public void searchesTheCatalogueAsTheServerRunsIt() throws Exception
  {
    UofM uofm = new UofM();
    uofm.setKeywordVar("Charles");
    CountDownLatch latch = new CountDownLatch(1);
    uofm.addRequestCompleteListener((HPubReqCompleteListener) e -> latch.countDown());
    uofm.hPubStartPerformed(null);
    // processRequest fires the listeners after DoTheWork on the bean's own thread. If the latch is
    // not released, await returns false after 20 seconds and the assertion fails.
    assertTrue(latch.await(20, TimeUnit.SECONDS));
    assertEquals("0", uofm.getHPubErrorOccurred());
    assertEquals("AUTHOR        ", uofm.getCategory());
    assertEquals("   4", uofm.getNumberResults());
    assertEquals("results", uofm.getHPubScreenState());
    // There are 4 hits but 14 rows, so the arrays hold every table row of the screen, and rows
    // past the hits are blank (row 4's author).
    assertEquals(14, uofm.getResultsTabletitle().length);
    assertEquals("Oliver Twist", uofm.getResultsTabletitle(0).trim());
    assertEquals("1859 ", uofm.getResultsTablecdate(2));
    assertEquals("Darwin, Charles     ", uofm.getResultsTableauthor(2));
    assertEquals("", uofm.getResultsTableauthor(4).trim());
    assertTrue(uofm.getResultsTable().startsWith("1838 Oliver Twist"));
    // Each of the 14 rows is 69 characters long, so the whole table is 966 characters, starting
    // with row 0's date and title.
    assertEquals(69 * 14, uofm.getResultsTable().length());
    // the macro file is closed once it has been read
    for (File file : new File("/proc/self/fd").listFiles())
      assertFalse(file.getCanonicalPath().endsWith("UofM.macro"));
  }

  @Test
  public void theServerFindsTheBeanInfo() throws Exception
  {
    // A property's short description defaults to its name unless a BeanInfo sets one, so an
    // inequality shows a BeanInfo supplied a description.
    PropertyDescriptor[] pds = Introspector.getBeanInfo(UofM.class).getPropertyDescriptors();
    int intFound = 0;
    for (int i = 0; i < pds.length; i++)
    {
      if (pds[i].getName().equals("keywordVar") || pds[i].getName().equals("hPubScreenState"))
      {
        assertFalse(pds[i].getShortDescription().equals(pds[i].getName()));
        intFound++;
      }
    }
    // Exactly 2: each of the two properties is found once.
    assertEquals(2, intFound);
  }

  @Test
  public void anEmptyKeywordEndsInAPlayErrorWithTheScreenInTheLog()
  {
    System.setProperty("hpub.macroTraceLevel", "1");
    UofM uofm = new UofM();
    uofm.setKeywordVar("");
    // With an empty keyword the screen stays on search, so the macro fails there.
    String stringLog = run(uofm);
    assertEquals("1", uofm.getHPubErrorOccurred());
    assertEquals(resources.getString("HOD_Macro_Error_1"), uofm.getHPubErrorMessage());
    assertEquals("search", uofm.getHPubScreenState());
    // The screen's lines reach the log prefixed with "| ".
    assertTrue(stringLog, stringLog.contains("| LIBRARY CATALOGUE"));
    assertTrue(stringLog, stringLog.contains("| TYPE A KEYWORD, THEN PRESS ENTER"));
    // with tracing off only the macro's error steps (type 5) reach the connection's trace
    assertTrue(stringLog, stringLog.contains("type 5"));
    assertFalse(stringLog, stringLog.contains("type 1"));
  }

  @Test
  public void aMissingEmptyOrBrokenMacroAndAnUnknownPoolAreErrors() throws Exception
  {
    // The empty directory has no UofM.macro, which gives Internal_Error_1.
    Path pathBeans = Files.createTempDirectory("beans");
    System.setProperty("hpub.beansDir", pathBeans.toString());
    UofM uofm = new UofM();
    uofm.setKeywordVar("war");
    run(uofm);
    assertEquals("1", uofm.getHPubErrorOccurred());
    assertEquals(resources.getString("Internal_Error_1"), uofm.getHPubErrorMessage());

    // A macro with no screens loads but gives HOD_Macro_Error_3.
    Files.writeString(pathBeans.resolve("UofM.macro"), "<macro name=\"UofM\">\n</macro>\n");
    uofm = new UofM();
    uofm.setKeywordVar("war");
    run(uofm);
    assertEquals("1", uofm.getHPubErrorOccurred());
    assertEquals(resources.getString("HOD_Macro_Error_3"), uofm.getHPubErrorMessage());

    // a macro that doesn't parse is logged and not played
    Files.writeString(pathBeans.resolve("UofM.macro"), "<macro name=\"UofM\">\n<screen>\n</macro>\n");
    uofm = new UofM();
    uofm.setKeywordVar("war");
    assertTrue(run(uofm).contains("HOD_Macro_Parse_Error_1"));
    // The screen state stays null because the macro was never played.
    assertEquals(null, uofm.getHPubScreenState());

    uofm = new UofM();
    uofm.setKeywordVar("war");
    uofm.setHPubStartPoolName("NoSuchPool");
    assertTrue(run(uofm).contains("HodConn_Error_1"));
    assertEquals(0, uofm.getResultsTabletitle().length);
  }

  @Test
  public void aSecondRunStartsFromClearedOutputsAndErrors()
  {
    // The same bean is reused for all three runs, so this test checks what carries over between
    // them.
    UofM uofm = new UofM();
    uofm.setKeywordVar("");
    run(uofm);
    assertEquals("1", uofm.getHPubErrorOccurred());
    uofm.setKeywordVar("war");
    run(uofm);
    assertEquals("0", uofm.getHPubErrorOccurred());
    // The first run's error message does not survive the second run.
    assertNull(uofm.getHPubErrorMessage());
    assertEquals("   4", uofm.getNumberResults());
    // The third run keeps the keyword from the second, and still gives 14 date rows and the same
    // first title.
    run(uofm);
    assertEquals("war", uofm.getKeywordVar());
    assertEquals("TITLE/AUTHOR  ", uofm.getCategory());
    assertEquals(14, uofm.getResultsTablecdate().length);
    assertEquals("War and Peace", uofm.getResultsTabletitle(0).trim());
  }

  @Test
  public void doubleByteRules()
  {
    UofM uofm = new UofM();
    assertTrue(uofm.isDBCSCodePage("930"));
    assertFalse(uofm.isDBCSCodePage("037"));
    assertFalse(uofm.isDBCSCodePage("cp930"));
    // null gives false rather than an exception, and only the bare number 930 counts; "cp930" does
    // not.
    assertFalse(uofm.isDBCSCodePage(null));

    assertTrue(uofm.IsDBCSChar('\u6f22'));
    assertTrue(uofm.IsDBCSChar('\u00a7'));
    assertFalse(uofm.IsDBCSChar('\u00a9'));
    assertFalse(uofm.IsDBCSChar('\u20ac'));
    assertFalse(uofm.IsDBCSChar('A'));

    // With no double-byte code page, characters 2 to 4 of "ABCDEF" give "CDE".
    assertEquals("CDE", uofm.pullStringFromIndexes("ABCDEF", 2, 3, 1));
    // The field is package-visible, so the test switches the double-byte mode directly.
    uofm.booleanDBCSCodePageInUse = true;
    // Each of the two ideographs counts as two columns (0–1 and 2–3), so start 4 with length 2 is
    // "AB".
    assertEquals("AB", uofm.pullStringFromIndexes("\u6f22\u5b57AB", 4, 2, 1));
    // Start 2 with length 3 takes the second ideograph (2 columns) plus "A" (1 column).
    assertEquals("\u5b57A", uofm.pullStringFromIndexes("\u6f22\u5b57AB", 2, 3, 1));
    // A length running past the end stops at the end of the string, leaving just "B" at column 5.
    assertEquals("B", uofm.pullStringFromIndexes("\u6f22\u5b57AB", 5, 9, 1));
  }
}
