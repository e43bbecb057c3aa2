package com.sap.glx.core.kernel.trigger.config.migration;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

/**
 * Reads a first reader and then, one after the other, the readers of an iterator, as one stream.
 * A line break is put between two readers, so each one starts on a line of its own (the section
 * markers of the CSV content must stand alone on their line). The iterator is only advanced when
 * the previous reader is used up; every used-up reader is closed.
 */
public class MergingReader extends Reader
{
    private Reader current;
    private final Iterator<? extends Reader> following;
    private boolean separatorPending = false;

    public MergingReader (final Reader first, final Iterator<? extends Reader> following)
    {
        this.current = first;
        this.following = following;
    }

    @Override
    public int read (final char[] cbuf, final int off, final int len) throws IOException
    {
        if (len == 0) {
            return 0;
        }
        while (current != null) {
            if (separatorPending) {
                separatorPending = false;
                cbuf[off] = '\n';
                return 1;
            }
            int n = current.read (cbuf, off, len);
            if (n >= 0) {
                return n;
            }
            current.close ();
            if (following.hasNext ()) {
                current = following.next ();
                separatorPending = true;
            } else {
                current = null;
            }
        }
        return -1;
    }

    @Override
    public void close () throws IOException
    {
        if (current != null) {
            current.close ();
            current = null;
        }
    }
}
