// Stand-in: the event that tells a requestComplete listener an integration object has finished.
package com.ibm.HostPublisher.IntegrationObject;

import java.util.EventObject;

public class HPubReqCompleteEvent extends EventObject
{
  public HPubReqCompleteEvent(Object source)
  {
    super(source);
  }
}
