/*
 * Holds one log entry's payload: an SDO data object saved as XML and compressed into a one-entry
 * zip, plus title and description keys with their format arguments. The constructor serializes
 * once, getSdoAsXml reverses it, and getSize reports the stored length. Texts are looked up as
 * keys in an optional locale bundle and then filled in by MessageFormat, falling back to the raw
 * text when either step fails.
 */
package com.sap.glx.adapter.api.logging;

import com.sap.glx.core.util.io.ByteArrayReferenceOutputStream;
import com.sap.glx.core.util.io.StreamConnector;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.sdo.api.helper.SapXmlHelper;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;
import commonj.sdo.helper.XMLDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlRootElement(name = "SdoLogEntryContext")
@XmlType(name = "SdoLogEntryContext",
		factoryClass = SdoLogEntryContextFactory.class,
		factoryMethod= "createSdoLogEntryContext",
		propOrder = {"sdo","sdoBytes","title", "titleParams", "description", "descriptionParams"}
)
public class SdoLogEntryContext extends LogEntryContext {

	private static final GenericTrace TRACE = new GenericTrace(SdoLogEntryContext.class,
			"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/adapter/api/logging/SdoLogEntryContext.java#7 $");
	
	// Base name of the optional bundle where title and description are looked up as keys; if the
	// bundle or the key is missing, the stored text is used as it is.
	private static final String BUNDLE = "com.sap.glx.core.internaladapter.logging.rb_SdoLogEntryContext";
	// The same charset writes the zipped XML and decodes it in getSdoAsXml; changing only one side
	// would garble non-ASCII content.
	private static final String ENCODING = "UTF-8";
	
	@XmlAttribute
	private String title;
	@XmlElement
	private Object[] titleParams;
	@XmlAttribute
	private String description;
	@XmlElement
	private Object[] descriptionParams;
	// Plain XML form, read only when sdoBytes is null, as getSdoAsXml and getSize do; the
	// constructor never sets it.
	@XmlElement
	@Deprecated
	private String sdo;

	// Zipped UTF-8 XML written by the constructor; JAXB writes a byte[] attribute as base64 text.
	@XmlAttribute
	private byte[] sdoBytes;

	protected SdoLogEntryContext(){
		// default constructor
	}

	public SdoLogEntryContext(DataObject data, HelperContext ctx, QName root,
			String title, Object[] titleParams, String description, Object[] descriptionParams) {

		final String SIGNATURE = "SdoLogEntryContext(DataObject, HelperContext, QName, String, Object[], String, Object[])";
		TRACE.enter(SIGNATURE, data, ctx, root, title, titleParams, description, descriptionParams);

		XMLDocument xmlDoc = ctx.getXMLHelper().createDocument(data, root.getNamespaceURI(),
	    		root.getLocalPart());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// the SDO is stored as zipped XML in a single entry
			try {
				ZipOutputStream zos = new ZipOutputStream(out);

				// getSdoAsXml reads this single entry back with its first getNextEntry call.
				ZipEntry ze= new ZipEntry("S");
				zos.putNextEntry(ze);

			    OutputStreamWriter writer = new OutputStreamWriter(zos, ENCODING);
				Map<String, String> options = new HashMap<String, String>();
				options.put(SapXmlHelper.OPTION_KEY_INDENT, null );
				ctx.getXMLHelper().save(xmlDoc, writer, options);
				writer.flush();
				// Closing the writer also closes the zip stream, which writes the entry trailer
				// and the zip directory into out; taking the bytes before this step would give an
				// incomplete archive.
				writer.close();
				this.sdoBytes = out.toByteArray();
				out = null;
				xmlDoc = null;
			} catch (IOException e) {
				// Rethrown unchecked as an IllegalStateException with the cause traced, so callers
				// need not handle IOException.
				throw TRACE.throwit(SIGNATURE, new IllegalStateException(TRACE.catchit(SIGNATURE, e)));
			}
		} finally {
			out = null;
			xmlDoc = null;
		}

	    this.title = title;
	    this.titleParams = titleParams;
		this.description = description;
		this.descriptionParams = descriptionParams;

		TRACE.leave(SIGNATURE);
	}

	// Example: with description "Step {0} done", params {"A"} and no bundle key of that name, the
	// lookup fails, the raw text is kept and the result is "Step A done". When params is null or
	// empty, MessageFormat is skipped, so quotes and braces stay literal.
	public String getDescription(Locale locale) {
		final String SIGNATURE = "getDescription(Locale)";
		TRACE.enter(SIGNATURE, locale);

		String result = this.description;
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE, locale);
			result = bundle.getString(result);
		}
		catch (MissingResourceException e) {
			// The bundle is optional, so the missing resource
			// exception is only traced at debug level.
			if (TRACE.beLogged(Trace.Severity.DEBUG)) {
				TRACE.catchit(SIGNATURE, e);
			}
		}
		if (this.descriptionParams != null && this.descriptionParams.length > 0){
			try {
				result = MessageFormat.format(result, this.descriptionParams);
			} catch (IllegalArgumentException e) {
				if (TRACE.beLogged(Trace.Severity.DEBUG)) {
					TRACE.catchit(SIGNATURE, e);
				}
			}
		}

		return TRACE.leave(SIGNATURE, result);
	}
	
	public Object[] getDescriptionParams() {
	    return this.descriptionParams;
	}

	// Performs the same lookup as getDescription but does not format, so a caller such as
	// AppLaunchLogEntryContext can format with its own argument list.
	public String getDescriptionTemplate(Locale locale) {
		final String SIGNATURE = "getDescriptionTemplate(Locale)";

	    String result = this.description;
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE, locale);
			result = bundle.getString(result);
		}
		catch (MissingResourceException e) {
			// The bundle is optional, so the missing resource
			// exception is only traced at debug level.
			if (TRACE.beLogged(Trace.Severity.DEBUG)) {
				TRACE.catchit(SIGNATURE, e);
			}
		}
		return TRACE.leave(SIGNATURE, result);
	}
	
	// With null or empty params the template is returned unchanged; otherwise MessageFormat fills
	// {0}, {1} and so on, and a bad pattern leaves the template unformatted.
	public String formatTheMessage(String template, Object[] params){
		final String SIGNATURE = "formatTheMessage(String,Object[])";
		
		String result = template;
		if (params != null && params.length > 0){
			try {
				result = MessageFormat.format(template, params);
			} catch (IllegalArgumentException e) {
				if (TRACE.beLogged(Trace.Severity.DEBUG)) {
					TRACE.catchit(SIGNATURE, e);
				}
			}
		}
		return TRACE.leave(SIGNATURE, result);
	}
	
	// Applies the same lookup-then-format steps as getDescription to title and titleParams.
	public String getTitle(Locale locale){
		final String SIGNATURE = "getTitle(Locale)";
		TRACE.enter(SIGNATURE, locale);

		String result = this.title;
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE, locale);
			result = bundle.getString(result);
		}
		catch (MissingResourceException e) {
			// The bundle is optional, so the missing resource
			// exception is only traced at debug level.
			if (TRACE.beLogged(Trace.Severity.DEBUG)) {
				TRACE.catchit(SIGNATURE, e);
			}
		}
		if (this.titleParams != null && this.titleParams.length > 0){
			try {
				result = MessageFormat.format(result, this.titleParams);
			} catch (IllegalArgumentException e) {
				if (TRACE.beLogged(Trace.Severity.DEBUG)) {
					TRACE.catchit(SIGNATURE, e);
				}
			}
		}

		return TRACE.leave(SIGNATURE, result);
	}
	
	public String getSdoAsXml(){
		final String SIGNATURE = "getSdoAsXml()";
	    if (this.sdoBytes != null) {
        	try {
	        	ByteArrayInputStream in = new ByteArrayInputStream(this.sdoBytes);
	        	ZipInputStream zis = new ZipInputStream(in);
				ZipEntry entry = zis.getNextEntry();

				// ZipInputStream reports -1 for an entry size that is not known in advance; in
				// that case the buffer starts at its default capacity instead of the exact size.
				ByteArrayReferenceOutputStream baos =
					entry.getSize() < 0 ?
						new ByteArrayReferenceOutputStream() :
						new ByteArrayReferenceOutputStream((int)entry.getSize());
				StreamConnector.copyStream(zis, baos);

				ByteArrayReferenceOutputStream.ByteArrayReference ref = baos.toByteArrayReference();
				// Decodes only the first ref.length() bytes of the returned array, not necessarily
				// the whole array.
				return new String(ref.getByteArray(), 0, ref.length(), ENCODING);
	        } catch (IOException ie) {
	        	throw TRACE.throwit(SIGNATURE, new IllegalStateException(TRACE.catchit(SIGNATURE, ie)));
	        }
        } else {
	        return this.sdo;
        }
	}
	
	@Override
	public int getSize() {
		if (this.sdoBytes != null) {
			return this.sdoBytes.length;
        }
        // Example: a 1000-character sdo string is reported as 2000 bytes, while the branch above
        // returns the compressed length.
        return this.sdo.length() * 2; //estimation as one String-char == 2 byte
	}
}
