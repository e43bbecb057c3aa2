/*
 * Image whose attribute values are read from, and written by index into, the array given to the
 * constructor, which is stored without copying; apply() returns this same instance.
 */
package com.sap.glx.core.kernel.mmtx;

import com.sap.glx.core.kernel.trigger.core.Image;

/**
 * Image backed by a plain array of attribute values.
 */
public class ForeignImage implements Image {
	
	Object[] values;
	
	public ForeignImage(Object[] values) {
		this.values = values;
		}
	
	public Image apply() {
		return this;
		}
	
	public Object getAttributeValue(int index) {
		return this.values[index];
		}
	
	protected void apply(int idx, Object value) {
		this.values[idx] = value;
		}
	
	public void fish(Object[] values) {
		}
	}
