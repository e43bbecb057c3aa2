// Stand-in for the modeling repository framework: the type of a model element's property entries.
package com.sap.tc.moin.util.properties;

public interface Property {
}
