// Stand-in for the modeling repository framework (JMI reflection types): a feature or operation that the element does not have.
package com.sap.tc.moin.repository.mmi.reflect;

public class InvalidCallException extends JmiException {

    private static final long serialVersionUID = 1L;

    private final RefObject elementInError;

    public InvalidCallException(String name, RefObject elementInError, String call) {
        super(call + ": no feature or operation '" + name + "'" + (elementInError == null ? "" : " on " + elementInError));
        this.elementInError = elementInError;
    }

    public InvalidCallException(int id, RefObject elementInError, String call) {
        this(String.valueOf(id), elementInError, call);
    }

    public RefObject getElementInError() {
        return elementInError;
    }
}
