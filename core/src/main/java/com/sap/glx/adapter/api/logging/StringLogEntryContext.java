package com.sap.glx.adapter.api.logging;

import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents log entry that contains message title and description represented as a strings.
 * 
 */
@XmlRootElement(name = "StringLogEntryContext")
@XmlType(name = "StringLogEntryContext", factoryClass = StringLogEntryContextFactory.class, factoryMethod = "createStringLogEntryContext", propOrder = { "title", "titleParams", "description", "descriptionParams"})
public class StringLogEntryContext extends LogEntryContext {

    private static final GenericTrace TRACE = new GenericTrace(StringLogEntryContext.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/adapter/api/logging/StringLogEntryContext.java#4 $");
    // Title and description are first tried as keys in this bundle; if the bundle or the key is
    // missing, the stored text is used as is.
    private static final String BUNDLE = "com.sap.glx.core.internaladapter.logging.rb_StringLogEntryContext";

    /**
     * Title text or resource bundle key
     */
    @XmlAttribute
    private String title;

    /** The array of parameters for the title */
    @XmlElement
    private Object[] titleParams;

    /**
     * Description text or resource bundle key
     */
    @XmlAttribute
    private String description;

    /** The array of parameters for the description */
    @XmlElement
    private Object[] descriptionParams;

    /** Empty constructor for JAXB */
    protected StringLogEntryContext() {
        // JAXB reaches this through StringLogEntryContextFactory, named in @XmlType; all fields
        // stay null until unmarshalling sets them.
        super();
    }

    /**
     * 
     * Constructor
     * 
     * @param inTitle Title of the message
     * @param inTitleParams Parameters of the title
     * @param inDescription Description of the message
     * @param inDescriptionParams Parameters of the description
     */
    public StringLogEntryContext(final String inTitle, final Object[] inTitleParams, final String inDescription, final Object[] inDescriptionParams) {
        super();
        final String SIGNATURE = "StringLogEntryContext(String, Object[], String, Object[])";
        StringLogEntryContext.TRACE.enter(SIGNATURE, inTitle, inTitleParams, inDescription, inDescriptionParams);
        // The parameter arrays are kept by reference, so later changes by the caller show up in
        // formatting, equals and hashCode.
        this.title = inTitle;
        this.titleParams = inTitleParams;
        this.description = inDescription;
        this.descriptionParams = inDescriptionParams;
        StringLogEntryContext.TRACE.leave(SIGNATURE);
    }

    /**
     * Returns the localized description with its parameters applied.
     * 
     * @param inLocale Locale used for the resource bundle lookup
     * @return the description
     */
    public String getDescription(final Locale inLocale) {
        final String SIGNATURE = "getDescription(Locale)";
        StringLogEntryContext.TRACE.enter(SIGNATURE, inLocale);
        
        // The default value is the given as is
        String description = this.description;
        // Try to lookup the resource bundle based on the given locale
        // Note: The value may not be internationalized
        try {
            // A missing bundle and a missing key both raise MissingResourceException, so either
            // way the raw description is kept. A null locale, or a null description once the
            // bundle is found, throws NullPointerException, which is not caught here.
            final ResourceBundle rb = ResourceBundle.getBundle(StringLogEntryContext.BUNDLE, inLocale);
            // Use the resource bundle content
            description = rb.getString(description);
        }
        catch (final MissingResourceException e) {
            // Do nothing just trace
            if (StringLogEntryContext.TRACE.beLogged(Trace.Severity.DEBUG)) {
                StringLogEntryContext.TRACE.catchit(SIGNATURE, e);
            }
        }
        // Do we have to replace parameters in the message ?
        if ((this.descriptionParams != null) && (this.descriptionParams.length > 0)) {
            // Formatting runs only with at least one parameter, so without parameters quotes and
            // braces stay as written. A malformed pattern raises IllegalArgumentException and the
            // unformatted text is returned. Example: "Step {0} failed" with {"3"} gives "Step 3
            // failed".
            try {
                // Apply the parameters
                description = MessageFormat.format(description, this.descriptionParams);
            }
            catch (final IllegalArgumentException e) {
                // Do nothing just trace
                if (StringLogEntryContext.TRACE.beLogged(Trace.Severity.DEBUG)) {
                    StringLogEntryContext.TRACE.catchit(SIGNATURE, e);
                }
            }
        }
        return StringLogEntryContext.TRACE.leave(SIGNATURE, description);
    }

    /**
     * Returns the localized title with its parameters applied.
     * 
     * @param locale Locale used for the resource bundle lookup
     * @return the title
     */
    public String getTitle(final Locale locale) {
        final String SIGNATURE = "getTitle(Locale)";
        StringLogEntryContext.TRACE.enter(SIGNATURE, locale);
        
        // The default value is the given as is
        String title = this.title;
        // Try to lookup the resource bundle based on the given locale
        // Note: The value may not be internationalized
        try {
            // Same lookup rules as getDescription: a missing bundle or key keeps the raw title.
            final ResourceBundle rb = ResourceBundle.getBundle(StringLogEntryContext.BUNDLE, locale);
            // Use the resource bundle content
            title = rb.getString(title);
        }
        catch (final MissingResourceException e) {
            // Do nothing just trace
            if (StringLogEntryContext.TRACE.beLogged(Trace.Severity.DEBUG)) {
                StringLogEntryContext.TRACE.catchit(SIGNATURE, e);
            }
        }
        
        // Do we have to replace parameters in the message ?
        if ((this.titleParams != null) && (this.titleParams.length > 0)) {
            // Same rules as for the description: no parameters means no formatting, and a
            // malformed pattern leaves the text unformatted.
            try {
                // Apply the parameters
                title = MessageFormat.format(title, this.titleParams);
            }
            catch (final IllegalArgumentException e) {
                // Do nothing just trace
                if (StringLogEntryContext.TRACE.beLogged(Trace.Severity.DEBUG)) {
                    StringLogEntryContext.TRACE.catchit(SIGNATURE, e);
                }
            }
        }
        return StringLogEntryContext.TRACE.leave(SIGNATURE, title);
    }

    /** {@inheritDoc} */
    @Override
    public int getSize() {
        // Always reports 0, whatever strings or parameters are held.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances hash equally; a
        // null field or array contributes 0.
        final int prime = 31;
        int result = 1;
        result = (prime * result) + ((this.description == null) ? 0 : this.description.hashCode());
        // Arrays.hashCode is shallow: a nested array among the parameters hashes by identity,
        // matching Arrays.equals in equals.
        result = (prime * result) + Arrays.hashCode(this.descriptionParams);
        result = (prime * result) + ((this.title == null) ? 0 : this.title.hashCode()); 
        result = (prime * result) + Arrays.hashCode(this.titleParams);
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so a subclass instance never equals a StringLogEntryContext even with
        // the same fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final StringLogEntryContext other = (StringLogEntryContext) obj;
        if (this.description == null) {
            if (other.description != null) {
                return false;
            }
        } else if (!this.description.equals(other.description)) {
            return false;
        }
        // Element-wise comparison with equals; two null arrays are equal, but an empty array and
        // null are not.
        if (!Arrays.equals(this.descriptionParams, other.descriptionParams)) {
            return false;
        }
        if (this.title == null) {
            if (other.title != null) {
                return false;
            }
        } else if (!this.title.equals(other.title)) {
            return false;
        }
        if (!Arrays.equals(this.titleParams, other.titleParams)) {
            return false;
        }
        return true;
    }
    
	
}
