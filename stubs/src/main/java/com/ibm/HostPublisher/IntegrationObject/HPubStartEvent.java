// Stand-in: the event that starts an integration object on a thread of its own.
package com.ibm.HostPublisher.IntegrationObject;

import java.util.EventObject;

public class HPubStartEvent extends EventObject
{
  public HPubStartEvent(Object source)
  {
    super(source);
  }
}
