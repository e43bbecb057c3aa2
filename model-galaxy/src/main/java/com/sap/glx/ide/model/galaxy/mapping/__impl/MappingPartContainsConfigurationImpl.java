/*
 * Gives typed access to the links between a mapping part and its configuration. The existence
 * check and the lookup from part to configuration share one fixed end id. The reverse lookup reads
 * the configuration's composite parent instead of searching links. add and remove hand both ends,
 * configuration first, to the generic link calls. refLinkExists adds a null guard and a type check
 * before exists.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPartContainsConfiguration;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

/**
 * Link access for MappingPartContainsConfiguration: Configuration at end 0, MappingPart at end 1.
 */
public final class MappingPartContainsConfigurationImpl extends RefAssociationImpl {
    public MappingPartContainsConfigurationImpl() {
    }

    public MappingPartContainsConfigurationImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Configuration, RefBaseObject _MappingPart) throws JmiException {
        // The arguments reach ___existsMult1 in reverse order, part first, together with the end
        // id that getConfiguration also uses.
        return ___existsMult1(connection, _MappingPart, _Configuration, "13774E19AF098023EEBCA1FFB8BBA2DFBAB0D58D");
    }

    public RefBaseObject getConfiguration(CoreConnection connection, RefBaseObject _MappingPart) throws JmiException {
        // Returns the single element at the configuration end of the part's link; the argument
        // must be a CorePartitionable, or the cast throws.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _MappingPart, "13774E19AF098023EEBCA1FFB8BBA2DFBAB0D58D");
    }

    public RefBaseObject getMappingPart(CoreConnection connection, RefBaseObject _Configuration) throws JmiException {
        // The part is found as the composite parent of the configuration, using the end metaobject
        // at index 0, rather than by a link search.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Configuration, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Configuration, RefBaseObject _MappingPart) throws JmiException {
        // Ends go in end order, configuration then part; swapping them would hand refAddLink the
        // ends in the wrong slots.
        return refAddLink(connection, (RefObject) _Configuration, (RefObject) _MappingPart);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Configuration, RefBaseObject _MappingPart) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Configuration, (RefObject) _MappingPart);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end means there is no link, so false comes back without a type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // firstEnd is taken as the configuration and secondEnd as the part, matching the parameter
        // order of exists.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MappingPartContainsConfiguration> get___JmiInterface() {
        return MappingPartContainsConfiguration.class;
    }

    public Wrapper<MappingPartContainsConfiguration> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MappingPartContainsConfigurationWrapper(conn, this, synchronize);
    }
}
