package IntegrationObject;

import com.ibm.HostPublisher.IntegrationObject.HPubReqCompleteEvent;
import com.ibm.HostPublisher.IntegrationObject.HPubReqCompleteListener;
import com.ibm.HostPublisher.IntegrationObject.HPubStartEvent;
import com.ibm.HostPublisher.xml.RIOInputProperties;
import com.ibm.HostPublisher.xml.RIOOutputProperties;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * Remote Integration Object for "IntegrationObject.UofM".  The input properties
 * are sent to the HostPublisher server at the given URL and the returned output
 * properties are exposed through the getter methods.
 */

public class RemoteUofM implements Runnable
{


    // Holds a Vector of objects interested in knowing when the results have been processed.

    Vector                  _listenerList = new Vector();

    // These are the properties being sent to the HostPublisher Server.

    RIOInputProperties      _inputs;

    // These are the properties returned by the HostPublisher Server.

    RIOOutputProperties     _outputs = null;

    // Holds the location of the HostPublisher Server to connect to.

    URL remoteHostURL = null;

    // This is the RemoteUofM class constructor method.

    public RemoteUofM() throws MalformedURLException, IOException
    {
        // This constructor leaves _inputs null. Call setURL before the input setters, setSessionID
        // or processing.
        super();
    }

    // This constructor takes the url of the HostPublisher remote server.

    public RemoteUofM(URL url) throws MalformedURLException, IOException
    {
        super();
        remoteHostURL = url;
        try
        {
            _inputs = new RIOInputProperties("IntegrationObject.UofM",url);
        }
        catch(Exception e)
        {
            // Any failure is rethrown as an IOException carrying only the original message.
            throw new IOException(e.getMessage());
        }
    }

    // Processes the request on the calling thread.

    public void DoTheWork()
    {
        // This blocks the caller until the server replies and listeners have been notified.
        processRequest();
    }

    // This method allows for a listener to be added to this bean so that it knows when the
    // RIO has completed its request.

    public synchronized void addHPubReqCompleteListener( HPubReqCompleteListener listener )
    {
        _listenerList.addElement( listener );
    }

    // This method is called to notify all listeners interested in knowing when the 
    // RIO has just completed its request.

    protected void fireHPubReqCompleteEvent( HPubReqCompleteEvent hPubReqComplete )
    {
        // Listeners run outside the lock, on whichever thread ran processRequest. A listener added
        // during notification is first called on the next event.
        Vector list;

        synchronized( this )
        {
            // Make a clone inside the synchronized block so that
            // listeners can add/remove from the listener vector safely.

            list = (Vector) _listenerList.clone();
        }
        // Notify all our listeners about the completion of the RIO Post request.

        for( int i = 0; i < list.size(); i++ )
            ( (HPubReqCompleteListener) list.elementAt( i ) ).hPubReqComplete( hPubReqComplete );
    }

    // The getters return null (or 0) until a request has been processed.

    public String getCategory()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            // Each output value is stored as an array, and the scalar value is its first element.
            String temp[] = (String[]) _outputs.get("category");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getEncoding()
    {
        String retVal = null;
        // The encoding comes from the input properties, so it is available before any request.
        if ( _inputs != null )
            retVal = _inputs.getEncoding();
        return retVal;
    }

    public String getHPubBeanType()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("hPubBeanType");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getHPubEndChainName()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("hPubEndChainName");
            retVal = temp[0];
        }
        return retVal;
    }

    public int getHPubEndType()
    {
        int retVal = 0;
        if ( _outputs != null )
        {
            // Numeric outputs are stored as int arrays, while the matching setter sends a String.
            int temp[] = (int[]) _outputs.get("hPubEndType");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getHPubErrorException()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("hPubErrorException");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getHPubErrorMessage()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("hPubErrorMessage");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getHPubErrorOccurred()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("hPubErrorOccurred");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getHPubMacroMessage()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("hPubMacroMessage");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getHPubOutputParmSuffix()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("hPubOutputParmSuffix");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getHPubScreenState()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("hPubScreenState");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getHPubStartChainName()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("hPubStartChainName");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getHPubStartPoolName()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("hPubStartPoolName");
            retVal = temp[0];
        }
        return retVal;
    }

    public int getHPubStartType()
    {
        int retVal = 0;
        if ( _outputs != null )
        {
            int temp[] = (int[]) _outputs.get("hPubStartType");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getHPubXMLProperties()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("hPubXMLProperties");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getKeywordVar()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("keywordVar");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getNumberResults()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("numberResults");
            retVal = temp[0];
        }
        return retVal;
    }

    public String getResultsTable()
    {
        String retVal = null;
        if ( _outputs != null )
        {
            String temp[] = (String[]) _outputs.get("resultsTable");
            retVal = temp[0];
        }
        return retVal;
    }

    /**
     * This returns the whole column array, whereas the indexed form returns one element.
     */
    public String [] getResultsTableauthor()
    {
        if ( _outputs != null )
        {
            return (String[]) _outputs.get("resultsTableauthor");
        }
        return null;
    }

    public synchronized String getResultsTableauthor(int index)
    {
        if ( _outputs != null )
        {
            String temp [] = (String[]) _outputs.get("resultsTableauthor");
            // The index must be less than the array length, or the array access throws.
            return temp[index];
        }
        return null;
    }

    public String [] getResultsTablecdate()
    {
        if ( _outputs != null )
        {
            return (String[]) _outputs.get("resultsTablecdate");
        }
        return null;
    }

    public synchronized String getResultsTablecdate(int index)
    {
        if ( _outputs != null )
        {
            String temp [] = (String[]) _outputs.get("resultsTablecdate");
            return temp[index];
        }
        return null;
    }

    public String [] getResultsTabletitle()
    {
        if ( _outputs != null )
        {
            return (String[]) _outputs.get("resultsTabletitle");
        }
        return null;
    }

    public synchronized String getResultsTabletitle(int index)
    {
        if ( _outputs != null )
        {
            String temp [] = (String[]) _outputs.get("resultsTabletitle");
            return temp[index];
        }
        return null;
    }

    public String getSessionID()
    {
        if ( _outputs != null )
            return _outputs.getSessionID();
        return null;
    }

    public URL getURL()
    {
        return remoteHostURL;
    }

    // Starts processing the request on a new thread.

    public void hPubStartPerformed(HPubStartEvent hPubStart)      
    {
        ( new Thread( this ) ).start();
    }

    // This is the processRequest() method.  It is called to make the bean perform
    // the work (communicate with remote HPub server).  This method is meant to be called
    // separate threaded via the run() method.

    public void processRequest()
    {
        try
        {
            // _outputs is assigned before listeners are notified, so getters called from a
            // listener see the new results. If this constructor throws, _outputs keeps its
            // previous value and no event is fired.
            _outputs = new RIOOutputProperties(_inputs);

            // Notify all our listeners about the results availability.

            fireHPubReqCompleteEvent( new HPubReqCompleteEvent( this ) );
        }
        catch (Exception e)
        {
            // A failure reaches the caller of DoTheWork. On the thread of hPubStartPerformed it ends
            // the thread, which prints it, and no completion event is fired.
            throw new RuntimeException(e);
        }
    }

    // This method allows for a listener that was listening for when the RIO has completed
    // its work to be removed before it gets notified of the completion.

    public synchronized void removeHPubReqCompleteListener( HPubReqCompleteListener hPubReqComplete )
    {
        _listenerList.removeElement( hPubReqComplete );
    }

    // This run() method is used to keep the remote call threaded.

    public void run()
    {
        // Each hPubStartPerformed call starts a new thread here. Concurrent runs share the same
        // _inputs and replace _outputs.
        processRequest();
    }

    public void setEncoding(String encoding)
    {
        // When no URL has been given yet, the encoding is silently ignored.
        if ( _inputs != null )
            _inputs.setEncoding(encoding);
    }

    /**
     * Input values are put as Strings directly into the input table, which needs _inputs to be
     * non-null.
     */
    public void setHPubEndType(String hPubEndType)
    {
        _inputs.put("hPubEndType",hPubEndType);
    }

    public void setHPubStartPoolName(String hPubStartPoolName)
    {
        _inputs.put("hPubStartPoolName",hPubStartPoolName);
    }

    public void setHPubStartType(String hPubStartType)
    {
        _inputs.put("hPubStartType",hPubStartType);
    }

    public void setKeywordVar(String keywordVar)
    {
        _inputs.put("keywordVar",keywordVar);
    }

    public void setSessionID(String sessionID)
    {
        // This also needs _inputs to be non-null, and setURL afterwards discards it.
        _inputs.setSessionID(sessionID);
    }

    // This setter is used to give the RemoteUofM class the location of the
    // HostPublisher server; it recreates the input properties for that URL.

    public void setURL(URL url) throws MalformedURLException, IOException
    {
        // The URL is stored before the input properties are rebuilt. If rebuilding fails, getURL
        // reports the new URL while _inputs still holds the old properties. Rebuilding also
        // discards earlier setter values and the session ID, so call this before the other
        // setters.
        remoteHostURL = url;
        try
        {
            _inputs = new RIOInputProperties("IntegrationObject.UofM",url);
        }
        catch(Exception e)
        {
            throw new IOException(e.getMessage());
        }

    }


}
