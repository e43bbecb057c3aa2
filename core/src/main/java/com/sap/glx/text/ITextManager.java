package com.sap.glx.text;

import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.TextId;

import java.util.Locale;

/**
 * Resolves the texts of deployed models, bound in JNDI as "sap.com/com.sap.glx.text.ITextManager".
 */
public interface ITextManager {

	/**
	 * @return the text with the given id in the given locale
	 */
	String getText(UID<TextId> textId, Locale locale);
}
