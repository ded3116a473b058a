// Stand-in: a host connection could not be handed where it was asked to go.
package com.ibm.HostPublisher.Server;

public class ConnException extends Exception
{
  public ConnException(String stringMessage)
  {
    super(stringMessage);
  }
}
