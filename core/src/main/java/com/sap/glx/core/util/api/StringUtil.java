package com.sap.glx.core.util.api;

/**
 * Wrapper of {@link com.sap.glx.core.util.StringUtil StringUtil} for
 * external use. The functions are documented in StringUtil.
 */
public class StringUtil
{
	/**
	 * Converts the provided byte sequence to a string.
	 * @param bytes - the byte sequence to convert
	 * @return a String representing the byte sequence
	 * @see com.sap.glx.core.util.StringUtil#toString(byte[])
	 */
	public static String toString(byte[] bytes)
	{
		// Pure delegation: all behaviour, including for null input, is that of the internal
		// StringUtil.
		return com.sap.glx.core.util.StringUtil.toString(bytes);
	}
}
