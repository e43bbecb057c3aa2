// Stand-in for the modeling repository framework (JMI reflection types): the checked error of an operation call.
package com.sap.tc.moin.repository.mmi.reflect;

public class RefException extends Exception {

    private static final long serialVersionUID = 1L;

    public RefException(String message) {
        super(message);
    }
}
