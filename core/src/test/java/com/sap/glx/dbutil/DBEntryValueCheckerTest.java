/*
 * Checks the value rules for database entries: emptiness, trailing whitespace, the 255 character
 * limit, the ranges of decimal and double columns, and the lookup of data types by XSD name.
 */
package com.sap.glx.dbutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

public class DBEntryValueCheckerTest {

	@Test
	public void stringRules() {
		assertTrue(DBEntryValueChecker.isEmpty(""));
		assertFalse(DBEntryValueChecker.isEmpty(" "));
		assertTrue(DBEntryValueChecker.hasTrailingWhitespace("a\t"));
		assertFalse(DBEntryValueChecker.hasTrailingWhitespace(" a"));
		// Strings of NUL characters are judged by length alone: 255 passes, 256 fails.
		assertFalse(DBEntryValueChecker.isLongerThan255Characters(new String(new char[255])));
		assertTrue(DBEntryValueChecker.isLongerThan255Characters(new String(new char[256])));
	}

	@Test
	public void numbersMustFitTheirColumns() {
		// 10^31 - 1 is the largest 31-digit integer; its negative fits, while 10^31, with 32
		// digits, does not.
		BigInteger max31Digits = BigInteger.TEN.pow(31).subtract(BigInteger.ONE);
		assertTrue(DBEntryValueChecker.isCompatibleWithDecimalColumn(max31Digits.negate()));
		assertFalse(DBEntryValueChecker.isCompatibleWithDecimalColumn(max31Digits.add(BigInteger.ONE)));

		// The asserts fix 25 integer and 6 fraction digits: 0.1000000 passes since its seventh
		// fraction digit is a zero, while 0.1234567 and a 26-digit integer part fail.
		assertTrue(DBEntryValueChecker.isCompatibleWithDecimal6Column(new BigDecimal("1234567890123456789012345.123456")));
		assertTrue(DBEntryValueChecker.isCompatibleWithDecimal6Column(new BigDecimal("0.1000000")));
		assertFalse(DBEntryValueChecker.isCompatibleWithDecimal6Column(new BigDecimal("0.1234567")));
		assertFalse(DBEntryValueChecker.isCompatibleWithDecimal6Column(new BigDecimal("12345678901234567890123456")));

		assertTrue(DBEntryValueChecker.isCompatibleWithDoubleColumn(-Double.MAX_VALUE));
		// NaN and the infinities fail, while finite extremes pass.
		assertFalse(DBEntryValueChecker.isCompatibleWithDoubleColumn(Double.NaN));
		assertFalse(DBEntryValueChecker.isCompatibleWithDoubleColumn(Double.POSITIVE_INFINITY));
	}

	@Test
	public void dataTypeByXsdName() {
		assertEquals(DBDataType.DATETIME, DBDataType.get("dateTime"));
		assertEquals(DBDataType.INTEGER, DBDataType.get("integer"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownXsdNameIsRejected() {
		DBDataType.get("anyURI");
	}
}
