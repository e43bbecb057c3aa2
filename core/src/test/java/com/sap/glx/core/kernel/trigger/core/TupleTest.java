/*
 * Checks that a tuple holding null in a position is unequal to one holding a non-null value there,
 * compared in both directions.
 */
package com.sap.glx.core.kernel.trigger.core;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TupleTest {

    @Test
    public void nullElementEqualsOnlyNull() {
        Tuple<String> withNull = new Tuple<String>(new Object[] { null, "a" });
        Tuple<String> full = new Tuple<String>(new Object[] { "b", "a" });
        assertFalse(withNull.equals(full));
        assertFalse(full.equals(withNull));
    }
}
