package com.sap.glx.core.internaladapter;

import com.sap.glx.adapter.api.IContextObject;

import commonj.sdo.DataObject;

/**
 * <p>Context Object: corresponding to a galaxy object providing the
 *    relation between mof id, context object key, scope id and data.</p>
 */
public class ContextObject implements IContextObject {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8367242531324625054L;
	private final DataObject data;
	private final String mofId;
	private final String name;
	private final String scopeId;

	/**
	 * Package-private, so only this package creates instances. No argument is checked, so any
	 * field may be null and its getter returns that null.
	 */
	ContextObject(DataObject data, String mofId, String name, String scopeId) {
		this.data = data;
		this.mofId = mofId;
		this.name = name;
		this.scopeId = scopeId;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.adapter.api.IContextObject#getData()
	 */
	public DataObject getData() {
		return data;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.adapter.api.IContextObject#getMofId()
	 */
	public String getMofId() {
		return mofId;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.adapter.api.IContextObject#getName()
	 */
	public String getName() {
		return name;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.adapter.api.IContextObject#getScopeId()
	 */
	public String getScopeId() {
		return scopeId;
	}
}
