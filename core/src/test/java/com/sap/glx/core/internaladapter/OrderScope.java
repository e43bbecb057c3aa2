package com.sap.glx.core.internaladapter;

import com.sap.glx.adapter.api.TypeRegistry;
import com.sap.glx.core.kernel.RuntimeManager;

import commonj.sdo.helper.HelperContext;

/**
 * The test scope "scope.orders": its types (an order, an integer counter and an abstract type) and
 * a sample order document.
 */
public final class OrderScope {

	public static final String ID = "scope.orders";

	public static final String XSD = "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:orders' xmlns:o='urn:orders'>"
			+ "<xsd:complexType name='Order'><xsd:sequence><xsd:element name='item' type='xsd:string'/><xsd:element name='count' type='xsd:int'/>"
			+ "<xsd:element name='tag' type='xsd:string' minOccurs='0' maxOccurs='unbounded'/></xsd:sequence></xsd:complexType>"
			+ "<xsd:complexType name='Counter'><xsd:simpleContent><xsd:extension base='xsd:int'/></xsd:simpleContent></xsd:complexType>"
			+ "<xsd:complexType name='Thing' abstract='true'/>"
			+ "<xsd:element name='order' type='o:Order'/><xsd:element name='counter' type='o:Counter'/></xsd:schema>";

	public static final String ORDER = "<o:order xmlns:o='urn:orders'><item>pens</item><count>3</count><tag>a</tag><tag>b</tag></o:order>";

	/** Defines the types into the scope's helper context, which the type registry hands out. */
	public static HelperContext define(RuntimeManager rm) {
		HelperContext scope = rm.getQueryPort().getQuery(TypeRegistry.class).getHelperContext(ID);
		scope.getXSDHelper().define(XSD);
		return scope;
	}

	private OrderScope() {
	}
}
