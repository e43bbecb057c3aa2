/*
 * Adapter exception declared by HostQuery.adjustURL when producing a URL fails; the constructors
 * only pass message and cause to AdapterException.
 */
package com.sap.glx.adapter.api;

public class URLModificationException
    extends AdapterException
{
    private static final long serialVersionUID = 1L;

    public URLModificationException()
    {
        super();
    }

    public URLModificationException(String message)
    {
        super(message);
    }

    public URLModificationException(Throwable cause)
    {
        super(cause);
    }

    public URLModificationException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
