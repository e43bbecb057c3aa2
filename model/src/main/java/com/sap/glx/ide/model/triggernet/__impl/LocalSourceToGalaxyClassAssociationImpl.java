/*
 * Exposes the association between local sources and galaxy classes, answering one galaxy class for
 * a local source and a collection of local sources for a galaxy class. Each method without a
 * connection forwards to its connection form on the current connection, and existence checks,
 * queries, adds and removals are delegated to the base association class by end descriptor id or
 * end index.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.LocalSourceToGalaxyClassAssociation;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

public final class LocalSourceToGalaxyClassAssociationImpl extends RefAssociationImpl {

	public LocalSourceToGalaxyClassAssociationImpl() {
	}

	public LocalSourceToGalaxyClassAssociationImpl(Object cre, String mofId, RefPackage immediatePackage, RefObject metaObject) {
		super(cre, mofId, immediatePackage, metaObject);
	}

	public boolean exists(RefBaseObject _GalaxyClass, RefBaseObject _LocalSource) throws JmiException {
		return exists(get___CurrentConnection(), _GalaxyClass, _LocalSource);
	}

	public boolean exists(CoreConnection connection, RefBaseObject _GalaxyClass, RefBaseObject _LocalSource) throws JmiException {
		// Arguments are swapped here: the local source goes first and the galaxy class second,
		// together with the descriptor id of the local source's stored galaxy-class link.
		return ___existsMult1(connection, _LocalSource, _GalaxyClass, "46A486055FC9ECB0390911DC8F70001321CBD1B1");
	}

	public RefBaseObject getGalaxyClass(RefBaseObject _LocalSource) throws JmiException {
		return getGalaxyClass(get___CurrentConnection(), _LocalSource);
	}

	public RefBaseObject getGalaxyClass(CoreConnection connection, RefBaseObject _LocalSource) throws JmiException {
		// The local source is cast to CorePartitionable, so the argument must implement it, and
		// its stored galaxy-class end is followed by id.
		return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _LocalSource, "46A486055FC9ECB0390911DC8F70001321CBD1B1");
	}

	public Collection<RefBaseObject> getLocalSource(RefBaseObject _GalaxyClass) throws JmiException {
		return getLocalSource(get___CurrentConnection(), _GalaxyClass);
	}

	public Collection<RefBaseObject> getLocalSource(CoreConnection connection, RefBaseObject _GalaxyClass) throws JmiException {
		// Resolves end index 0 and queries the elements across from the given galaxy class, giving
		// a collection rather than a single object.
		return ___queryElementsAtOtherLinkEnd(connection, (CorePartitionable) _GalaxyClass, get___EndAndMetaObject(0));
	}

	public boolean add(RefBaseObject _GalaxyClass, RefBaseObject _LocalSource) throws JmiException {
		// Both arguments are cast to RefObject, with the galaxy class passed first, so other types
		// fail with ClassCastException.
		return refAddLink((RefObject) _GalaxyClass, (RefObject) _LocalSource);
	}

	public boolean add(CoreConnection connection, RefBaseObject _GalaxyClass, RefBaseObject _LocalSource) throws JmiException {
		return refAddLink(connection, (RefObject) _GalaxyClass, (RefObject) _LocalSource);
	}

	public boolean remove(RefBaseObject _GalaxyClass, RefBaseObject _LocalSource) throws JmiException {
		return refRemoveLink((RefObject) _GalaxyClass, (RefObject) _LocalSource);
	}

	public boolean remove(CoreConnection connection, RefBaseObject _GalaxyClass, RefBaseObject _LocalSource) throws JmiException {
		return refRemoveLink(connection, (RefObject) _GalaxyClass, (RefObject) _LocalSource);
	}

	public boolean refLinkExists(CoreConnection connection, RefObject obj0, RefObject obj1) throws JmiException {
		// A null on either side answers false before any type check; otherwise obj0 is treated as
		// the galaxy class and obj1 as the local source.
		if (obj0 == null || obj1 == null) { return false; }
		checkTypesForRefLinkExists(connection, obj0, obj1);
		return exists(connection, obj0, obj1);
	}

	public Class<LocalSourceToGalaxyClassAssociation> get___JmiInterface() {
		return LocalSourceToGalaxyClassAssociation.class;
	}

	public Wrapper<LocalSourceToGalaxyClassAssociation> createWrapper(CoreConnection connection, boolean immutable) {
		return new LocalSourceToGalaxyClassAssociationWrapper(connection, this, immutable);
	}

}
