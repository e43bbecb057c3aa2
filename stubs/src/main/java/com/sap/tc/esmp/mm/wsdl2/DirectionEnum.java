// Stand-in for the enterprise service metamodel (ESMP), WSDL 2.0 part: the direction of a message, one constant per literal.
package com.sap.tc.esmp.mm.wsdl2;

import com.sap.tc.moin.repository.mmi.reflect.RefEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DirectionEnum implements RefEnum {

    private static final long serialVersionUID = 1L;

    public static final DirectionEnum IN = new DirectionEnum("in");

    public static final DirectionEnum OUT = new DirectionEnum("out");

    private final String literal;

    private DirectionEnum(String literal) {
        this.literal = literal;
    }

    public List<String> refTypeName() {
        return Collections.unmodifiableList(Arrays.asList("Wsdl2", "DirectionEnum"));
    }

    private Object readResolve() {
        return literal.equals(IN.literal) ? IN : OUT;
    }

    @Override
    public String toString() {
        return literal;
    }
}
