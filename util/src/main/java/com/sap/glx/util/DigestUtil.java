package com.sap.glx.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class DigestUtil {
	
	private static final int RADIX = 16; 
	
	
    /**
     * Computes the Message Digest of the given MessageDigest
     * @param currentAlgorithm MessageDigest to be processed
     * @return The digest as an upper case hexadecimal String 
     */
			
	public static synchronized String computeDigest(MessageDigest currentAlgorithm) {
		// Converts the digest to hex. An MD5 result is 16 bytes, giving 32 upper-case characters.
		byte[] hash;
		String d = "";
			
		// digest() completes the hash and resets the given MessageDigest. Calling this method
		// twice on it hashes no input the second time.
		hash = currentAlgorithm.digest();
		for (int i = 0; i < hash.length; i ++)
		{
			// Characters are always represented by 2 digits (needed for byte with leading 0)
			// Negative bytes must be converted to their positive analogues, so mask with 0xFF
			int v = (int) hash[i] & 0xFF;
			// Pads single-digit values. Byte 0x05 becomes "05", and byte -1 masks to 255 and
			// becomes "FF".
			if (v < RADIX) d += "0";
			d += Integer.toString(v, RADIX).toUpperCase(Locale.ENGLISH);
		}
		return d;
	}
		
	/**
	 * Computes the MD5 Message Digest of the given String
	 * @param content Text to be digested
	 * @return The digested text as a String 
	 */
    public static synchronized String computeDigest(String content) 
    		throws NoSuchAlgorithmException, UnsupportedEncodingException {
    	byte[] bytes;

    	// UTF-8 fixes the byte form of the text, so the same string gives the same id regardless
    	// of the platform charset.
    	bytes = content.getBytes("UTF-8");
        MessageDigest currentAlgorithm = MessageDigest.getInstance("MD5");
        currentAlgorithm.reset();
        currentAlgorithm.update(bytes);

        return computeDigest(currentAlgorithm);
    }
    

}
