/*
 * Gives read access to attribute values, indexed by attribute number.
 */
package com.sap.glx.core.kernel.trigger.core;

public interface ImageView {

	public Object getAttributeValue( int attributeNumber );

}
