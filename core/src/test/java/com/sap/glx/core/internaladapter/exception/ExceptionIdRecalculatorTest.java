/*
 * Checks that ExceptionIdRecalculator and TypeIdRecalculator parse exception and type file text
 * into the same ids that ExceptionIdCalculator and TypeIdCalculator give when fed those fields
 * directly. exception() builds the file text, and each test varies its criticality, MOF id or
 * payload type lines against the two type entries in TYPES. assertRejected checks the exact class
 * of the exception raised by malformed input.
 */
package com.sap.glx.core.internaladapter.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.util.ExceptionIdCalculator;
import com.sap.glx.util.TypeIdCalculator;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

import org.junit.Test;

/**
 * Recalculates exception and type ids from the text of exception and type files.
 */
public class ExceptionIdRecalculatorTest {

	/**
	 * A 40-character MOF id; the 39-character copy made with substring(1) is rejected.
	 */
	private static final String MOF_ID = "7530fb0f2b24ca249813663981546c22a1863567";
	private static final String SCHEMA = "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:example\">"
			+ "<xsd:element name=\"Data\" type=\"xsd:string\"/></xsd:schema>";

	private static String typeEntry(String rootId) {
		// Four TYPE lines make one entry: root id, schema location, target namespace and schema
		// text.
		return "TYPE,ROOTID=" + rootId + "\nTYPE,SCHEMA_LOCATION=data.xsd\nTYPE,TARGET_NAMESPACE=urn:example\nTYPE,SCHEMA=" + SCHEMA + "\n";
	}

	/**
	 * Two entries that differ only in root id; together they form the scope of the exception id.
	 */
	private static final String TYPES = typeEntry("root1") + typeEntry("root2");

	/** An exception file; typeLines name the payload type in the 7.20 or the 7.11 form. */
	private static String exception(String criticality, String mofId, String typeLines) {
		// The comment lines carry criticality and MOF id, NETWORK gives the event trigger name,
		// and the CONFIG lines give the root element's name and namespace.
		return "# " + criticality + " error event definition\n"
				+ "# Event trigger (MOFId: " + mofId + ")\n"
				+ "NETWORK,4711,MY_EVENT_TRIGGER\n"
				+ "CONFIG,exc,ROOT,NAME=Fault\n"
				+ "CONFIG,exc,ROOT,NAMESPACE=urn:test\n"
				+ typeLines;
	}

	/**
	 * The same payload type in two forms: two CONFIG lines here, and a single comment below whose
	 * "urn:example:Data" splits at the last colon into namespace urn:example and name Data.
	 */
	private static final String TYPE_720 = "CONFIG,exc,ROOT,TYPE=Data\nCONFIG,exc,ROOT,TYPENAMESPACE=urn:example\n";
	private static final String TYPE_711 = "# Payload type urn:example:Data\n";

	@Test
	public void exceptionIdIsCalculatedFromTheFieldsOfTheFilesAndTheTypeIdAsScope() throws Exception {
		TypeIdCalculator types = new TypeIdCalculator();
		types.addTypeEntry("root1", "data.xsd", "urn:example", SCHEMA);
		types.addTypeEntry("root2", "data.xsd", "urn:example", SCHEMA);
		ExceptionIdCalculator expected = new ExceptionIdCalculator();
		expected.setCritical(true);
		expected.setMofId(MOF_ID);
		expected.setEventTriggerName("MY_EVENT_TRIGGER");
		// The scope id is the type id of both entries, built from the same fields as TYPES.
		expected.setScopeId(types.calculateId());
		expected.setRootElementName("Fault");
		expected.setRootElementNamespace("urn:test");
		expected.setRootElementTypeName("Data");
		expected.setRootElementTypeNamespace("urn:example");

		assertEquals(types.calculateId(), TypeIdRecalculator.calculateTypeId(TYPES));
		UID<VersionId> id = ExceptionIdRecalculator.calculateExceptionId(exception("Critical", MOF_ID, TYPE_720), TYPES);
		// Only the case of the hex digits may differ between the two ids.
		assertEquals(expected.calculateId().toUpperCase(), id.toHexString().toUpperCase());
	}

	@Test
	public void payloadTypeOf711FilesIsSplitAtItsLastColon() throws Exception {
		assertEquals(ExceptionIdRecalculator.calculateExceptionId(exception("Non-critical", MOF_ID, TYPE_720), TYPES),
				ExceptionIdRecalculator.calculateExceptionId(exception("Non-critical", MOF_ID, TYPE_711), TYPES));
	}

	@Test
	public void criticalityCountsAndFieldsAreChecked() throws Exception {
		// Criticality is part of the id, so the Critical and Non-critical files must give
		// different ids.
		assertNotEquals(ExceptionIdRecalculator.calculateExceptionId(exception("Critical", MOF_ID, TYPE_720), TYPES),
				ExceptionIdRecalculator.calculateExceptionId(exception("Non-critical", MOF_ID, TYPE_720), TYPES));
		// In order: an unknown criticality word, a MOF id one character short, no payload type
		// lines, and blank type text all fail with IllegalArgumentException.
		assertRejected(IllegalArgumentException.class, exception("Fatal", MOF_ID, TYPE_720), TYPES);
		assertRejected(IllegalArgumentException.class, exception("Critical", MOF_ID.substring(1), TYPE_720), TYPES);
		assertRejected(IllegalArgumentException.class, exception("Critical", MOF_ID, ""), TYPES);
		assertRejected(IllegalArgumentException.class, exception("Critical", MOF_ID, TYPE_720), " ");
		// a type entry without root id fails the type id, which is reported as the adapter's error
		assertRejected(AdapterException.class, exception("Critical", MOF_ID, TYPE_720), TYPES.replace("ROOTID=root2", "ROOTID= "));
	}

	@Test
	public void payloadTypeOf711FilesWithoutColonIsRejected() throws Exception {
		// With no colon the 7.11 form cannot be split into namespace and name.
		assertRejected(IllegalArgumentException.class, exception("Critical", MOF_ID, "# Payload type Data\n"), TYPES);
	}

	private static void assertRejected(Class<? extends Exception> expected, String exception, String types) {
		try {
			ExceptionIdRecalculator.calculateExceptionId(exception, types);
			fail("accepted " + exception + " with types " + types);
		} catch (Exception e) {
			// Compares classes exactly, so a subclass of the expected exception fails the test.
			assertEquals(expected, e.getClass());
		}
	}
}
