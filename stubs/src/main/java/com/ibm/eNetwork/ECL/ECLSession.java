// Stand-in: a 3270 session (24 x 80) with the library catalogue host behind it. The search screen
// has a 63-column keyword field at row 3, column 14. [enter] there searches the data file
// catalogue.txt (year, title and author, tab-separated) for the keyword in title or author,
// ignoring case, and shows the results screen: the category (where the keyword was found), the
// number of hits in 4 columns and the first 14 hits at rows 6 to 19 from column 2, each in date
// (5), title (44) and author (20) columns. An empty keyword leaves the search screen with a
// message; [enter] on the results screen goes back to the search screen.
package com.ibm.eNetwork.ECL;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

public class ECLSession extends ECLConnection
{
  static Vector vCatalogue = null;
  ECLPS eclps = new ECLPS(this, 24, 80);
  boolean booleanSearchScreen;

  public ECLSession(int intCodePage)
  {
    super(intCodePage);
    showSearchScreen("");
  }

  public ECLPS GetPS()
  {
    return eclps;
  }

  public void showSearchScreen(String stringMessage)
  {
    clear("KEYWORD SEARCH");
    show(3, 2, "KEYWORD ==>");
    show(22, 2, stringMessage);
    show(24, 2, "ENTER=SEARCH");
    booleanSearchScreen = true;
  }

  void enter() throws ECLErr
  {
    if (!booleanSearchScreen)
    {
      showSearchScreen("");
      return;
    }
    char[] cKeyword = new char[63];
    String stringKeyword = new String(cKeyword, 0, eclps.GetString(cKeyword, 63, 3, 14, 63)).trim().toLowerCase();
    if (stringKeyword.length() == 0)
    {
      showSearchScreen("TYPE A KEYWORD, THEN PRESS ENTER");
      return;
    }
    Vector vHits = new Vector();
    boolean booleanInTitle = false;
    boolean booleanInAuthor = false;
    Vector vEntries = catalogue();
    for (int i = 0; i < vEntries.size(); i++)
    {
      String[] stringEntry = (String[]) vEntries.elementAt(i);
      boolean booleanTitle = stringEntry[1].toLowerCase().contains(stringKeyword);
      boolean booleanAuthor = stringEntry[2].toLowerCase().contains(stringKeyword);
      if (booleanTitle || booleanAuthor)
        vHits.addElement(stringEntry);
      booleanInTitle |= booleanTitle;
      booleanInAuthor |= booleanAuthor;
    }
    clear("SEARCH RESULTS");
    show(3, 2, "CATEGORY:");
    show(3, 12, booleanInTitle && booleanInAuthor ? "TITLE/AUTHOR" : booleanInTitle ? "TITLE" : booleanInAuthor ? "AUTHOR" : "NONE");
    show(3, 30, "RESULTS:");
    show(3, 39, String.format("%4d", vHits.size()));
    show(5, 2, String.format("%-5s%-44s%-20s", "DATE", "TITLE", "AUTHOR"));
    for (int i = 0; i < vHits.size() && i < 14; i++)
    {
      String[] stringHit = (String[]) vHits.elementAt(i);
      show(6 + i, 2, String.format("%-5.5s%-44.44s%-20.20s", stringHit[0], stringHit[1], stringHit[2]));
    }
    show(24, 2, "ENTER=NEW SEARCH");
    booleanSearchScreen = false;
  }

  void clear(String stringScreenTitle)
  {
    for (int i = 0; i < eclps.cScreen.length; i++)
      Arrays.fill(eclps.cScreen[i], ' ');
    show(1, 2, "LIBRARY CATALOGUE");
    show(1, 56, stringScreenTitle);
  }

  void show(int intRow, int intCol, String stringText)
  {
    for (int i = 0; i < stringText.length() && intCol + i <= eclps.GetSizeCols(); i++)
      eclps.cScreen[intRow - 1][intCol - 1 + i] = stringText.charAt(i);
  }

  static synchronized Vector catalogue()
  {
    if (vCatalogue == null)
    {
      vCatalogue = new Vector();
      try (BufferedReader br = new BufferedReader(new InputStreamReader(ECLSession.class.getResourceAsStream("catalogue.txt"), StandardCharsets.UTF_8)))
      {
        String stringLine;
        while ((stringLine = br.readLine()) != null)
        {
          String[] stringEntry = stringLine.split("\t");
          if (stringEntry.length == 3)
            vCatalogue.addElement(stringEntry);
        }
      }
      catch (IOException e)
      {
        throw new RuntimeException("The catalogue could not be read", e);
      }
    }
    return vCatalogue;
  }
}
