/*
 * Runs one host macro against a pooled host session and exposes the screen text it extracts as
 * bean properties. DoTheWork takes a session from the session manager, detects whether the host
 * code page is double-byte, and loads the macro file. It then waits until a state event confirms
 * the macro is ready, plays it, and waits again until a state event reports that play has ended,
 * before releasing the session. While the macro runs, callbacks fill the prompts from input
 * variables and copy extracted rows into the variables in vHAOVariables; the getters read those
 * variables. The macro phase is coordinated through intMacroState and wait/notify on this object's
 * monitor, shared between the DoTheWork thread and the event callbacks.
 */
package IntegrationObject;

import com.ibm.HostPublisher.IntegrationObject.HAOVariable;
import com.ibm.HostPublisher.IntegrationObject.HPubCommon;
import com.ibm.HostPublisher.IntegrationObject.HPubErrorsToLog;
import com.ibm.HostPublisher.Server.ConnException;
import com.ibm.HostPublisher.Server.HODRas;
import com.ibm.HostPublisher.Server.HODRasSettings;
import com.ibm.HostPublisher.Server.HodConn;
import com.ibm.HostPublisher.Server.Ras;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

//******************************************************************
// HOD Generated Java Bean - IntegrationObject
//******************************************************************


public class UofM extends HPubCommon implements MacroRuntimeListener, MacroParseListener, TraceListener, Serializable, Runnable
 {

  /**
   * Lifecycle of intMacroState: DoTheWork sets INSTANTIATED after creating the macro; a STOPPED or
   * EMPTY event moves it to READY_TO_PLAY; DoTheWork sets PLAYING just before play(); a stop,
   * empty, play-error or disconnect event ends at PLAY_FINISHED. parseFailed sets PARSE_ERROR,
   * which the same events then turn into PLAY_FINISHED, so play() is never called.
   */
  public static final int MACRO_STATE_NOT_INSTANTIATED = 0;
  public static final int MACRO_STATE_INSTANTIATED = 1;
  public static final int MACRO_STATE_READY_TO_PLAY = 2;
  public static final int MACRO_STATE_PLAYING = 3;
  public static final int MACRO_STATE_PARSE_ERROR = 4;
  public static final int MACRO_STATE_PLAY_FINISHED = 5;
  /**
   * Read and written both by DoTheWork and by the macro callbacks; the waits in DoTheWork depend
   * on the callbacks changing it and calling notify.
   */
  int intMacroState = MACRO_STATE_NOT_INSTANTIATED;


  /**
   * Placed between the beans directory and the macro file name when DoTheWork builds the macro
   * path.
   */
  static String staticstringFileSeparator = System.getProperty("file.separator");
  /**
   * The first DoTheWork call keeps the freshly constructed values; every later call resets outputs
   * first, because extraction appends to what a variable already holds.
   */
  boolean booleanFirstTimeHere = true;
  /**
   * Every variable the macro can fill or prompt for must be in this vector; extract handling,
   * prompt handling and the reset all walk it in insertion order.
   */
  Vector vHAOVariables = new Vector();
  /**
   * Set in DoTheWork and cleared by releaseSessionToSessionManager, which tests each of these for
   * null before releasing it.
   */
  HodConn oConn = null;
  Macro macroBean = null;
  Session sessionHost = null;
  String stringMacroName = null;
  ECLSession eclsessionHost = null;
  /**
   * Host code page as a number and as text; 37 is kept as "037", any other value as plain decimal
   * such as "930".
   */
  int intCodePage = 0;
  String stringCodePage = null;
  /**
   * When true, pullStringFromIndexes turns screen columns into character positions, counting a
   * double-byte character as two columns.
   */
  boolean booleanDBCSCodePageInUse = false;
  

//Default return variables
  public String hPubScreenState = null;
  /**
   * Holds the most recent text delivered by macroMessageEvent; resetCurrentVariableValues does not
   * clear it.
   */
  public String hPubMacroMessage = null;
  

//HOD Macro Error variables
  public String stringHODMacroError = null;
  
  
  
//Recognized Page Variables
  HAOVariable resultsTable = new HAOVariable("", "resultsTable", "resultsTable", false, "", 0, 0, 69, 14, 0);
  /**
   * resultsTable, numberResults, category and keywordVar are read as single strings by their
   * getters; the three resultsTable column variables below are read row by row through the array
   * accessors.
   */
  HAOVariable numberResults = new HAOVariable("", "numberResults", "numberResults", false, "", 0, 0, 4, 1, 0);
  HAOVariable category = new HAOVariable("", "category", "category", false, "", 0, 0, 14, 1, 0);
  HAOVariable keywordVar = new HAOVariable("keywordVar", "null", "keywordVar", true, "", 0, 0, 63, 0, 0);
  /**
   * Column variables keep one element per extracted row in oMultiValues rather than one joined
   * string.
   */
  HAOVariable resultsTablecdate = new HAOVariable("", "resultsTable", "resultsTablecdate", false, "", 0, 0, 5, 14, 1);
  HAOVariable resultsTabletitle = new HAOVariable("", "resultsTable", "resultsTabletitle", false, "", 5, 0, 44, 14, 1);
  HAOVariable resultsTableauthor = new HAOVariable("", "resultsTable", "resultsTableauthor", false, "", 49, 0, 20, 14, 1);
  

  /**
   * Read from the beans directory on every DoTheWork call; if it can't be opened, the run ends
   * with Internal_Error_1.
   */
  public static final String stringHODMacroFilename = "UofM.macro";

//DBCS Code Page Detection
  public static final int[] DBCSCodePages = {930,939,933,937,935,942,949,950,948,964,1381 };


  /**
   * Inclusive pairs of UTF-16 ranges that IsDBCSChar treats as double width; the final {0,0} pair
   * is the sentinel that ends the scan, so it must stay last.
   */
  private static final char [] [] dbrange = { {0xB0,0xFF},
	        {0x0100,0x01FF},{0x02B0,0x02E9},
	        {0x0370,0x04FF},{0x2000,0x27BE},
	        {0x3000,0x33FE},{0x4E00,0x9FFF},
	        {0xAC00,0xD7A3},{0xE000,0xF8FF},
	        {0xF900,0xFAFF},{0xFE30,0xFE4F},
	        {0xFE50,0xFE6F},{0xFF01,0xFF5E},
	        {0xFFE0,0xFFE6}, {0,0}
	} ;

  
  

//Execution starts here 

 public UofM()
  { 

    // Initialize the list of HAOVariables
    vHAOVariables.addElement(resultsTable);
    // Only variables added here are visible to extraction, prompting and the reset.
    vHAOVariables.addElement(numberResults);
    vHAOVariables.addElement(category);
    vHAOVariables.addElement(keywordVar);
    vHAOVariables.addElement(resultsTablecdate);
    vHAOVariables.addElement(resultsTabletitle);
    vHAOVariables.addElement(resultsTableauthor);
    

  // Initialize the HPubStartPool related variables
      super.hPubBeanType = "HOD";
      super.hPubStartPoolName = "UofM"; 
      super.hPubStartChainName = null;
      super.hPubStartType = 0; 

  // Initialize the HPubEndPool related variables
      super.hPubEndChainName = null;
      // The end type is passed to releaseSessionToSessionManager after a normal run: 0 returns the
      // connection to its source and 1 saves it in the web session; a play error forces it back to
      // 0.
      super.hPubEndType      = 0;



    } //end of the constructor


  /**
   * Runs the whole request on the caller's thread. Every failure path releases the session with
   * end type 0, sets hPubErrorOccurred, answers with an error key and returns. The one exception
   * is a null connection, which is only logged. A normal run releases the session with hPubEndType
   * and then reports any error key left by a callback.
   */
  public void DoTheWork()
     {
     


   // Create a StringBuffer to pull the macro data in to
     StringBuffer sbDataFromMacro = new StringBuffer();
     FileInputStream fis = null;
     


 // Initialize the HPubCommon.getError Methods
     if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "DoTheWork");
     // Clears error state left over from a previous call on the same bean.
     hPubErrorException = null;
     hPubErrorOccurred = 0;
     hPubErrorMessage = null;
     stringHODMacroError = null;

 // Initialize variables on consecutive runs
     if (booleanFirstTimeHere)
        {
         // The constructed values are already clean on the first call, so no reset is needed.
         booleanFirstTimeHere = false;
        }
     else
        {
         // Without this, simple outputs would grow by appending to the previous run's text, and
         // row vectors would keep the previous run's rows.
         resetCurrentVariableValues();
        }



  try
  {


 // Get HOD Connection Object from Session Manager
    oConn = (HodConn)acquireSessionFromSessionManager(stringBeanName);
    // No session is held at this point, so nothing is released; the failure is logged but
    // hPubErrorOccurred is left at 0.
    if (oConn == null)
      {
       new HPubErrorsToLog().handleMessage(stringBeanName, getClass().getName(), "DoTheWork", "HodConn_Error_1", HPubTracingOn);
       if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "DoTheWork");
       return;
      }
     // Any failure after this point releases the session with end type 0, so the connection goes
     // back to its source.
     sessionHost = oConn.getConnection();
     
     // The connection object was acquired but carries no session, so it still has to be handed
     // back before returning.
     if (sessionHost == null)
       {
         new HPubErrorsToLog().handleMessage(oHttpServletRequest, stringBeanName, getClass().getName(), "DoTheWork", "BeanConn_Error_3", HPubTracingOn);
         releaseSessionToSessionManager(0);
         hPubErrorOccurred = 1;
         responseWithErrorKey("BeanConn_Error_3"); 
         if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "DoTheWork");
         return;
       }
     
     
     // The code page is read once per run and decides how extracted columns are cut into
     // characters for every variable.
     eclsessionHost = sessionHost.getECLSession();
     intCodePage = eclsessionHost.GetCodePage();
     // isDBCSCodePage parses the text back to a number, so "037" and "37" give the same answer; 37
     // is not in DBCSCodePages, so it yields false.
     if (intCodePage == 37)
   	     stringCodePage = "037";
     else
   	     stringCodePage = Integer.toString(intCodePage);
     
     // Example: 930 becomes "930", is found in DBCSCodePages, and switches on double-byte column
     // counting.
     if (isDBCSCodePage(stringCodePage))
   	     booleanDBCSCodePageInUse = true;
     else
   	     booleanDBCSCodePageInUse = false;
     

    // Example path: beans directory, then the platform separator, then UofM.macro.
    StringBuffer stringBufferMacroFile = new StringBuffer(com.ibm.HostPublisher.Server.Runtime.getBeansDir());

    stringBufferMacroFile.append(staticstringFileSeparator);
    stringBufferMacroFile.append(stringHODMacroFilename);

    try
    {
        // Only opening the stream is guarded here; read errors are caught later as
        // Internal_Error_1.
        fis = new FileInputStream(stringBufferMacroFile.toString());
    }
    catch (Exception e)
    {
      // The log entry adds the full path that could not be opened before the exception itself.
      ResourceBundle resourceBundle = ResourceBundle.getBundle("com.ibm.HostPublisher.IntegrationObject.HPub_Resources", Locale.getDefault());
      HPubErrorsToLog eTemp = new HPubErrorsToLog();
      eTemp.concatAndAddStrings(resourceBundle.getString("Macro_File_Name"), stringBufferMacroFile.toString());
      eTemp.handleException(e, oHttpServletRequest, stringBeanName, getClass().getName(), "DoTheWork", "Internal_Error_1", HPubTracingOn);
      releaseSessionToSessionManager(0);
      hPubErrorOccurred = 1;
      responseWithErrorKey("Internal_Error_1");
      if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "DoTheWork");
      return;
    }
    

    // Instantiate macro, add listeners and call play()
    
	    if (HPubTracingOn)    Ras.trace(getClass().getName(), "DoTheWork", "Instantiate a HOD Macro object"); 
	    // The state must become INSTANTIATED before setMacro runs, so that the STOPPED or EMPTY
	    // event after loading moves it to READY_TO_PLAY instead of being ignored.
	    macroBean = new Macro(); 
	    intMacroState = MACRO_STATE_INSTANTIATED;
	    stringMacroName = stringHODMacroFilename;

	    //HPubCommon and this thread must be synchronized in order to inform connection state of macro state
	    synchronized (this)

	    {
	    try
	    {
	          // Listeners are attached before setMacro so that parse results and the first state
	          // event reach this object.
	          macroBean.addMacroRuntimeListener(this);
	          macroBean.addMacroParseListener(this);
	          HODRasSettings hodRasSettings = HODRas.getHODRasSettings();  
   
	          //Determine trace levels of current connection
	          try
	          {
	            // Macro tracing is only set up when settings exist; a vetoed trace level is
	            // ignored and the run continues.
	            if (hodRasSettings != null)
	            {
	              macroBean.setTraceLevel(hodRasSettings.getMacroTracingLevel());
	              macroBean.addTraceListener(this);
	            }
	          }
	          catch (PropertyVetoException pve) {}
          
          String stringSingleRecordFromMacro = null;
          // readLine drops line terminators, so the lines are joined with nothing between them;
          // lines "<a>" and "<b>" become "<a><b>".
          BufferedReader br = new BufferedReader(new InputStreamReader(fis));
          while((stringSingleRecordFromMacro = br.readLine())!= null)
          {
            sbDataFromMacro.append(stringSingleRecordFromMacro);
          }
          br.close();
          // Loading the macro text is what produces the parse callbacks and the state event that
          // DoTheWork waits for below.
          macroBean.setMacro(sbDataFromMacro.toString());

          // The macro has to receive the session's communication events before it plays; release
          // removes this listener again.
          sessionHost.addCommListener(macroBean);
          
     	    // If the state has already moved past INSTANTIATED when setMacro returns, the event
     	    // has come and gone, and waiting would block with nobody left to notify.
     	    if (intMacroState == MACRO_STATE_INSTANTIATED)
            	{
                    if (HPubTracingOn)    Ras.trace(getClass().getName(), "DoTheWork", "Waiting for macro state event STATE_STOPPED to fire");
                    // Gives up the monitor so macroStateEvent can enter and set READY_TO_PLAY, or
                    // PLAY_FINISHED after a parse error, and then notify.
                    wait();
            	}
   	    else
        	{
                if (HPubTracingOn)    Ras.trace(getClass().getName(), "DoTheWork", "Ready to play macro");
        	}
          

       }
          catch (InterruptedException iee)
        {
          // Interruption while waiting for the macro to load is reported with its own key and
          // releases the session.
          new HPubErrorsToLog().handleException(iee, oHttpServletRequest, stringBeanName, getClass().getName(), "DoTheWork", "Interrupted_Error_1", HPubTracingOn);
          releaseSessionToSessionManager(0);
          hPubErrorOccurred = 1;
          responseWithErrorKey("Interrupted_Error_1");
          if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "DoTheWork");
          return;
        }
	    }
   	// Any other state here, PARSE_ERROR or PLAY_FINISHED, skips play and falls through to the
   	// normal release at the end.
   	if (intMacroState == MACRO_STATE_READY_TO_PLAY)
	    {
		if (HPubTracingOn)    Ras.trace(getClass().getName(), "DoTheWork", "Call Macro.play()"); 
	        // Setting PLAYING first makes the later STOPPED event map to PLAY_FINISHED; it must
	        // happen before play() can fire that event.
	        intMacroState = MACRO_STATE_PLAYING;
	        macroBean.play();

	        //HPubCommon and this thread must be synchronized in order to inform connection state of macro state
	        synchronized (this)
	        {
	          //if notify has already been performed through either STATE_STOPPED, STATE_DISCONNECTED, STATE_PLAY_ERROR, or 
	          //STATE_EMPTY - bypass the wait call for the STATE_STOPPED event
	          if (intMacroState != MACRO_STATE_PLAY_FINISHED)
	          {
        	    try
	            {
                        // Woken when a STOPPED, EMPTY, PLAY_ERROR or DISCONNECTED event sets
                        // PLAY_FINISHED; the check just above avoids waiting after that notify has
                        // already happened.
                        wait();
	            }
        	    catch (InterruptedException iee)
	            {
                      new HPubErrorsToLog().handleException(iee, oHttpServletRequest, stringBeanName, getClass().getName(), "DoTheWork", "Interrupted_Error_1", HPubTracingOn);
                      releaseSessionToSessionManager(0);
                      hPubErrorOccurred = 1;
                      responseWithErrorKey("Interrupted_Error_1");
                      if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "DoTheWork");
                      return;
                    }
                  }
	        }
     }

  }
  catch (MacroException mee)
    {
       // A macro failure and a generic failure take the same steps and differ only in the error
       // key.
       new HPubErrorsToLog().handleException(mee, oHttpServletRequest, stringBeanName, getClass().getName(), "DoTheWork", "HOD_Macro_Error_1", HPubTracingOn);
       releaseSessionToSessionManager(0);
       hPubErrorOccurred = 1;
       responseWithErrorKey("HOD_Macro_Error_1");
       if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "DoTheWork");
       return;
     }
    catch (Exception e)
    {
       new HPubErrorsToLog().handleException(e, oHttpServletRequest, stringBeanName, getClass().getName(), "DoTheWork", "Internal_Error_1", HPubTracingOn);
       releaseSessionToSessionManager(0);
       hPubErrorOccurred = 1;
       responseWithErrorKey("Internal_Error_1");
       if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "DoTheWork");
       return;
    }

 //No errors during Integration Object's function, so release connection
    releaseSessionToSessionManager(hPubEndType);

 //Respond with an error key if one occured during the execution of the macro
    if (stringHODMacroError != null)
       {
        // Error keys from callbacks, such as HOD_Macro_Error_1 from a play error or
        // HOD_Macro_Error_3 from an empty macro, are answered only after the session has been
        // released.
        hPubErrorOccurred = 1;
        responseWithErrorKey(stringHODMacroError);
       }
   

   if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "DoTheWork");
   return;

  } //end of DoTheWork method
  
 // IsDBCSChar Function
  
  public boolean IsDBCSChar(char c) {
	  // Decides whether a character takes two screen columns. The two exclusions are checked
	  // first, then the dbrange table, then a few Latin-1 points below 0xB0. Examples: 'A' (0x41)
	  // gives false, 0x4E2D gives true through the 0x4E00-0x9FFF range, and 0xA7 gives true
	  // through the extra list.
	  boolean rc=false;
	  // Both excluded signs lie inside the 0x2000-0x27BE range, so they must return before the
	  // table scan or they would count as two columns.
	  if(c==0x20a9) return rc;		 //first exclusion: Korean won sign 
	  if(c==0x20ac) return rc;               //second exclusion: Euro sign

	  // Stops at the {0,0} sentinel row; the first range that contains c ends the scan.
	  for (int index=0; dbrange[index][0]!=0; index++) { 
	  if( (dbrange[index][0] <= c) &&        //Unicode range check
		(dbrange[index][1] >= c) ) {rc = true;break;}
	  }
	  if (!rc) {                         
	  // These points lie below the 0xB0 start of the first range, so the table alone would count
	  // them as one column.
	  if( (c==0xa1)||(c==0xa4)||        //remaining Latin-1 DB chars which 
	      (c==0xa7)||                   //may have gotten included in error
	      (c==0xa8)||
	      (c==0xaa)    ) rc = true;
	  }
	  return rc;
  }
    
  
  //DBCS Code Page Detection

  private boolean checkCodePages(int[] codePages, int cp)
  {
     // Linear search of codePages for cp; it returns true on the first match and false when the
     // array is empty or cp is absent.
     boolean checkCodePagesReturn = false;
     if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "checkCodePages");
     for (int codePage=0;codePage<codePages.length;codePage++)
     {
      if (codePages[codePage] == cp)
	  {
	        checkCodePagesReturn = true;
	        if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "checkCodePages");
	        return checkCodePagesReturn;
	  }
     }

    if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "checkCodePages");
    return checkCodePagesReturn;
  }


  /**
   * Text form used by isDBCSCodePage: a null array or null text gives false, text that is not a
   * number such as "cp930" gives false, and anything else is parsed and passed to the integer
   * search.
   */
  private boolean checkCodePages(int[] codePages, String cp)
  {
     boolean checkCodePagesReturn = false;
     if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "checkCodePages");
     // Null input is treated as not double-byte instead of failing the run.
     if (codePages==null || cp==null)
     {
       if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "checkCodePages");
       return checkCodePagesReturn;
     }
     // A parse failure returns false before this default is ever compared.
     int codePage = 0;
     try
     {
       // Integer.parseInt ignores leading zeros, so "037" and "37" both compare as 37.
       codePage = Integer.parseInt(cp);
     }
     catch (NumberFormatException nfe)
     {
       if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "checkCodePages");
       return checkCodePagesReturn;
     }
     // Example: "0939" parses to 939, which is in DBCSCodePages, so the result is true.
     checkCodePagesReturn = checkCodePages(codePages, codePage);
    
     if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "checkCodePages");
     return checkCodePagesReturn;
  }


  //Ensure that the connection to the host is removed from the connection pool

   protected void finalize()
   {
      if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "finalize");
      // End type 0 returns the connection to its source; after an earlier release every field is
      // already null, so this call does nothing.
      releaseSessionToSessionManager(0);
      if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "finalize");
   }



// getCategory method

   public String getCategory()
   {
      // Each getter clears hPubErrorOccurred before returning; simple outputs are null until an
      // extract fills them and go back to null at the next run's reset.
      hPubErrorOccurred = 0;
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getCategory simple: ", category.stringValue);
      return category.stringValue;
   }


// getHPubMacroMessage

   public String getHPubMacroMessage()
   {
      hPubErrorOccurred = 0;
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getHPubMacroMessage: ", hPubMacroMessage);
      return hPubMacroMessage;
   }

// getHPubScreenState

   public String getHPubScreenState()
   {
      hPubErrorOccurred = 0;
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getHPubScreenState: ", hPubScreenState);
      return hPubScreenState;
   }

// getKeywordVar method

   public String getKeywordVar()
   {
      hPubErrorOccurred = 0;
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getKeywordVar simple: ", keywordVar.stringValue);
      return keywordVar.stringValue;
   }


// getNumberResults method

   public String getNumberResults()
   {
      hPubErrorOccurred = 0;
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getNumberResults simple: ", numberResults.stringValue);
      return numberResults.stringValue;
   }


// getResultsTable method

   public String getResultsTable()
   {
      hPubErrorOccurred = 0;
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTable simple: ", resultsTable.stringValue);
      return resultsTable.stringValue;
   }


// Array accessor methods for resultsTableauthor
    public String[] getResultsTableauthor()
    {
      hPubErrorOccurred = 0;
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTableauthor ", "array all");
      // The array is rebuilt from the row vector on each call, so it reflects rows added since the
      // last call; no rows gives a zero-length array.
      resultsTableauthor.oStringArray = new String[resultsTableauthor.oMultiValues.size()];
      resultsTableauthor.oMultiValues.copyInto(resultsTableauthor.oStringArray);
      // The stored array is cloned, so a caller changing the returned array does not change
      // oStringArray.
      return resultsTableauthor.oStringArray.clone();
    }

    /**
     * Returns one extracted row. An empty vector, a negative row or a row at or past the count
     * throws ArrayIndexOutOfBoundsException; for example, with 14 rows, 0 to 13 are valid. It is
     * synchronized on the same monitor as macroExtractEvent, so it doesn't read the vector while
     * an extract is adding rows.
     */
    public synchronized String getResultsTableauthor(int iRow)
    {
      hPubErrorOccurred = 0;
      if (resultsTableauthor.oMultiValues.size() != 0)
      {
        if (iRow >= 0 && iRow < resultsTableauthor.oMultiValues.size())
        {
          if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTableauthor array: ", Integer.toString(iRow), (String)(resultsTableauthor.oMultiValues.elementAt(iRow)));
          return (String)(resultsTableauthor.oMultiValues.elementAt(iRow));
        }
        else
        {
        if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTableauthor array element ", "Throwing out of bounds on iteration: ", Integer.toString(iRow));
          throw new ArrayIndexOutOfBoundsException("Row is Out of Bounds");
        }
      }
      else
      {
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTableauthor array element ", "Throwing out of bounds on iteration: ", Integer.toString(iRow));
        throw new ArrayIndexOutOfBoundsException("Row is Out of Bounds");
      }
    }

// Array accessor methods for resultsTablecdate
    public String[] getResultsTablecdate()
    {
      hPubErrorOccurred = 0;
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTablecdate ", "array all");
      // Same rebuild-and-clone as the author accessor, over the cdate rows.
      resultsTablecdate.oStringArray = new String[resultsTablecdate.oMultiValues.size()];
      resultsTablecdate.oMultiValues.copyInto(resultsTablecdate.oStringArray);
      return resultsTablecdate.oStringArray.clone();
    }

    /**
     * Same bounds rules as the author row accessor.
     */
    public synchronized String getResultsTablecdate(int iRow)
    {
      hPubErrorOccurred = 0;
      if (resultsTablecdate.oMultiValues.size() != 0)
      {
        if (iRow >= 0 && iRow < resultsTablecdate.oMultiValues.size())
        {
          if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTablecdate array: ", Integer.toString(iRow), (String)(resultsTablecdate.oMultiValues.elementAt(iRow)));
          return (String)(resultsTablecdate.oMultiValues.elementAt(iRow));
        }
        else
        {
        if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTablecdate array element ", "Throwing out of bounds on iteration: ", Integer.toString(iRow));
          throw new ArrayIndexOutOfBoundsException("Row is Out of Bounds");
        }
      }
      else
      {
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTablecdate array element ", "Throwing out of bounds on iteration: ", Integer.toString(iRow));
        throw new ArrayIndexOutOfBoundsException("Row is Out of Bounds");
      }
    }

// Array accessor methods for resultsTabletitle
    public String[] getResultsTabletitle()
    {
      hPubErrorOccurred = 0;
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTabletitle ", "array all");
      // Same rebuild-and-clone as the author accessor, over the title rows.
      resultsTabletitle.oStringArray = new String[resultsTabletitle.oMultiValues.size()];
      resultsTabletitle.oMultiValues.copyInto(resultsTabletitle.oStringArray);
      return resultsTabletitle.oStringArray.clone();
    }

    /**
     * Same bounds rules as the author row accessor.
     */
    public synchronized String getResultsTabletitle(int iRow)
    {
      hPubErrorOccurred = 0;
      if (resultsTabletitle.oMultiValues.size() != 0)
      {
        if (iRow >= 0 && iRow < resultsTabletitle.oMultiValues.size())
        {
          if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTabletitle array: ", Integer.toString(iRow), (String)(resultsTabletitle.oMultiValues.elementAt(iRow)));
          return (String)(resultsTabletitle.oMultiValues.elementAt(iRow));
        }
        else
        {
        if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTabletitle array element ", "Throwing out of bounds on iteration: ", Integer.toString(iRow));
          throw new ArrayIndexOutOfBoundsException("Row is Out of Bounds");
        }
      }
      else
      {
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "getResultsTabletitle array element ", "Throwing out of bounds on iteration: ", Integer.toString(iRow));
        throw new ArrayIndexOutOfBoundsException("Row is Out of Bounds");
      }
    }
     
     //isDBCSCodePage Method
     public boolean isDBCSCodePage(String cp)
     {
       // Thin wrapper that checks the text code page against DBCSCodePages.
       boolean isDBCSCodePageReturn = false;
       if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "isDBCSCodePage");
       
       isDBCSCodePageReturn = checkCodePages(DBCSCodePages, cp);
       
       if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "isDBCSCodePage");
       return isDBCSCodePageReturn;
     }

     
     //Runtime listener methods
     public void macroErrorEvent(MacroErrorEvent macroErrorEvent)
     {
	HPubErrorsToLog oHPubErrorsToLog = new HPubErrorsToLog();
        if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "macroErrorEvent");

        if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroErrorEvent: ", macroErrorEvent.getMessage());
        // The macro's message is logged at level 4 under the bean name.
        oHPubErrorsToLog.stringToLog(macroErrorEvent.getMessage());

        oHPubErrorsToLog.log(4L, stringBeanName, getClass().getName());
        // Sets only the error key; play continues, and DoTheWork reports the key after the session
        // is released.
        stringHODMacroError = "HOD_Macro_Error_1";
        if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "macroErrorEvent");
     }

     /**
      * Sends one extract to every variable whose extract name matches, so several variables can be
      * filled from the same extracted rows. The loop holds the monitor so the row accessors never
      * see a half-filled vector.
      */
     public void macroExtractEvent(MacroExtractEvent macroExtractEvent)
     {
      if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "macroExtractEvent");

      // The matching uses equals on each variable's extract name, so a variable with a null
      // extract name would throw here.
      String stringExtractName = macroExtractEvent.getExtractName();

      String [] stringArrayExtractData = macroExtractEvent.getData();
      if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroExtractEvent", "Extract Name: ", stringExtractName);

      synchronized(this)
      {

//     Now go through vector of HAOVariables looking for matches to this extract

       for (int i=0; i < vHAOVariables.size(); i++)
       {
         // Each match is handled on its own; one variable failing validation does not stop the
         // others.
         HAOVariable tempVariable = (HAOVariable)vHAOVariables.elementAt(i);

      //   If this variable matches this extract operation

         if (tempVariable.stringExtractName.equals(stringExtractName))
         {


           pullVariableValueFromExtractData(tempVariable, stringArrayExtractData);

         }
       }
      }
      if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "macroExtractEvent");

     }


     public synchronized void macroMessageEvent(MacroMessageEvent macroMessageEvent)
     {
        if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "macroMessageEvent");
        hPubMacroMessage = macroMessageEvent.getMessage();
        if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "macroMessageEvent");
     }

     /**
      * Answers the macro's prompts from input variables. A variable with no value and a prompt
      * with no default gets its prompt skipped; otherwise its current value is set on the prompt.
      * The changed prompts are handed back through setPrompts.
      */
     public void macroPromptEvent(MacroPromptEvent macroPromptEvent)
     {
       if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "macroPromptEvent"); 

       // Non-input variables are passed over, so only input variables such as keywordVar affect
       // the prompts.
       MacroPrompts macroPrompts = macroPromptEvent.getPrompts();

       synchronized(this)
       {

//   Now go through vector of HAOVariables looking for Variables with defaults

       for (int i=0; i < vHAOVariables.size(); i++)
       {
         // The else branch below is also taken when the value is empty but the prompt has a
         // default, so the variable's current value is what gets set in that case as well.
         HAOVariable tempHAOVariable = (HAOVariable)vHAOVariables.elementAt(i);

//     Only worrying about input variables
           if (tempHAOVariable.booleanInputVariable)
           {
//       If this Variable has neither a value nor a default, skip its prompt

             if ((tempHAOVariable.stringValue == null ||
                 tempHAOVariable.stringValue.length() <= 0) &&
                 (macroPrompts.getPromptDefault(tempHAOVariable.stringPromptName) == null ||
                 macroPrompts.getPromptDefault(tempHAOVariable.stringPromptName).length() <= 0)) 
             {

              MacroActionPrompt aMacroActionPrompt = null;
              // Only the first prompt whose name matches is skipped; if no prompt matches, nothing
              // changes.
              String tempPromptActionName = tempHAOVariable.stringPromptName;


      //  Search through list of prompt names being asked for and set the matching prompt to skip

              for (int jj = 0; jj < macroPrompts.size(); jj++)
              {
                aMacroActionPrompt = macroPrompts.get(jj);
                if (tempPromptActionName.equals(aMacroActionPrompt.getName()))
                {
                  aMacroActionPrompt.setSkip(true);
                  if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroPromptEvent", "MacroActionPrompt.setSkip called on the following Prompt Name", tempHAOVariable.stringPromptName);
                  break;
                }
                aMacroActionPrompt = null;
              }
             }

    //   This Variable has an Established value, set that value
               else
               {
                if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroPromptEvent", "Setting the following Prompt Name and Value", tempHAOVariable.stringPromptName, tempHAOVariable.stringValue);
                // The value is set by prompt name; the prompt names come from the variables, not
                // from the event.
                macroPrompts.setPromptValue(tempHAOVariable.stringPromptName, tempHAOVariable.stringValue);
               }

           }
        }
      }
       try
       {
        // Failure to hand back the prompts is logged but sets no error key, so DoTheWork will not
        // report it.
        macroPromptEvent.setPrompts(macroPrompts);
       }
       catch (MacroException e)
       {
         new HPubErrorsToLog().handleException(e, oHttpServletRequest, stringBeanName, getClass().getName(), "macroPromptEvent", "HOD_Macro_Error_1", HPubTracingOn);
       }

       if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "macroPromptEvent");
   }

   /**
    * Turns macro state events into changes of intMacroState and wakes DoTheWork with notify. Each
    * branch also records the last screen name where the event has one. Error branches set
    * stringHODMacroError for DoTheWork to report after release.
    */
   public void macroStateEvent(MacroStateEvent macroStateEvent)
   {
     if (HPubTracingOn) Ras.traceEntry(getClass().getName(), "macroStateEvent");
     // States 3, 4, 5 and 7 are matched below by number rather than by constant.
     int iMacroState = macroStateEvent.getState();

//   Perform appropriate action based on the state event fired
     switch(iMacroState)
     {
       case Macro.STATE_PLAYING:
       {
           if (HPubTracingOn) Ras.trace(getClass().getName(), "macroStateEvent", "STATE_PLAYING fired");
           // The last recognized screen name is kept for getHPubScreenState and for the play-error
           // dump.
           MacroScreen macroScreen = macroStateEvent.getMacroScreen();

           //Any operations executed in response to state event occurring goes here

           if (macroScreen != null)
               	hPubScreenState = macroScreen.getName();
           break;
       }
       case Macro.STATE_STOPPED:
       {
           if (HPubTracingOn) Ras.trace(getClass().getName(), "macroStateEvent", "STATE_STOPPED fired");
    
           MacroScreen macroScreen = macroStateEvent.getMacroScreen();

           //Any operations executed in response to state event occurring goes here
         
           if (macroScreen != null)
               hPubScreenState = macroScreen.getName();

           synchronized(this)
           {
             // INSTANTIATED means the macro has just loaded, and the first wait in DoTheWork is
             // released to call play(); PLAYING or PARSE_ERROR means the run is over; any other
             // state is left alone.
             switch (intMacroState)
             {
               case MACRO_STATE_INSTANTIATED:
               {
                   //Parse was successfull, notify DoTheWork to call play()
                   intMacroState = MACRO_STATE_READY_TO_PLAY;
           	   if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroStateEvent", "perform notify at STATE_STOPPED(INSTANTIATED)");
                   notify();
                   break;
               }
               case MACRO_STATE_PLAYING:
               case MACRO_STATE_PARSE_ERROR:
               {
                   intMacroState = MACRO_STATE_PLAY_FINISHED;
           	   if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroStateEvent", "perform notify at STATE_STOPPED");
                   notify();
                   break;
               }
               default:
               {
                   break;
               }
             }
           }
           break;
       }
       case Macro.STATE_EMPTY:
       {
           if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroStateEvent", "STATE_EMPTY fired");
           new HPubErrorsToLog().handleMessage(oHttpServletRequest, stringBeanName, getClass().getName(), "macroStateEvent", "HOD_Macro_Error_3", HPubTracingOn);
           // An empty macro is recorded as an error, yet in the INSTANTIATED state below it still
           // moves on to READY_TO_PLAY, so DoTheWork goes on to call play().
           stringHODMacroError = "HOD_Macro_Error_3";

           //Any operations executed in response to state event occurring goes here
    
           synchronized(this)
           {
             // Same transitions as STATE_STOPPED: INSTANTIATED goes to READY_TO_PLAY, while
             // PLAYING and PARSE_ERROR go to PLAY_FINISHED.
             switch (intMacroState)
             {

               case MACRO_STATE_INSTANTIATED:
               {
                   //notify DoTheWork to continue
                   intMacroState = MACRO_STATE_READY_TO_PLAY;
           	   if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroStateEvent", "perform notify at STATE_EMPTY(INSTANTIATED)");
                   notify();
                   break;
               }
               case MACRO_STATE_PLAYING:         //intentional fall through (outside initial instantiation)
               case MACRO_STATE_PARSE_ERROR:
               {
                   intMacroState = MACRO_STATE_PLAY_FINISHED;
           	   if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroStateEvent", "perform notify at STATE_EMPTY");
                   notify();
                   break;
               }
               default:
               {
                   break;
               }
             }
           }
           break;
       }
       case Macro.STATE_PLAY_ERROR:
       {
           // Builds one log entry for the failure: bean name, request details, host, the device
           // name for session type "1", macro name, the error text, last screen name and a
           // bordered dump of the current screen.
           StringBuffer aScreen = new StringBuffer();
           HPubErrorsToLog oHPubErrorsToLog = new HPubErrorsToLog();
           ResourceBundle resourceBundle = ResourceBundle.getBundle("com.ibm.HostPublisher.IntegrationObject.HPub_Resources", Locale.getDefault());

           if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroStateEvent", "STATE_PLAY_ERROR fired");

           MacroScreen macroScreen = macroStateEvent.getMacroScreen();

           if (macroScreen != null)
               hPubScreenState = macroScreen.getName();

           //Gather all information at the time an error occurs
           if (resourceBundle != null)
           {
               oHPubErrorsToLog.concatAndAddStrings(resourceBundle.getString("Bean_Name"), stringBeanName);
           }
           oHPubErrorsToLog.addHttpServletRequestInformation(oHttpServletRequest);
           if (sessionHost.getHost() != null)
           {
                 oHPubErrorsToLog.stringToLog(sessionHost.getHost());
           }
           // Only session type "1" adds the device name, and only when that name is non-empty.
           if (sessionHost.getSessionType().equals("1"))
           {

               String stringDeviceName = sessionHost.getLUName();
              if (stringDeviceName != null && stringDeviceName.length() > 0)
                 oHPubErrorsToLog.stringToLog(stringDeviceName);
           }
           if (macroBean != null)
           {
               oHPubErrorsToLog.concatAndAddStrings(resourceBundle.getString("Macro_Name"), stringMacroName);
           }
           ECLErr eclerr = macroStateEvent.getECLErr();
           if (eclerr != null)
           {
               oHPubErrorsToLog.stringToLog(eclerr.GetMsgText());
           }
           if (hPubScreenState != null)
           {
              if (resourceBundle != null)
                   oHPubErrorsToLog.concatAndAddStrings(resourceBundle.getString("Last_Screen_Name"), hPubScreenState);
           }
           else
           {
               if (resourceBundle != null)
	           oHPubErrorsToLog.concatAndAddStrings(resourceBundle.getString("Last_Screen_Name"), resourceBundle.getString("Null_Returned"));
           }
           ECLSession eclsession = null;
           ECLPS eclps = null;
           eclsession = sessionHost.getECLSession();
           if (eclsession != null)
           {
             eclps = eclsession.GetPS();
             if (eclps != null)
             {

               //Retrieve the characters from the current ECLPS object, row by row

               int r = eclps.GetSizeRows();
               // Dump example for a 24 by 80 screen: a line of 82 dashes, then 24 rows each
               // written as '|' + 80 characters + '|', then 82 dashes again.
               int c = eclps.GetSizeCols();
               // One slot past the row width leaves room for the closing border character.
               char[] cScreen = new char[c + 1];  //additional space for the closing border character
               aScreen.append(resourceBundle.getString("Screen_Dump"));
               aScreen.append("\n");
                // Two extra dashes cover the left and right border characters.
                for (int ii=1;ii<=c+2;ii++)
                  {
                	aScreen.append("-");
                  }
                aScreen.append("\n");
               
               // Screen rows and columns start at 1 here; a row that fails to read logs
               // ECLPS_Error_1 and the dump moves on to the next row.
               for ( int i = 1; i <= r; i++ ) {
                  try {
                     // Reads up to c characters from column 1 of row i and returns how many were
                     // copied, j; for a full 80-column row j is 80.
                     int j=eclps.GetString(cScreen, (c + 1), i, 1, c );
                     // The border goes right after the last character copied, at index j.
                     cScreen[j]='|';	// close the row with a border character
                     aScreen.append(new StringBuffer("|").append( new String(cScreen)).append("\n").toString() );
                     }
                  catch (ECLErr eclerrPSRetrieval)
                  {
                     oHPubErrorsToLog.stringToLog(resourceBundle.getString("ECLPS_Error_1"));
                  }
               }
               for (int iii=1;iii<=c+2;iii++)
                  {
                	aScreen.append("-");
                  }
                aScreen.append("\n");
               oHPubErrorsToLog.stringToLog(new String(aScreen));
             }

           }
           oHPubErrorsToLog.log(4L, stringBeanName, getClass().getName()); 
           stringHODMacroError = "HOD_Macro_Error_1";
           // Forces the connection to go back to its source rather than being saved in the web
           // session, whatever end type was set before.
           hPubEndType = 0;
           // INSTANTIATED, PLAYING and PARSE_ERROR all become PLAY_FINISHED, which releases
           // whichever wait DoTheWork is in; the break inside the synchronized block leaves the
           // switch.
           switch (intMacroState)
           {
             case MACRO_STATE_INSTANTIATED:
             case MACRO_STATE_PLAYING:         //intentional fall through (outside initial instantiation)
             case MACRO_STATE_PARSE_ERROR:
             {
               synchronized(this)
               {
                   intMacroState = MACRO_STATE_PLAY_FINISHED;
           	   if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroStateEvent", "perform notify at STATE_PLAY_ERROR");
                   notify();
                   break;
               }
             }
             default:
             {
               break;
             }
           }
           break;
       }
       case 7: // STATE_DISCONNECTED
       {
           if (HPubTracingOn) Ras.trace(getClass().getName(), "macroStateEvent", "STATE_DISCONNECTED fired");
           // A disconnect is reported with the general macro error key; hPubEndType is not changed
           // here.
           stringHODMacroError = "HOD_Macro_Error_1";
           // Same transitions as the play-error branch, so DoTheWork never stays waiting after the
           // session drops.
           switch(intMacroState)
           {
             case MACRO_STATE_INSTANTIATED:
             case MACRO_STATE_PLAYING:         //intentional fall through (outside initial instantiation)
             case MACRO_STATE_PARSE_ERROR:
             {
               synchronized(this)
               {
                   intMacroState = MACRO_STATE_PLAY_FINISHED;
           	   if (HPubTracingOn)    Ras.trace(getClass().getName(), "macroStateEvent", "perform notify at STATE_DISCONNECTED");
                   notify();
                   break;
               }
             }
             default:
             {
               break;
             }
           }
           break;
       }
       // These states only produce a trace entry and change nothing else.
       case 3: // STATE_RECORDING, STATE_PLAY_PAUSED, STATE_RECORD_PAUSED
       case 4:
       case 5:
       {
           if (HPubTracingOn) Ras.trace(getClass().getName(), "macroStateEvent", "STATE_RECORDING/PLAY_PAUSED/RECORD_PAUSE fired");
           break;
       }
       default:
       {

           if (HPubTracingOn)Ras.trace(getClass().getName(), "macroStateEvent", "Unknown macro state fired");
       }
     };
    if (HPubTracingOn) Ras.traceExit(getClass().getName(), "macroStateEvent");
   }


 //Trace logging for integrated object

   public synchronized void macroTraceEvent(MacroTraceEvent macroTraceEvent)
   {
        // Forwards the macro's trace data to the runtime trace when tracing is on; otherwise it is
        // dropped.
        if (HPubTracingOn)   Ras.trace(getClass().getName(), "macroTraceEvent", macroTraceEvent.getData());
   }

   //MacroParseListener methods
    public void parseFailed(MacroParseEvent macroParseEvent)
    {

        //***************Parse error(s) occurred******************//
        HPubErrorsToLog oHPubErrorsToLog = new HPubErrorsToLog();
        if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "parseFailed");

        ResourceBundle resourceBundle = ResourceBundle.getBundle("com.ibm.HostPublisher.IntegrationObject.HPub_Resources", Locale.getDefault());

        // This is set without taking the monitor. The next STOPPED, EMPTY, play-error or
        // disconnect event turns it into PLAY_FINISHED, and DoTheWork then skips play().
        intMacroState = MACRO_STATE_PARSE_ERROR;

        //Gather all information at the time an error occurs

        if (macroBean != null)
        {
           oHPubErrorsToLog.concatAndAddStrings(resourceBundle.getString("Macro_Name"), stringMacroName);
        }
        // The parse failure is logged but sets no error key here.
        oHPubErrorsToLog.handleMessage(oHttpServletRequest, stringBeanName, getClass().getName(), "parseFailed", "HOD_Macro_Parse_Error_1", HPubTracingOn);

        //Retrieve all parse statistics and trace the information they contain
        Enumeration e = macroParseEvent.parseStats();

        //Loop through errors retreived
        while (e.hasMoreElements())
        {

           // Each statistic is written to the trace as line number, line text and message run
           // together, with no separators.
           MacroParseStat mps = (MacroParseStat) e.nextElement();
           StringBuffer sbParseError = new StringBuffer(Integer.toString(mps.getLineNum()));
           sbParseError.append(mps.getLineText());
           sbParseError.append(mps.getStatMessage());
           if (HPubTracingOn)    Ras.trace(getClass().getName(), "parseFailed", sbParseError.toString());

        }

        if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "parseFailed");
        //********************************************************************************//
    }

    /**
     * Does nothing; readiness is signalled by the STATE_STOPPED event, not by this callback.
     */
    public void parsePassed()
    {
         //***********Parse was successful*******************//
        if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "parsePassed");
        if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "parsePassed");
        //**************************************************************************//
    }

    /**
     * Cuts one row's text for a variable. For a single-byte code page it is a plain substring from
     * x of length delta, and the row must hold x+delta characters or substring throws. For a
     * double-byte code page, columns are counted with IsDBCSChar and both counts stop at the end
     * of the row. iVariableType does not affect the result.
     */
    public String pullStringFromIndexes(String stringScreenData, int iExtractXLocation, int iExtractXDelta, int iVariableType)
    {
      int iActualStart = iExtractXLocation;
      int iActualLength = iExtractXDelta;
      int iColumnCount = 0;
      int iScreenLength = 0;

      if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "pullStringFromIndexes");

      //If the code page in question is a DBCS code page, then convert the screen columns of the
      //extraction into character positions, as a double-byte character takes two columns

      if (booleanDBCSCodePageInUse)
      {
        if (HPubTracingOn)    Ras.trace(getClass().getName(), "pullStringFromIndexes", "DBCS Code Page In Use detected");

        // Example: the row "中文AB" with x=2 and delta=2 gives start 1, because '中' fills columns 0
        // and 1. It gives length 1, because '文' fills columns 2 and 3. The result is "文".
        iScreenLength = stringScreenData.length();

        //Determine the character index at which the extract starts
         iActualStart = 0;
         // Stops once the columns counted reach x. If a double-byte character covers column x, the
         // start moves past it.
         while (iActualStart < iScreenLength && iColumnCount < iExtractXLocation)
         {
           if (IsDBCSChar(stringScreenData.charAt(iActualStart)))
           {
            Ras.trace(getClass().getName(), "pullStringFromIndexes", "Extract Start - DBCS Character found");
            iColumnCount = iColumnCount + 2;
           }
           else
           {
            iColumnCount++;
           }
           iActualStart++;
         }

        //Determine the number of characters covered by the extract width
         iColumnCount = 0;
         // The width is counted from the start index just found, and the count is clamped so that
         // start plus length never goes past the row.
         iActualLength = 0;
         // A double-byte character that reaches past the last column is still included. With
         // delta=3 on "文AB" from the start, it takes '文' (2 columns) and 'A' (1 column).
         while (iActualLength < (iScreenLength - iActualStart) && iColumnCount < iExtractXDelta)
         {
           if (IsDBCSChar(stringScreenData.charAt(iActualStart + iActualLength)))
           {
            Ras.trace(getClass().getName(), "pullStringFromIndexes", "Extract Length - DBCS Character found");
            iColumnCount = iColumnCount + 2;
           }
           else
           {
            iColumnCount++;
           }
           iActualLength++;
         }

      }

      if (HPubTracingOn)    { Ras.trace(getClass().getName(), "pullStringFromIndexes", "extract start index: ", Integer.valueOf(iActualStart)); 
			      Ras.trace(getClass().getName(), "pullStringFromIndexes", "extract length: ", Integer.valueOf(iActualLength));
			      Ras.trace(getClass().getName(), "pullStringFromIndexes", "returning following string: ", stringScreenData.substring(iActualStart, iActualStart + iActualLength ));}
      if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "pullStringFromIndexes");
      // On the double-byte path the bounds are already clamped to the row.
      return stringScreenData.substring(iActualStart, iActualStart + iActualLength );
    }

    /**
     * Checks a variable's extract area against the extracted rows and then copies the data in.
     * Variables whose type is not 0 get one element appended per row. Type 0 variables have each
     * row's slice appended, with no separator, to whatever string they already hold.
     */
    public void pullVariableValueFromExtractData(HAOVariable tempHAOVariable, String [] stringArrayExtractData)
    {

              //Retrieve information needed to extract value from Variable
              int iExtractXLocation = tempHAOVariable.intXLocation;
              // X is a column offset and delta is its width in columns; Y is the first row and its
              // delta is the number of rows.
              int iExtractXDelta = tempHAOVariable.intXDelta;
              int iExtractYLocation = tempHAOVariable.intYLocation;
              int iExtractYDelta = tempHAOVariable.intYDelta;

              //Extract the value from the row's column values

              if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "pullVariableValueFromExtractData");

              //Verify that extraction requirements make sense prior to extraction, and abandon this data
              //in the event of failure

              if ((iExtractXDelta == 0) ||
                     (iExtractYDelta == 0) ||
                     (iExtractXLocation < 0) ||
                     (iExtractYLocation < 0) ||
                     (iExtractYLocation >= stringArrayExtractData.length) ||
                     (iExtractYLocation + iExtractYDelta > stringArrayExtractData.length))
              {
                     // Rejected when either delta is 0, a location is negative, or the rows run
                     // past the data; for example, 14 rows of data allow Y 0 with Y delta 14, but
                     // not Y delta 15. The column range is not checked here. The variable is left
                     // unchanged and the method returns.
                     new HPubErrorsToLog().handleMessage(oHttpServletRequest, stringBeanName, getClass().getName(), "pullVariableValueFromExtractData", "HOD_Macro_Error_2", HPubTracingOn);
                     if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "pullVariableValueFromExtractData");
                     return;
              }

              // Row-valued variables keep one vector entry per row; resetCurrentVariableValues
              // gives them a new empty vector for each run.
              if (tempHAOVariable.intVariableType != 0)
              {
                   for (int ii=0; ii < iExtractYDelta; ii++)
                   {
                      // Each row is cut with the same column offset and width.
                      String tempMultiValue = pullStringFromIndexes(stringArrayExtractData[iExtractYLocation + ii], iExtractXLocation, iExtractXDelta, tempHAOVariable.intVariableType);
                      if (HPubTracingOn)    Ras.trace(getClass().getName(), "pullVariableValueFromExtractData ", Integer.toString(ii), tempMultiValue);
                     tempHAOVariable.oMultiValues.addElement(tempMultiValue);
                   }
                 }

                 else
                 {

                   // The existing value is the starting point, so a second matching extract in the
                   // same run adds to the text instead of replacing it.
                   StringBuffer stringBuffer;

                   if (tempHAOVariable.stringValue == null)
                       stringBuffer = new StringBuffer("");
                   else
                       stringBuffer = new StringBuffer(tempHAOVariable.stringValue);

                   // One row or many gives the same concatenation; rows are joined with nothing
                   // between them.
                   if (iExtractYDelta != 1)
                   {
                   for (int i=0; i < iExtractYDelta; i++)
                   {
                     stringBuffer.append(pullStringFromIndexes(stringArrayExtractData[iExtractYLocation + i], iExtractXLocation, iExtractXDelta, tempHAOVariable.intVariableType));
                   }
                   }
                   else
                   {
                     stringBuffer.append(pullStringFromIndexes(stringArrayExtractData[iExtractYLocation], iExtractXLocation, iExtractXDelta, tempHAOVariable.intVariableType));
                   }

                   if (stringBuffer.toString() != null)
                   {
                      // The variable is left non-null even when the slice is empty.
                      tempHAOVariable.stringValue = stringBuffer.toString();
                   }

                   if (HPubTracingOn)    Ras.trace(getClass().getName(), "pullVariableValueFromExtractData", "Simple Variable Value Extracted: ", tempHAOVariable.stringValue);
                 }


              //Routine is completed, simply return to calling routine
              if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "pullVariableValueFromExtractData");
    }

    /**
     * Detaches and disposes the macro, then hands back the connection by end type: 0 returns it to
     * its source, 1 saves it in the web session under hPubEndChainName, and any other value does
     * neither. Each step checks its field for null and then nulls it, so a second call, for
     * example from finalize after an error path, does nothing.
     */
    public void releaseSessionToSessionManager(int intEndType)
    {

//This method is responsible for releasing the connection taken from the SessionManager and performing a decision to end the connection
//in the web session or allow the connection to be returned to the SessionManager's pool of connections


        if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "releaseSessionToSessionManager");
        try
        {
        // The macro must stop listening to the session before it is disposed.
        if (sessionHost != null)
        {
                if (HPubTracingOn)    Ras.trace(getClass().getName(), "releaseSessionToSessionManager", "Release HOD Session object");
                // A MacroException from any step in this try is ignored; the steps after it in the
                // try are skipped, but the connection is still handled below.
                sessionHost.removeCommListener(macroBean);
                sessionHost = null;
        }
        if (macroBean != null)
        {
                if (HPubTracingOn)    Ras.trace(getClass().getName(), "releaseSessionToSessionManager", "Release HOD Macro object");
                macroBean.removeMacroParseListener(this);
                macroBean.removeMacroRuntimeListener(this);
                // Disposing happens only after this object has removed itself as a listener, so no
                // callbacks run against a disposed macro.
                macroBean.dispose();
                macroBean = null;
        }
        } catch (MacroException e) {}

        // If a ConnException is thrown, oConn stays set, so a later call tries to release it
        // again.
        if (oConn != null)
        {
                if (HPubTracingOn)    Ras.trace(getClass().getName(), "releaseSessionToSessionManager", "Release HPub connection object");
                try
                {
                    switch (intEndType)
                    {
                        case 0:
                        {
          		            oConn.releaseConnectionToSource(oHttpServletRequest, this);
                            break;
                        }
                        case 1:
                        { 
                            oConn.saveConnectionInWebsession(oHttpServletRequest, hPubEndChainName, this);
                            break;
                        }
                        default:
                        {
                            break;
                        }
                    }
                    // cleanupHPubCommon runs only after the connection has been handed over
                    // without error.
                    oConn = null;
                    cleanupHPubCommon();
                } //end of try block
               	catch (ConnException ce)
                {
                  // A failed hand-back is logged only; hPubErrorOccurred is not set.
                  new HPubErrorsToLog().handleException(ce, oHttpServletRequest, stringBeanName, getClass().getName(), "releaseSessionToSessionManager", HPubTracingOn);
                } //end of catch statement
            } //end of if block
        if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "releaseSessionToSessionManager");
    }

    /**
     * Prepares variables for another run: outputs are cleared so the append-based extraction
     * starts empty.
     */
    public void resetCurrentVariableValues()
    {
      if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "resetCurrentVariableValues");

      // The last screen name is cleared too; hPubMacroMessage keeps its previous value.
      hPubErrorOccurred = 0;

//   Reset the last screen name to empty
      hPubScreenState = null;

//   Reset the current values for the output variables
      for (int i=0; i < vHAOVariables.size(); i++)
      {

           HAOVariable tempHAOVariable = (HAOVariable)vHAOVariables.elementAt(i);

           // Type 0 variables hold a single string; any other type holds rows in a vector.
           if (tempHAOVariable.intVariableType == 0)
           {
             // Input values such as keywordVar are kept, so a value set once is reused by later
             // runs unless it is set again.
             if (!tempHAOVariable.booleanInputVariable)
             {
                    tempHAOVariable.stringValue = null;
             }
           }
           else
           {
             // A new vector replaces the old one instead of emptying it, so an array returned by
             // an earlier accessor call is unaffected.
             tempHAOVariable.oMultiValues = new Vector();
           }
      }


      if (HPubTracingOn)    Ras.traceExit(getClass().getName(), "resetCurrentVariableValues");
      return;

    }


   //setKeywordVar method

   public void setKeywordVar(String stringValue)
   {
      // Clears the error flag like the getters do.
      hPubErrorOccurred = 0;
      // Called before the trace check on the next line.
      allowTracing();
      if (HPubTracingOn)    Ras.traceEntry(getClass().getName(), "setKeywordVar(String)", stringValue);

      // The value answers the keywordVar prompt in macroPromptEvent; if it is null or empty and
      // the prompt has no default, that prompt is skipped.
      keywordVar.stringValue = stringValue;
   }

//TraceListener Interface

    public void traceEvent(TraceEvent traceEvent)
    {
      // Macro trace events are forwarded to the connection when tracing is on, or whatever the
      // tracing setting when the message type is 5.
      int toTrace = traceEvent.getMsgType();
  
      if (HPubTracingOn || toTrace == 5)
         {
          // After release oConn is null, so later trace events are dropped.
          if (oConn != null)
              oConn.traceEvent(traceEvent);
         }
    }

 } //end of main class
