/*
 * Signals that an exception id already has a listener or parent locator registered.
 */
package com.sap.glx.adapter.api;

public class ExceptionListenerAlreadyRegisteredException
    extends AdapterException
{

}
