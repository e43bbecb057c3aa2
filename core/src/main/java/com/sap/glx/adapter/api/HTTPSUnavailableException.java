package com.sap.glx.adapter.api;

/**
 * Thrown if an HTTPS URL is requested but no HTTPS port is available on the host.
 */
public class HTTPSUnavailableException extends AdapterException {

    /**
     * Fixed at 1. Keep it unchanged while the serialized form stays compatible.
     */
    private static final long serialVersionUID = 1L;

    public HTTPSUnavailableException() {
        super();
    }

    public HTTPSUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }

    public HTTPSUnavailableException(String message) {
        super(message);
    }

    public HTTPSUnavailableException(Throwable cause) {
        super(cause);
    }

    /**
     * Public constructor.
     * 
     * @param formattedMessage
     *        parameterizable message (could be null)
     * @param values
     *        the message values.
     */
    public HTTPSUnavailableException(String formattedMessage, Object... values) {
        // A call with a String and a Throwable picks the (String, Throwable) constructor, not this
        // varargs one.
        super(formattedMessage, values);
    }

}
