/*
 * Supplies JavaBeans metadata for the UofM class so that bean tools see its superclass's bean
 * info, one request-complete event set, three methods and sixteen properties. Display names and
 * short descriptions come from a resource bundle in the default locale. The classes involved are
 * looked up by name and cached in static fields shared by every instance. Each getter builds new
 * descriptors on every call and returns null when introspection fails.
 */
package IntegrationObject;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.ResourceBundle;

public class UofMBeanInfo extends SimpleBeanInfo {
  /**
   * Loaded once per instance, so a missing bundle fails construction with
   * MissingResourceException; a missing key throws the same exception, which only
   * getPropertyDescriptors catches.
   */
  ResourceBundle res = ResourceBundle.getBundle("com.ibm.HostPublisher.IntegrationObject.HPub_Resources", Locale.getDefault() );

      
  /**
   * Filled on first use by the x!=null?x:(x=loadClass(...)) idiom in the methods below and then
   * reused; the fields are not synchronized, so two threads may both perform the lookup.
   */
  static Class uofMClass; static Class hPubCommonClass; static Class hPubReqCompleteListenerClass;
  
  /**
   * Turns the checked ClassNotFoundException into an Error so the lookup can sit inside the inline
   * expressions; that Error escapes every catch in this class, including catch(Exception).
   */
  static Class loadClass(String s)
    // Standard helper method for forName.
    {
    try{ return Class.forName(s); }
    catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }

  //return array of superclass BeanInfos
  public BeanInfo[] getAdditionalBeanInfo()
    {
    try
      {
      // Introspecting UofM's superclass lets tools merge the inherited features with the ones
      // described here.
      BeanInfo hPubBeanInfo = Introspector.getBeanInfo((uofMClass!=null?uofMClass:(uofMClass=loadClass("IntegrationObject.UofM"))).getSuperclass());
      return new BeanInfo[] { hPubBeanInfo } ;
      }
    catch(IntrospectionException e) { e.printStackTrace(); return null; }
    }

public EventSetDescriptor[] getEventSetDescriptors()
    {
    try
      {
      // The constructor derives the add and remove registration method names on HPubCommon from
      // the listener type's name and requires hPubReqComplete on that listener; if any of them is
      // absent it throws IntrospectionException and the method returns null.
      EventSetDescriptor complete = new EventSetDescriptor
	(hPubCommonClass!=null?hPubCommonClass:(hPubCommonClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubCommon")),
	 "requestComplete",
	 hPubReqCompleteListenerClass!=null?hPubReqCompleteListenerClass:(hPubReqCompleteListenerClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubReqCompleteListener")),
	 "hPubReqComplete");
      complete.setDisplayName(res.getString("reqCompleteName"));
      complete.setShortDescription(res.getString("reqCompleteDesc"));
      return new EventSetDescriptor [] { complete };
    	}
    catch(IntrospectionException e) { System.out.println(e); return null; }
    }

        
/**
 * Scans the public methods, inherited ones included, and returns the first whose name matches.
 * With overloads the result depends on the unspecified order of getMethods, and no match throws
 * IntrospectionException.
 */
Method getMethod(Class clazz, String s) throws IntrospectionException {
    //Returns the first public method with the given name.
  Method ms[] = clazz.getMethods();
  for(int i=0; i<ms.length; i++) if(ms[i].getName().equals(s)) return ms[i];
    throw new IntrospectionException("No method \"" + s);
    }
public MethodDescriptor[] getMethodDescriptors()
    {
    try
      {
      // If any of the three names is not found, the single catch discards all three descriptors
      // and the method returns null rather than a partial array.
      MethodDescriptor procReq = new MethodDescriptor
	(getMethod((hPubCommonClass!=null?hPubCommonClass:(hPubCommonClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubCommon"))),"processRequest"));
      procReq.setShortDescription(res.getString("procReqDesc"));
      MethodDescriptor doHPTrans = new MethodDescriptor
	(getMethod((hPubCommonClass!=null?hPubCommonClass:(hPubCommonClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubCommon"))),"doHPTransaction"));
      doHPTrans.setShortDescription(res.getString("doHPTransDesc"));
      MethodDescriptor hPubStartPerf = new MethodDescriptor
	(getMethod((hPubCommonClass!=null?hPubCommonClass:(hPubCommonClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubCommon"))),"hPubStartPerformed"));
      hPubStartPerf.setShortDescription(res.getString("hPubStartPerfDesc"));
      return new MethodDescriptor[] { procReq, doHPTrans, hPubStartPerf };
      }
    catch(IntrospectionException e) { e.printStackTrace(); return null; }
    }
      

public PropertyDescriptor[] getPropertyDescriptors()
    {
    try
      {
       // UofM is loaded with Class.forName here instead of through the cache, so a
       // ClassNotFoundException is an Exception, is caught at the end and yields null.
       String packageName = "IntegrationObject";
      String hvpdesc = res.getString("hPubHODVariablePropDesc");
      // A null write method makes the property read-only; all seven UofM data properties share the
      // description hvpdesc.
      PropertyDescriptor resultsTable = 
     	new PropertyDescriptor("resultsTable",Class.forName(packageName + "." + "UofM"),"getResultsTable",null);
         resultsTable.setShortDescription(hvpdesc);
      PropertyDescriptor numberResults =
     	new PropertyDescriptor("numberResults",Class.forName(packageName + "." + "UofM"),"getNumberResults",null);
         numberResults.setShortDescription(hvpdesc);
      PropertyDescriptor category =
     	new PropertyDescriptor("category",Class.forName(packageName + "." + "UofM"),"getCategory",null);
         category.setShortDescription(hvpdesc);
      // keywordVar is the only UofM data property given a setter.
      PropertyDescriptor keywordVar =
     	new PropertyDescriptor("keywordVar",Class.forName(packageName + "." + "UofM"),"getKeywordVar","setKeywordVar");
         keywordVar.setShortDescription(hvpdesc);
      // The same name is passed as both the array read method and the indexed read method; the
      // descriptor resolves them by argument count, so UofM needs getResultsTablecdate() and
      // getResultsTablecdate(int), and the two write methods stay null.
      IndexedPropertyDescriptor result_cdate =
     	new IndexedPropertyDescriptor("resultsTablecdate",Class.forName(packageName + "." + "UofM"),"getResultsTablecdate",null,"getResultsTablecdate",null);
         result_cdate.setShortDescription(hvpdesc);
      IndexedPropertyDescriptor result_title =
     	new IndexedPropertyDescriptor("resultsTabletitle",Class.forName(packageName + "." + "UofM"),"getResultsTabletitle",null,"getResultsTabletitle",null);
         result_title.setShortDescription(hvpdesc);
     IndexedPropertyDescriptor result_author =
     	new IndexedPropertyDescriptor("resultsTableauthor",Class.forName(packageName + "." + "UofM"),"getResultsTableauthor",null,"getResultsTableauthor",null);
         result_author.setShortDescription(hvpdesc);
    // These seven properties are looked up on HPubCommon rather than UofM, so their accessors must
    // be public there.
    PropertyDescriptor hPubXMLProperties = 
     	new PropertyDescriptor("hPubXMLProperties", 
     				    (hPubCommonClass!=null?hPubCommonClass:(hPubCommonClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubCommon"))),
     				    "getHPubXMLProperties",null);
         hPubXMLProperties.setShortDescription(res.getString("hPubXMLPropDesc"));     
       // hPubStartPoolName is the only HPubCommon property given a setter; the other six are
       // read-only.
       PropertyDescriptor hPubStartPoolName = 
         new PropertyDescriptor("hPubStartPoolName", 
			      (hPubCommonClass!=null?hPubCommonClass:(hPubCommonClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubCommon"))),
			      "getHPubStartPoolName",
			      "setHPubStartPoolName");
         hPubStartPoolName.setShortDescription(res.getString("hPubStartPoolName"));
       PropertyDescriptor hPubStartChainName = 
         new PropertyDescriptor("hPubStartChainName", 
			      (hPubCommonClass!=null?hPubCommonClass:(hPubCommonClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubCommon"))),
			      "getHPubStartChainName",
			      null);
         hPubStartChainName.setShortDescription(res.getString("hPubStartChainName"));
      PropertyDescriptor  hPubEndChainName = 
         new PropertyDescriptor("hPubEndChainName", 
			      (hPubCommonClass!=null?hPubCommonClass:(hPubCommonClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubCommon"))),
			      "getHPubEndChainName",
			      null);
         hPubEndChainName.setShortDescription(res.getString("hPubEndChainName"));
       PropertyDescriptor  hPubStartType = 
         new PropertyDescriptor("hPubStartType", 
			      (hPubCommonClass!=null?hPubCommonClass:(hPubCommonClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubCommon"))),
			      "getHPubStartType",
			      null);
         hPubStartType.setShortDescription(res.getString("hPubStartTypePropDesc"));
       PropertyDescriptor  hPubEndType = 
         new PropertyDescriptor("hPubEndType", 
			      (hPubCommonClass!=null?hPubCommonClass:(hPubCommonClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubCommon"))),
			      "getHPubEndType",
			      null);
         hPubEndType.setShortDescription(res.getString("hPubEndTypePropDesc"));
       PropertyDescriptor  hPubErrorException = 
         new PropertyDescriptor("hPubErrorException", 
			      (hPubCommonClass!=null?hPubCommonClass:(hPubCommonClass=loadClass("com.ibm.HostPublisher.IntegrationObject.HPubCommon"))),
			      "getHPubErrorException",
			      null);
         hPubErrorException.setShortDescription(res.getString("hPubExceptionPropDesc"));
       // The screen state and macro message getters are resolved on UofM itself.
       PropertyDescriptor  hPubScreenState = 
         new PropertyDescriptor("hPubScreenState", 
			      (Class.forName(packageName + "." + "UofM")),
			      "getHPubScreenState",
			      null);
         hPubScreenState.setShortDescription(res.getString("hPubScreenStatePropDesc"));
       PropertyDescriptor  hPubMacroMessage = 
         new PropertyDescriptor("hPubMacroMessage", 
			      (Class.forName(packageName + "." + "UofM")),
			      "getHPubMacroMessage",
			      null);
         hPubMacroMessage.setShortDescription(res.getString("hPubMacroMessagePropDesc"));

      // Sixteen descriptors are returned: seven from UofM data, seven from HPubCommon and the two
      // status properties. hPubScreenState comes last even though it is built before
      // hPubMacroMessage.
      return new PropertyDescriptor[] { resultsTable, numberResults, category, keywordVar, 
      result_cdate, result_title, result_author, 
      hPubXMLProperties, hPubStartPoolName,hPubStartChainName,
      hPubEndChainName,hPubStartType,hPubEndType,hPubErrorException,hPubMacroMessage,hPubScreenState };
    		} 
    catch ( Exception e ) { System.out.println(e); return null; }
    }   				
				    

}
