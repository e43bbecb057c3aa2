// Stand-in for the modeling repository framework: the checked base exception of repository services.
package com.sap.tc.moin.repository.exception;

public class MoinBaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public MoinBaseException(String message) {
        super(message);
    }
}
