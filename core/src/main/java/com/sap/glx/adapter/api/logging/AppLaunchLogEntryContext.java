package com.sap.glx.adapter.api.logging;

import com.sap.bpem.bl.context.indexed.api.Indexed;
import com.sap.glx.core.util.trace.api.GenericTrace;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;

import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Specific LogEntryContext, that is used in BL as 'LoggingAdapterLogEntryContext',
 * when the adapter is used for logging application launch entry.
 * 
 * @see com.sap.bpem.bl.LogEntryContext
 */
@XmlRootElement(name = "AppLaunchLogEntryContext")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "AppLaunchLogEntryContext",
		factoryClass = AppLaunchLogEntryContextFactory.class,
		factoryMethod= "createAppLaunchLogEntryContext",
		propOrder = {"messageID", "sdoLogEntryContext"}
)
public class AppLaunchLogEntryContext extends LogEntryContext {

	private final static GenericTrace TRACE = new GenericTrace(AppLaunchLogEntryContext.class,
			"$Id: /com/sap/glx/adapter/api/logging/AppLaunchLogEntryContext#7 $");

	@XmlElement
	private SdoLogEntryContext sdoLogEntryContext;
	@XmlAttribute
	private String messageID;

	
	// Empty instance for JAXB unmarshalling through the factory; the fields are then filled from
	// XML.
	public AppLaunchLogEntryContext(){
		super();
	}
	
	public AppLaunchLogEntryContext(DataObject data, HelperContext ctx, QName root,
			String title, Object[] titleParams, String description, Object[] descriptionParams,
			String xiMessageGUID){
		super();
		this.sdoLogEntryContext = new SdoLogEntryContext(data, ctx, root, title,
				titleParams, description, descriptionParams);
		this.messageID = xiMessageGUID;		
	}
	
	/**
	 * Returns the raw-data size of the LogEntryContext.
	 * 
	 * @return  The size in bytes
	 */
	@Override
	public int getSize() {
		// Counts only the wrapped SDO context, not messageID.
		return sdoLogEntryContext.getSize();
	}

	/**
	 * Retrieve the description of the job step in the specified locale.
	 * 
	 * @param locale   The locale
	 * @return         The description in the specified locale 
	 */
	public String getDescription(Locale locale) {
		final String SIGNATURE = "getDescription(Locale)";
		TRACE.enter(SIGNATURE, locale);
		
		// Formats the unformatted template with the extended parameters. The wrapped
		// getDescription would format with the SDO parameters only, without messageID.
		String result = sdoLogEntryContext.getDescriptionTemplate(locale);
		result = sdoLogEntryContext.formatTheMessage(result, getDescriptionParams());
		return TRACE.leave(SIGNATURE,result);
	}
	
	// Appends messageID after the SDO description parameters, so a description template can refer
	// to it by the next free index. For example, with two description parameters, messageID is
	// {2}.
	protected Object[] getDescriptionParams(){		
		Object[] descriptionParams = sdoLogEntryContext.getDescriptionParams();
		Object[] params = new Object[descriptionParams.length +1];
		System.arraycopy(descriptionParams, 0,  params, 0, descriptionParams.length);
		params[params.length-1] = messageID;
		return params;
	}
	
	/**
	 * Retrieve the title of the job step in the specified locale.
	 * 
	 * @param locale   The locale
	 * @return         The title in the specified locale 
	 */
	public String getTitle(Locale locale){
		return sdoLogEntryContext.getTitle(locale);
	}
	
	/**
	 * @return The XI message ID
	 */
	@Indexed("MessageId")
	public String getMessageId(){
	    return messageID;
    }
	
}
