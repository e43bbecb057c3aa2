/*
 * Checks the splitting, joining and escaping helpers of StringUtil.
 */
package com.sap.glx.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void splitKeepsEmptyPartsSoJoinRestoresTheLine() {
        String line = "CONFIG,,a|b,";
        // Inner and trailing empty parts are kept, so joining with the same separator gives back
        // the exact line.
        String[] parts = StringUtil.splitToArray(line, ",");
        assertArrayEquals(new String[] { "CONFIG", "", "a|b", "" }, parts);
        assertEquals(line, StringUtil.join(",", (Object[]) parts));
        // The separator is taken literally here, not as a regular expression alternation.
        assertArrayEquals(new String[] { "a", "b" }, StringUtil.splitToArray("a|b", "|"));
        assertEquals(0, StringUtil.splitToArray(null, ",").length);
        assertEquals("1, null", StringUtil.join(Arrays.asList(1, null), ", "));
    }

    @Test
    public void csvTokenEscapesSeparatorCommentAndLineBreaks() {
        // Each special character becomes # and its two hex digits: comma 2C, # 23, line feed 0A.
        assertEquals("a#2C#b#23#c#0A#", StringUtil.escapeCSVToken("a,b#c\n"));
    }

    @Test
    public void stringLiteralEscapesAreReadBack() {
        String escaped = StringUtil.escapeStringLiteral("say \"hi\"\\\n", true);
        assertEquals("\"say \\\"hi\\\"\\\\\\n\"", escaped);
        assertEquals('\n', StringUtil.unescapeStringLiteral('n'));
        assertEquals('"', StringUtil.unescapeStringLiteral('"'));
        // A character with no escape meaning maps to the NUL character.
        assertEquals('\0', StringUtil.unescapeStringLiteral('x'));
    }
}
