/*
 * Checks the id calculators against fixed expectations: the digest helper must give upper-case hex
 * MD5, the exception id must be the digest of a tagged text of its fields, and the type id must
 * ignore formatting but not entry order or schema content.
 */
package com.sap.glx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class IdCalculatorTest {

    /**
     * The %s slot takes the local name of the sdox attribute on the element, so one template can
     * spell it "name" or "aliasName".
     */
    private static final String SCHEMA = "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
            + " xmlns:sdox=\"http://commonj.sdo/xml\" targetNamespace=\"urn:t\">"
            + "<xsd:element name=\"Order\" sdox:%s=\"PurchaseOrder\"/></xsd:schema>";

    @Test
    public void digestIsUpperCaseHexMd5() throws Exception {
        // The expected value is the well-known MD5 of "abc" in upper-case hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", DigestUtil.computeDigest("abc"));
    }

    @Test
    public void exceptionIdHashesTheTaggedFields() throws Exception {
        ExceptionIdCalculator calculator = exceptionCalculator();
        calculator.setCritical(Boolean.TRUE);
        // The expected text lists every field in a fixed tag order, ending with isCritical, so a
        // change to that order or to a tag name changes every exception id.
        assertEquals(DigestUtil.computeDigest("<exception><mofId>m</mofId><triggerName>t</triggerName>"
                + "<scopeId>s</scopeId><rootElementName>n</rootElementName><rootElementNamespace>ns</rootElementNamespace>"
                + "<rootElementTypeName>tn</rootElementTypeName><rootElementTypeNamespace>tns</rootElementTypeNamespace>"
                + "<isCritical>true</isCritical></exception>"), calculator.calculateId());
    }

    @Test(expected = IllegalStateException.class)
    public void exceptionIdNeedsEveryField() {
        // The helper sets every field except the critical flag, so this proves that flag is also
        // needed before an id can be calculated.
        exceptionCalculator().calculateId();
    }

    @Test
    public void typeIdDependsOnEntryOrder() throws Exception {
        String schema = String.format(SCHEMA, "name");
        TypeIdCalculator ab = new TypeIdCalculator();
        ab.addTypeEntry("a", "loc", "urn:t", schema);
        ab.addTypeEntry("b", "loc", "urn:t", schema);
        TypeIdCalculator ba = new TypeIdCalculator();
        ba.addTypeEntry("b", "loc", "urn:t", schema);
        ba.addTypeEntry("a", "loc", "urn:t", schema);
        // Both calculators get the same two entries with the same schema, only in swapped order,
        // so the ids must differ.
        assertNotEquals(ab.calculateId(), ba.calculateId());
    }

    @Test
    public void typeIdIgnoresFormattingAndSdoAliasSpelling() throws Exception {
        String plain = String.format(SCHEMA, "name");
        // This differs from the plain schema only in form: it has an XML declaration, a comment,
        // single quotes, reordered attributes and namespace declarations, and whitespace between
        // elements.
        String formatted = "<?xml version=\"1.0\"?>\n<!-- order -->\n<xsd:schema targetNamespace='urn:t'\n"
                + "  xmlns:sdox='http://commonj.sdo/xml' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>\n"
                + "  <xsd:element sdox:name='PurchaseOrder' name='Order' />\n</xsd:schema>\n";
        assertEquals(typeId(plain), typeId(formatted));
        // Only the sdox attribute's local name changes here, and the id must stay the same;
        // changing the attribute's value on the next line must change it.
        assertEquals(typeId(plain), typeId(String.format(SCHEMA, "aliasName")));
        assertNotEquals(typeId(plain), typeId(plain.replace("PurchaseOrder", "Other")));
    }

    @Test
    public void typeIdRejectsBadEntriesAndAnEmptyList() throws Exception {
        try {
            new TypeIdCalculator().addTypeEntry("", "loc", "urn:t", String.format(SCHEMA, "name"));
            // AssertionError is not an IllegalArgumentException, so it escapes the catch and fails
            // the test if the empty root id is accepted.
            throw new AssertionError("empty root id accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            new TypeIdCalculator().calculateId();
            throw new AssertionError("empty list accepted");
        } catch (IllegalStateException expected) {
        }
    }

    private static ExceptionIdCalculator exceptionCalculator() {
        ExceptionIdCalculator calculator = new ExceptionIdCalculator();
        calculator.setMofId("m");
        calculator.setEventTriggerName("t");
        calculator.setScopeId("s");
        calculator.setRootElementName("n");
        calculator.setRootElementNamespace("ns");
        calculator.setRootElementTypeName("tn");
        calculator.setRootElementTypeNamespace("tns");
        return calculator;
    }

    private static String typeId(String schema) throws Exception {
        TypeIdCalculator calculator = new TypeIdCalculator();
        calculator.addTypeEntry("root", "loc", "urn:t", schema);
        return calculator.calculateId();
    }
}
