// Stand-in for the vendor SDO's property names: names of the global properties in the
// commonj.sdo/xml namespace that annotate a property definition (xmlElement is Tuscany's own,
// the other two are defined by SapHelperProvider).
package com.sap.sdo.api.types;

public interface PropertyConstants {

	/** Boolean: the property is rendered as an XML element rather than an attribute */
	String XML_ELEMENT = "xmlElement";

	/** Boolean: the property is the simple content of its object */
	String XML_SIMPLE_CONTENT = "simpleContent";

	/** String: the XML schema type of the property, in "uri#name" form */
	String XSD_TYPE = "xsdType";
}
