/*
 * Value object pairing a name with a text id. Both are required, so equals and hashCode can use
 * them without null checks.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.TextId;

public class IntermediateMessageEvent
{
    private final String originalName;
    private final UID<TextId> textId;

    public IntermediateMessageEvent(String originalName, UID<TextId> textId)
    {
        if (originalName == null)
        {
            throw new NullPointerException("originalName must not be null");
        }
        if (textId == null)
        {
            throw new NullPointerException("textId must not be null");
        }
        this.originalName = originalName;
        this.textId = textId;
    }

    public String getOriginalName()
    {
        return this.originalName;
    }

    public UID<TextId> getTextId()
    {
        return this.textId;
    }

    @Override
    public boolean equals(Object obj)
    {

        if (obj == null)
        {
            return false;
        }
        // Comparing getClass means an instance never equals an instance of a subclass, which keeps
        // equals symmetric.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final IntermediateMessageEvent other = (IntermediateMessageEvent) obj;
        return this.originalName.equals(other.originalName) && this.textId.equals(other.textId);
    }

    @Override
    public int hashCode()
    {
        // Combines both field hashes, so objects that are equal get equal hashes. int overflow
        // simply wraps.
        return 31 + 3 * this.originalName.hashCode() + 5 * this.textId.hashCode();
    }

    @Override
    public String toString()
    {
        return String.format("IME[originalName=%s; textId=%s]",
            this.originalName, this.textId);
    }
}
