package com.sap.glx.core.internaladapter.exception;

import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

/**
 * An exception artifact has a unique exception id, the exception content and the type content.
 * The exception id is represented by a {@link UID} and the exception and type contents are represented by {@link String}s.
 */
public class ExceptionArtifact {

    /** The exception id that is unique for each deployed exception. */
    private final UID<VersionId> exceptionId;

    /** The exception content. */
    private final String exceptionContent;

    /** The type content. */
    private final String typeContent;

    /**
     * Constructor that sets the exception id, the exception content and the type content.
     *
     * @param exceptionId Unique exception id
     * @param exceptionContent The exception content
     * @param typeContent The type content
     */
    public ExceptionArtifact(UID<VersionId> exceptionId, String exceptionContent, String typeContent) {
        // Values are stored as given, without null checks, and never change afterwards. The id is
        // the version id of the exception deployment. The type content belongs to the type named
        // after "SCOPE=" in the exception content.
        this.exceptionId = exceptionId;
        this.exceptionContent = exceptionContent;
        this.typeContent = typeContent;
    }

    /**
     * Returns the unique version id of the deployed exception.
     *
     * @return Unique exception id
     */
    public UID<VersionId> getExceptionId() {
        return exceptionId;
    }

    /**
     * Returns the exception content.
     *
     * @return String returning the exception content
     */
    public String getExceptionContent() {
        return exceptionContent;
    }

    /**
     * Returns the type content.
     *
     * @return String returning the type content
     */
    public String getTypeContent() {
        return typeContent;
    }

}
