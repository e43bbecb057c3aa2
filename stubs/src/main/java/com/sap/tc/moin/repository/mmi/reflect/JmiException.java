// Stand-in for the modeling repository framework (JMI reflection types): the unchecked base of all model access errors.
package com.sap.tc.moin.repository.mmi.reflect;

public class JmiException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public JmiException() {
    }

    public JmiException(String message) {
        super(message);
    }

    public JmiException(Throwable cause) {
        super(cause);
    }
}
