// Stand-in for the modeling repository framework (JMI reflection types): a package proxy handing out class and association proxies.
package com.sap.tc.moin.repository.mmi.reflect;

public interface RefPackage extends RefBaseObject {
}
