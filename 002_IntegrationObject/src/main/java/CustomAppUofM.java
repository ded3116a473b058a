/*
 * Swing applet, also runnable as a desktop application through main, that sends keyword input to a
 * RemoteUofM integration object on a server and shows the returned properties in a table. init
 * builds the widget tree lazily through the getJ… getters, and each getter creates its component
 * once and caches it in a field. A Submit click checks that the server URL can be reached, copies
 * the input table's name/value pairs into a new RemoteUofM by reflection, registers this applet as
 * the completion listener and starts the request. hPubReqComplete then rebuilds the shared
 * outputNames/outputValues/numOutputValues arrays that the output table model reads, and forces a
 * refresh.
 */
import IntegrationObject.RemoteUofM;

import com.ibm.HostPublisher.IntegrationObject.HPubReqCompleteEvent;
import com.ibm.HostPublisher.IntegrationObject.HPubReqCompleteListener;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class CustomAppUofM extends JApplet implements ActionListener,HPubReqCompleteListener, WindowListener {

	/**
	 * Dispatches on the event source with three independent checks. Only Submit starts a request;
	 * the two radio buttons just rewrite the servlet path field that submitButtonPressed later
	 * appends to the host name.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source.equals(this.ivjJButtonSubmit)){
			submitButtonPressed();		
		}
		if (source.equals(rWebSphere3)){
			this.ivjJTextFieldServlet.setText("/_IBM_HP_WebAdmin_/RIOServlet");
		}
		if (source.equals(rNotWebSphere3)){
			this.ivjJTextFieldServlet.setText("/servlet/RIOServlet");
		}
	}
	/**
	 * Caches the RemoteUofM Class object for the PropertyDescriptor lookups; it is filled the
	 * first time a property is set in submitButtonPressed.
	 */
	static Class remoteUofMClass;
	private JPanel ivjJAppletContentPane = null;
	private JButton ivjJButtonQueryInputs = null;
	private JButton ivjJButtonSubmit = null;
	private JLabel ivjJLabelInput = null;
	private JLabel ivjJLabelIOName = null;
	private JLabel ivjJLabelOutput = null;
	private JLabel ivjJLabelInputInst = null;
	private JLabel ivjJLabelServerIP = null;
	private JCheckBox ivjJCheckBoxChainSession = null;
	private JScrollPane ivjJScrollPaneOutput = null;
	private JScrollPane ivjJScrollPaneInput = null;
	private JTextField ivjJTextFieldServerIP = null;
	private JTextField ivjJTextFieldChainSession = null;
	private JTextField ivjJTextFieldServlet = null;
	private JTable ivjScrollPaneTableInput = null;
	private JTable ivjScrollPaneTableOutput = null;
	private JLabel ivjJLabelTitle = null;
	/**
	 * Input table model; it reads and writes the parallel inputNames/inputValues arrays.
	 */
	private TableModel inputDataModel = null;
	/**
	 * Output table model; its row count comes from numOutputValues, so that field must be updated
	 * together with the output arrays before a refresh is requested.
	 */
	public TableModel outputDataModel = null;
	
	/**
	 * inputNames[i] is the property name set on RemoteUofM and inputValues[i] is its value, so
	 * both arrays must always have the same length.
	 */
	String[] inputNames;
	String[] inputValues;
	String[] outputNames;
	String[] outputValues;
	/**
	 * Number of rows the output model reports; getValueAt answers "Error" for rows at or beyond
	 * it.
	 */
	public int numOutputValues;
	private JRadioButton rWebSphere3 = new JRadioButton();  
	private JRadioButton rNotWebSphere3 = new JRadioButton();
	private ButtonGroup group1 = new ButtonGroup(); 

/**
 * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can be used
 * inside an expression, as the lazy lookup of remoteUofMClass does.
 */
static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
public void destroy() {
	super.destroy();
}
public String getAppletInfo() {
	return "CustomAppUofM\n\n" +
	"Host Publisher Server Remote Integration Object\n" +
	"Sample Java Applet/Application\n";
}
/**
 * Builds the root panel once with a null layout, so every child is placed by its absolute
 * setBounds rectangle. Each getter called here creates its component on first use.
 */
private JPanel getJAppletContentPane() {
	if (ivjJAppletContentPane == null) {
		try {
			ivjJAppletContentPane = new JPanel();
			ivjJAppletContentPane.setName("JAppletContentPane");
			ivjJAppletContentPane.setLayout(null);
			// Both radio buttons are marked selected before they join the group. ButtonGroup.add
			// keeps the first selected member and deselects any later selected one, so the
			// WebSphere 3.X button ends up chosen, which matches the default servlet path.
			this.rWebSphere3.setSelected(true);
			this.rWebSphere3.setEnabled(true);
			this.rWebSphere3.addActionListener(this); 
			this.rWebSphere3.setText("WebSphere 3.X Server");
			this.rWebSphere3.setBounds(16,31,160,15);
			this.rNotWebSphere3.setSelected(true);
			this.rNotWebSphere3.setEnabled(true);
			this.rNotWebSphere3.addActionListener(this); 
			this.rNotWebSphere3.setText("WebSphere 1.X or 2.X Server");
			this.rNotWebSphere3.setBounds(180,31,200,15);
			group1.add(rWebSphere3); 
			group1.add(rNotWebSphere3); 
			ivjJAppletContentPane.add(rWebSphere3);
			ivjJAppletContentPane.add(rNotWebSphere3);
			ivjJAppletContentPane.add(getJLabelOutput(), getJLabelOutput().getName());
			ivjJAppletContentPane.add(getJLabelInputInst(), getJLabelInputInst().getName());
			ivjJAppletContentPane.add(getJLabelInput(), getJLabelInput().getName());
			ivjJAppletContentPane.add(getJLabelServerIP(), getJLabelServerIP().getName());
			ivjJAppletContentPane.add(getJCheckBoxChainSession(), getJCheckBoxChainSession().getName());
			ivjJAppletContentPane.add(getJLabelIOName(), getJLabelIOName().getName());
			ivjJAppletContentPane.add(getJTextFieldServerIP(), getJTextFieldServerIP().getName());
			ivjJAppletContentPane.add(getJTextFieldChainSession(), getJTextFieldChainSession().getName());
			ivjJAppletContentPane.add(getJTextFieldServlet(), getJTextFieldServlet().getName());
			ivjJAppletContentPane.add(getJButtonSubmit(), getJButtonSubmit().getName());
			ivjJAppletContentPane.add(getJButtonQueryInputs(), getJButtonQueryInputs().getName());
			ivjJAppletContentPane.add(getJScrollPaneInput(), getJScrollPaneInput().getName());
			ivjJAppletContentPane.add(getJScrollPaneOutput(), getJScrollPaneOutput().getName());
			ivjJAppletContentPane.add(getJLabelTitle(), getJLabelTitle().getName());
			// Runs after the setSize call in init, so the content pane ends up 426 by 454 pixels.
			resize(426, 454);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJAppletContentPane;
}
private JButton getJButtonQueryInputs() {
	if (ivjJButtonQueryInputs == null) {
		try {
			ivjJButtonQueryInputs = new JButton();
			ivjJButtonQueryInputs.setName("JButtonQueryInputs");
			ivjJButtonQueryInputs.setText("Query Inputs");
			ivjJButtonQueryInputs.setVisible(false); // no longer used
			ivjJButtonQueryInputs.setBounds(217, 403, 161, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJButtonQueryInputs;
}
private JButton getJButtonSubmit() {
	if (ivjJButtonSubmit == null) {
		try {
			ivjJButtonSubmit = new JButton();
			ivjJButtonSubmit.setName("JButtonSubmit");
			ivjJButtonSubmit.setText("Submit");
			ivjJButtonSubmit.setBounds(40, 433, 153, 25);
			// Clicks reach actionPerformed, which matches the source against this field.
			ivjJButtonSubmit.addActionListener(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJButtonSubmit;
}
private JCheckBox getJCheckBoxChainSession() {
	if (ivjJCheckBoxChainSession == null) {
		try {
			ivjJCheckBoxChainSession = new JCheckBox();
			ivjJCheckBoxChainSession.setName("JCheckBoxChainSession");
			ivjJCheckBoxChainSession.setText("Session for Chaining:");
			// Starts unchecked, so a fresh session is used unless the user opts into chaining.
			ivjJCheckBoxChainSession.setSelected(false);
			ivjJCheckBoxChainSession.setBounds(16, 400, 147, 15);
			ivjJCheckBoxChainSession.setHorizontalAlignment(javax.swing.JCheckBox.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJCheckBoxChainSession;
}
private JLabel getJLabelIOName() {
	if (ivjJLabelIOName == null) {
		try {
			ivjJLabelIOName = new JLabel();
			ivjJLabelIOName.setName("JLabelIOName");
			ivjJLabelIOName.setText("Servlet Name:");
			ivjJLabelIOName.setBounds(32, 80, 160, 15);
			ivjJLabelIOName.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabelIOName;
}
private JLabel getJLabelInput() {
	if (ivjJLabelInput == null) {
		try {
			ivjJLabelInput = new JLabel();
			ivjJLabelInput.setName("JLabelInput");
			ivjJLabelInput.setText("Input Properties:");
			ivjJLabelInput.setBounds(42, 98, 334, 15);
			ivjJLabelInput.setHorizontalAlignment(javax.swing.JLabel.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabelInput;
}
private JLabel getJLabelInputInst() {
	if (ivjJLabelInputInst == null) {
		try {
			ivjJLabelInputInst = new JLabel();
			ivjJLabelInputInst.setName("JLabelInputInst");
			ivjJLabelInputInst.setText("Press Tab or Enter after changing Input Properties");
			ivjJLabelInputInst.setBounds(42, 222, 331, 15);
			ivjJLabelInputInst.setHorizontalAlignment(javax.swing.JLabel.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabelInputInst;
}
private JLabel getJLabelOutput() {
	if (ivjJLabelOutput == null) {
		try {
			ivjJLabelOutput = new JLabel();
			ivjJLabelOutput.setName("JLabelOutput");
			ivjJLabelOutput.setText("Output Properties After Query:");
			ivjJLabelOutput.setBounds(42, 240, 331, 15);
			ivjJLabelOutput.setHorizontalAlignment(javax.swing.JLabel.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabelOutput;
}
private JLabel getJLabelServerIP() {
	if (ivjJLabelServerIP == null) {
		try {
			ivjJLabelServerIP = new JLabel();
			ivjJLabelServerIP.setName("JLabelServerIP");
			ivjJLabelServerIP.setText("Server IP Name:");
			ivjJLabelServerIP.setBounds(45, 56, 147, 15);
			ivjJLabelServerIP.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabelServerIP;
}
private JLabel getJLabelTitle() {
	if (ivjJLabelTitle == null) {
		try {
			ivjJLabelTitle = new JLabel();	
			ivjJLabelTitle.setName("JLabelTitle");
			// Appends the runtime class name, for example "class CustomAppUofM", to the title
			// text.
			ivjJLabelTitle.setText("Remote Integration Object:"+this.getClass().toString());
			ivjJLabelTitle.setBounds(16, 11, 377, 15);
			ivjJLabelTitle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjJLabelTitle.setHorizontalAlignment(javax.swing.JLabel.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabelTitle;
}
private JScrollPane getJScrollPaneOutput() {
	if (ivjJScrollPaneOutput == null) {
		try {
			ivjJScrollPaneOutput = new JScrollPane();
			ivjJScrollPaneOutput.setName("JScrollPaneOutput");
			// Both scroll bars stay visible because auto-resize is switched off for the output
			// table after a reply, so wide columns scroll horizontally.
			ivjJScrollPaneOutput.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			ivjJScrollPaneOutput.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			ivjJScrollPaneOutput.setBounds(40, 267, 338, 112);
			// The field is assigned before this call, so the nested getJScrollPaneOutput calls
			// here and inside getScrollPaneTableOutput return the cached pane instead of
			// recursing.
			getJScrollPaneOutput().setViewportView(getScrollPaneTableOutput());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPaneOutput;
}
private JScrollPane getJScrollPaneInput() {
	if (ivjJScrollPaneInput == null) {
		try {
			ivjJScrollPaneInput = new JScrollPane();
			ivjJScrollPaneInput.setName("JScrollPaneInput");
			ivjJScrollPaneInput.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			ivjJScrollPaneInput.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			ivjJScrollPaneInput.setBounds(40, 125, 338, 98);
			// Same pattern as the output pane: the field already holds the pane, so the nested
			// getter calls don't build a second one.
			getJScrollPaneInput().setViewportView(getScrollPaneTableInput());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPaneInput;
}
private JTextField getJTextFieldChainSession() {
	if (ivjJTextFieldChainSession == null) {
		try {
			// Filled with the session ID of each reply by hPubReqComplete, so a later chained
			// request can reuse it.
			ivjJTextFieldChainSession = new JTextField("");
			ivjJTextFieldChainSession.setName("JTextFieldChainSession");
			ivjJTextFieldChainSession.setBounds(170, 400, 206, 19);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextFieldChainSession;
}
private JTextField getJTextFieldServerIP() {
	if (ivjJTextFieldServerIP == null) {
		try {
			ivjJTextFieldServerIP = new JTextField("localhost");
			ivjJTextFieldServerIP.setName("JTextFieldServerIP");
			ivjJTextFieldServerIP.setBounds(210, 53, 168, 19);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextFieldServerIP;
}
private JTextField getJTextFieldServlet() {
	if (ivjJTextFieldServlet == null) {
		try {
			// Default path matches the radio button selected at startup. The path is appended
			// directly after the host in submitButtonPressed.
			ivjJTextFieldServlet = new JTextField("/_IBM_HP_WebAdmin_/RIOServlet");
			ivjJTextFieldServlet.setName("JTextFieldServlet");
			ivjJTextFieldServlet.setBounds(210, 78, 168, 19);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextFieldServlet;
}
/**
 * Returns name, type and description triples for the two applet parameters.
 */
public String[][] getParameterInfo() {
	String[][] pinfo =
	{
		{"RIOServer",  "String",   "Server IP Address"},
		{"RIOIntegrationObject",  "String",   "Integration Object Name"},
	};
return pinfo;
}
private JTable getScrollPaneTableInput() {
	if (ivjScrollPaneTableInput == null) {
		try {
			// Seeds a single input row, keywordVar with an empty value. The name must match a bean
			// property of RemoteUofM, because submitButtonPressed resolves its setter by
			// introspection.
			inputNames=new String[1];
			inputValues=new String[1];
			inputNames[0]="keywordVar";
			inputValues[0]="";
			// Anonymous model over the input arrays; it reads the fields at call time, so
			// reassigning the arrays changes what the table shows.
			inputDataModel = new AbstractTableModel() {
				// These methods always need to be implemented.
				public int getColumnCount() { return 2;}
     
				// The header titles of the columns
				public String getColumnName(int col) { if (col == 0) {
					return "Input Name";}
					else if (col == 1) {return "Input Value";}
					else {return "Undefined";}}
     
				// One row per input name; with the seeded arrays this is 1.
				public int getRowCount() { return inputNames.length;}

				// Column 0 shows the property name, column 1 its value, and any other column null.
				public Object getValueAt(int row, int col) {
						if (col == 0) {return inputNames[row];}
						else { if (col == 1) {return inputValues[row];}
						else	return null;}}
				
// Only the value column is editable.
				public boolean isCellEditable(int row, int col) {
					if (col == 1) {return true;}
					else	return false;
				}
     
				// A column 0 edit only fires an update and stores nothing, so names cannot change.
				// A column 1 edit is written into inputValues, which submitButtonPressed reads.
				// The table calls this only once the cell editor stops, hence the Tab or Enter
				// instruction on screen.
				public void setValueAt(Object value, int row, int col) {
					if (col == 0) {
						this.fireTableCellUpdated(row, col);
					}
					else if (col == 1) {
						inputValues[row] = (String)value;
						System.out.println("changing inputValues["+row+"] to "+value);
						this.fireTableCellUpdated(row, col);
					}
				}
			};
			
			ivjScrollPaneTableInput = new JTable(inputDataModel);
			ivjScrollPaneTableInput.setName("ScrollPaneTableInput");
			// Installs the table header in the scroll pane's header slot so the column titles stay
			// visible while the rows scroll.
			getJScrollPaneInput().setColumnHeaderView(ivjScrollPaneTableInput.getTableHeader());
			getJScrollPaneInput().getViewport().setBackingStoreEnabled(true);
			ivjScrollPaneTableInput.setCellSelectionEnabled(true);
			ivjScrollPaneTableInput.setColumnSelectionAllowed(true);
			ivjScrollPaneTableInput.setBounds(0,0,392,139);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPaneTableInput;
}
private JTable getScrollPaneTableOutput() {
      if (ivjScrollPaneTableOutput == null) {
	      
				// Starts with one blank row so the empty table has a visible row before the first
				// reply.
				outputNames=new String[1];
				outputValues=new String[1];
				outputNames[0]="";
				outputValues[0]="";
				numOutputValues=1;
        
        try {
          outputDataModel = new AbstractTableModel() {
            public int getColumnCount() { return 2;}
     
            // The header titles of the columns
            public String getColumnName(int col) { if (col == 0) {
              return "Output Name";}
              else if (col == 1) {return "Output Value";}
              else {return "Undefined";}}
     
            // Driven by the shared numOutputValues field rather than by the array length.
            public int getRowCount() { return numOutputValues;}
			
            // A negative row is a refresh signal, not a lookup. Firing both data-changed and
            // structure-changed makes the JTable re-read the row count and rebuild its columns
            // from the newly assigned arrays.
            public Object getValueAt(int row, int col) {
              if(row<0) // a negative row is used as a request to refresh the table
              {
                fireTableDataChanged();
                fireTableStructureChanged() ;
                return null;
              }
              if (col == 0) 
              { 
                // Guards against a row count that exceeds the arrays.
                if(row < numOutputValues)
                return outputNames[row];
                else return "Error";
              }
              else if (col == 1) 
              { 
                if(row < numOutputValues)
                return outputValues[row];
                else return "Error";
              }
              else return null;
            }

            // Stores only column 1 values. The output table shows reply data, so edits here are
            // not sent anywhere.
            public void setValueAt(Object value, int row, int col) {
              if (col == 0) {
                this.fireTableCellUpdated(row, col);
              }
              else if (col == 1) {
                outputValues[row] = (String)value;
                this.fireTableCellUpdated(row, col);
              }
            }
          };
          ivjScrollPaneTableOutput = new JTable(outputDataModel);
          ivjScrollPaneTableOutput.setName("ScrollPaneTableOutput");
          getJScrollPaneOutput().setColumnHeaderView(ivjScrollPaneTableOutput.getTableHeader());
          getJScrollPaneOutput().getViewport().setBackingStoreEnabled(true);
          ivjScrollPaneTableOutput.setBounds(0, 0, 450, 400);
        } catch (java.lang.Throwable ivjExc) 
        {
          handleException(ivjExc);
        }
      }
      return ivjScrollPaneTableOutput;
}
/**
 * Completion callback registered in submitButtonPressed. The event source is the RemoteUofM that
 * ran the request. It copies the session ID into the chaining field, then flattens the reply
 * properties into name/value rows and refreshes the output table.
 */
public void hPubReqComplete(HPubReqCompleteEvent evt) 
{
		System.out.println("Enter CustomAppUofM.hPubReqComplete");
		RemoteUofM theUofM = (RemoteUofM) evt.getSource();
		int numProps=0;

		//for hPubChainSession
		String modifiedSessionId = theUofM.getSessionID();  
		// Stored so that ticking the chaining box sends the same session with the next Submit.
		ivjJTextFieldChainSession.setText(modifiedSessionId);
		System.out.println( "Session ID is [" + modifiedSessionId + "]" );     

		// The scalar properties are wrapped in one-element arrays so the loop below can treat
		// every property alike. Because of their length, they are emitted only when i is 0.
		String[] category = new String[1];
		category[0]=String.valueOf(theUofM.getCategory());
		String[] resultsTable = new String[1];
		resultsTable[0]=String.valueOf(theUofM.getResultsTable());
		String[] resultsTabletitle= theUofM.getResultsTabletitle();
		String[] resultsTablecdate=theUofM.getResultsTablecdate();
		String[] resultsTableauthor=theUofM.getResultsTableauthor();
		String[] numberResults= new String[1];
		numberResults[0]=String.valueOf(theUofM.getNumberResults());
		
		// Sizes the arrays for at most six rows per title plus three error rows, and
		// numOutputValues is set to the same number. For two titles that is 2*6+3 = 15. If there
		// are no titles the loop body never runs, so only the three error rows are written.
		outputNames = new String[resultsTabletitle.length*6+3];
		outputValues = new String[resultsTabletitle.length*6+3];		
		numOutputValues = resultsTabletitle.length*6+3;
		// Each array is emitted only while i is within its length. With two titles, two dates and
		// two authors, i=0 writes six rows and i=1 writes three (title, cdate, author), so
		// numProps is 9 when the loop ends. Dates or authors beyond the title count are never
		// shown.
		for(int i=0; i<resultsTabletitle.length;i++)
		{
			if(category.length>i) outputNames[numProps] = "category";
			if(category.length>i) outputValues[numProps++] = category[i];
			if(resultsTable.length>i) outputNames[numProps] = "resultsTable";
			if(resultsTable.length>i) outputValues[numProps++] = resultsTable[i];
			if(resultsTabletitle.length>i) outputNames[numProps] = "resultsTabletitle";
			if(resultsTabletitle.length>i) outputValues[numProps++] = resultsTabletitle[i];
			if(resultsTablecdate.length>i) outputNames[numProps] = "resultsTablecdate";
			if(resultsTablecdate.length>i) outputValues[numProps++] = resultsTablecdate[i];
			if(resultsTableauthor.length>i) outputNames[numProps] = "resultsTableauthor";
			if(resultsTableauthor.length>i) outputValues[numProps++] = resultsTableauthor[i];
			if(numberResults.length>i) outputNames[numProps] = "numberResults";
			if(numberResults.length>i) outputValues[numProps++] = numberResults[i];	
		}
		//find error

		outputNames[numProps] = "hPubErrorOccurred";
		// The error fields always follow the property rows; with the example above they take rows
		// 9 to 11.
		outputValues[numProps++] = theUofM.getHPubErrorOccurred();
		outputNames[numProps] = "hPubErrorMessage";
		outputValues[numProps++] =  theUofM.getHPubErrorMessage();
		outputNames[numProps] = "hPubErrorException";
		outputValues[numProps++] = theUofM.getHPubErrorException();

//Finally reset the size of the JTable	
		ivjScrollPaneTableOutput.setMinimumSize(new Dimension(400, 200 ));
		ivjScrollPaneTableOutput.setSize(new Dimension(400, 200 ));
                // Called before and after the refresh so the columns are refitted once the new
                // rows are in place.
                ivjScrollPaneTableOutput.sizeColumnsToFit(0);
// AUTO_RESIZE_OFF is turned on for table.
                ivjScrollPaneTableOutput.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		ivjScrollPaneTableOutput.setPreferredScrollableViewportSize(new Dimension(400, 200) );
		// The negative row makes the model fire its refresh events and return null, so the table
		// picks up the reassigned arrays and row count.
		outputDataModel.getValueAt(-1,-1); // try to stimulate refresh
	ivjScrollPaneTableOutput.sizeColumnsToFit(0);
}
private void handleException(Throwable exception) {
}
/**
 * Applet entry point. main calls it directly as well, before start.
 */
public void init() {
	try {
		setName("CustomAppUofM");
		// Later overridden by the resize inside getJAppletContentPane, which runs while this
		// statement's argument is evaluated.
		setSize(426, 451);
		setContentPane(getJAppletContentPane());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Runs the applet without a browser by placing it in an AWT Frame. The applet is also the window
 * listener, so closing the frame ends the process through windowClosing.
 */
public static void main(String[] args) {
	CustomAppUofM applet = new CustomAppUofM();
	Frame aFrame = new Frame("Host Publisher Remote Integration Object Application");
	aFrame.addWindowListener(applet);
	aFrame.add("Center", applet);
	aFrame.setSize(400,500);
	// Calls the applet lifecycle by hand, init and then start, because no applet container is
	// present.
	applet.init();
	applet.start();
	aFrame.show();
	aFrame.invalidate();
	applet.invalidate();
}
/**
 * Invalidates, repaints and re-lays out so the absolutely positioned components are drawn after
 * start.
 */
public void start() {
	super.start();
	this.invalidate();
	this.repaint();
	this.doLayout();
}
public void stop() {
	super.stop();
}
/**
 * Runs on the event thread. It shows a wait cursor for one second, then restores the default
 * cursor before any network work.
 */
public void submitButtonPressed() {
   System.out.println("Submit Button Pressed");
   this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   try { Thread.sleep(1000L);}
   catch (Exception e) {;}
   this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	try {			
		String serverUrl = "http://"+this.ivjJTextFieldServerIP.getText()+this.ivjJTextFieldServlet.getText();
			// Opening and closing a stream checks that the server answers. On failure the output
			// arrays are replaced by three diagnostic rows, a refresh is forced through the
			// negative-row signal, and the method returns without creating a RemoteUofM.
			try{ new URL(serverUrl).openStream().close();
			} catch (Exception e) {System.err.println(e);
			                                        System.out.println(e);
												outputNames = new String[3];
												outputValues = new String[3];
												outputNames[0]="Connection Error:";
												outputNames[1]="TCP/IP Information";
												outputNames[2]="Possible Cause:";
												outputValues[0] = "Unable to connect with "+serverUrl;
												outputValues[1]=e+": "+e.getMessage();
												outputValues[2]="Ensure correct Server IP Name (:port may be also be specified) and correct WebSphere version";
												numOutputValues=3;
												ivjScrollPaneTableOutput.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
												outputDataModel.getValueAt(-1,-1); // try to stimulate refresh
												return;
												}
			System.out.println("Server IP Verified");
			RemoteUofM customInputObj = new RemoteUofM(new URL(serverUrl));
			// The session ID is applied only when the box is ticked and the text has more than one
			// character, so a single-character entry is ignored.
			if(this.getJCheckBoxChainSession().isSelected() && this.getJTextFieldChainSession().getText()!=null && this.getJTextFieldChainSession().getText().length()>1)
			{customInputObj.setSessionID(this.getJTextFieldChainSession().getText());}
			// Sets each input on the request object by name. PropertyDescriptor(String, Class)
			// needs both a getter and a setter for the name, for example getKeywordVar and
			// setKeywordVar. If it throws, the outer catch ends the submit before the request
			// starts.
			for(int propindex=0; propindex < inputNames.length; propindex++)
				{
					Object[] args = new Object[1];
					args[0] = inputValues[propindex];
						System.out.println("Setting "+inputNames[propindex]+" to "+inputValues[propindex]);
						// Loads the RemoteUofM class once and keeps it in the static field for
						// later lookups.
						PropertyDescriptor p = new PropertyDescriptor(inputNames[propindex], ( remoteUofMClass!=null?remoteUofMClass:( remoteUofMClass = classForName("IntegrationObject.RemoteUofM") )  ));
						Method method = p.getWriteMethod();
						try{
						// A failing setter is only logged; the loop goes on with the next input.
						method.invoke(customInputObj, args);
			} catch (Exception e) {
												  e.printStackTrace();
												 }
				}
			// The listener must be registered before the start call, so hPubReqComplete receives
			// the completion event.
			customInputObj.addHPubReqCompleteListener(this);
			// Starts the request; the results are handled in hPubReqComplete, not here.
			customInputObj.hPubStartPerformed(null);
	}
	catch(Exception e) {
		System.out.println(e.getMessage());
		e.printStackTrace();
	}
	System.out.println("End of SubmitButtonPressed()");
}
/* WINDOW LISTENER METHODS */
public void windowActivated(WindowEvent evt)
{
	// Re-lays out the applet whenever its frame gains focus, the same steps start performs.
	this.invalidate();
	this.repaint();
	this.doLayout();
}
public void windowClosed(WindowEvent evt)
{
}
public void windowClosing(WindowEvent evt)
{
	// Exits the JVM, which also ends the application started from main.
	System.exit(0);
}
public void windowDeactivated(WindowEvent evt)
{
}
public void windowDeiconified(WindowEvent evt)
{
}
public void windowIconified(WindowEvent evt)
{
}
public void windowOpened(WindowEvent evt)
{
}
}
