// Stand-in: a listener for the requestComplete event of an integration object.
package com.ibm.HostPublisher.IntegrationObject;

import java.util.EventListener;

public interface HPubReqCompleteListener extends EventListener
{
  public void hPubReqComplete(HPubReqCompleteEvent hPubReqCompleteEvent);
}
