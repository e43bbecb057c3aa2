/*
 * Checks that each operator's toString symbol parses back to that operator through fromString,
 * that "==" also parses as EQUAL, and that the constant name or an unknown symbol gives null.
 */
package com.sap.glx.core.kernel.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ComparatorOperatorTest {

    @Test
    public void symbolsRoundTripAndUnknownGivesNull() {
        for (ComparatorOperator op : ComparatorOperator.values()) {
            assertEquals(op, ComparatorOperator.fromString(op.toString()));
        }
        assertEquals(ComparatorOperator.EQUAL, ComparatorOperator.fromString("=="));
        assertNull(ComparatorOperator.fromString("EQUAL"));
        assertNull(ComparatorOperator.fromString("=<"));
    }
}
