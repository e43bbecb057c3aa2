// Stand-in for the modeling repository framework (JMI reflection types): an association proxy holding links.
package com.sap.tc.moin.repository.mmi.reflect;

public interface RefAssociation extends RefBaseObject {

    boolean refLinkExists(RefObject end0, RefObject end1);

    boolean refAddLink(RefObject end0, RefObject end1);

    boolean refRemoveLink(RefObject end0, RefObject end1);
}
