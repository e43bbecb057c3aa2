/*
 * Checks that MergingReader reads its first reader and then each reader from the iterator,
 * starting each on a line of its own even when the previous one ends without a newline, and that
 * an empty iterator leaves the first reader's text unchanged.
 */
package com.sap.glx.core.kernel.trigger.config.migration;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MergingReaderTest {

    /**
     * Reads char by char until -1, so no line handling alters what the merged reader produced.
     */
    private static String readAll(Reader r) throws Exception {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = r.read()) != -1) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    @Test
    public void readersFollowEachOtherOnLinesOfTheirOwn() throws Exception {
        Reader merged = new MergingReader(new StringReader("NETWORK,n1,Demo"),
                Arrays.<Reader> asList(new StringReader("-- CONFIG --"), new StringReader("CONFIG,a,k=v\n")).iterator());
        BufferedReader lines = new BufferedReader(merged);
        assertEquals("NETWORK,n1,Demo", lines.readLine());
        assertEquals("-- CONFIG --", lines.readLine());
        assertEquals("CONFIG,a,k=v", lines.readLine());
        // The last reader's own trailing newline ends the last line, so no empty extra line may
        // follow it.
        assertEquals(null, lines.readLine());

        assertEquals("only", readAll(new MergingReader(new StringReader("only"), Collections.<Reader> emptyIterator())));
    }
}
