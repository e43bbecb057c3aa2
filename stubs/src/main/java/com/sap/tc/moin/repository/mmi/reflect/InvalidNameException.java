// Stand-in for the modeling repository framework (JMI reflection types): a missing (null) feature name.
package com.sap.tc.moin.repository.mmi.reflect;

public class InvalidNameException extends JmiException {

    private static final long serialVersionUID = 1L;

    public InvalidNameException(String name) {
        super("invalid name: " + name);
    }
}
