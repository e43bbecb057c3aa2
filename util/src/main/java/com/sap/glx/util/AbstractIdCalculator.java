/*
 * Base for calculators that turn a set of inputs into a repeatable ID. Subclasses check their
 * inputs and write them as tag-wrapped text, and that text is hashed by DigestUtil into an
 * uppercase hexadecimal MD5 string.
 */
package com.sap.glx.util;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public abstract class AbstractIdCalculator {

    private static final Object LOWER_THAN = "<";

    private static final Object GREATER_THAN = ">";
    
    private static final Object SLASH = "/";

    protected abstract void validateMandatoryParameters();

    protected abstract String serialize();

    /**
     * Validation runs before serialize, so serialize never sees rejected inputs. Equal serialized
     * text always gives the same ID. Checked digest exceptions are rethrown wrapped in
     * RuntimeException.
     */
    public String calculateId() {
        String id;
        
        validateMandatoryParameters();
        String serialized = serialize();
        
        try {
        	id = DigestUtil.computeDigest(serialized);
        }catch(NoSuchAlgorithmException e){
        	throw new RuntimeException(e);
        }
        catch (UnsupportedEncodingException e) {
        	throw new RuntimeException(e);
        }

        return id;
    }

    /**
     * Writes an element such as <mofId>A1</mofId> for tag mofId and value A1. The value is
     * appended as given, and a null value becomes the text null through StringBuilder.
     */
    protected void appendElement(StringBuilder stringBuilder, String tagName, String value) {

        appendOpeningTag(stringBuilder, tagName);
        stringBuilder.append(value);
        appendClosingTag(stringBuilder, tagName);
    }

    protected void appendOpeningTag(StringBuilder stringBuilder, String tagName) {

        stringBuilder.append(LOWER_THAN);
        stringBuilder.append(tagName);
        stringBuilder.append(GREATER_THAN);
    }

    protected void appendClosingTag(StringBuilder stringBuilder, String tagName) {

        stringBuilder.append(LOWER_THAN);
        stringBuilder.append(SLASH);
        stringBuilder.append(tagName);
        stringBuilder.append(GREATER_THAN);
    }

 
}
