// Stand-in for the modeling repository framework (JMI implementation layer): the base of the generated
// package Impls. initialize() lists the package's classes, associations and nested packages by
// simple name and JMI interface; their extents are made on first use by the Impl's create___Extent,
// with the MOF id of the interface's descriptor and a metaobject carrying the simple name.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.descriptors.ElementDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.util.List;
import java.util.Map;

public abstract class RefPackageImpl extends RefBaseObjectImpl implements RefPackage {

    protected List<RefPackageAndName> ___refPackages;
    protected Map<String, RefPackageAndName> ___refPackagesByName;
    protected List<RefClassAndName> ___refClasses;
    protected Map<String, RefClassAndName> ___refClassesByName;
    protected List<RefAssociationAndName> ___refAssociations;
    protected Map<String, RefAssociationAndName> ___refAssociationsByName;

    private boolean initialized;

    public RefPackageImpl() {
    }

    public RefPackageImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /** Fills the three registries; the generated Impls override it. */
    protected void initialize() {
    }

    protected abstract Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject);

    private synchronized void ensureInitialized() {
        if (!initialized) {
            initialize();
            initialized = true;
        }
    }

    public RefClass refClass(CoreConnection connection, String name) {
        ensureInitialized();
        return (RefClass) extent(___refClassesByName, name, "CLASS_DESCRIPTOR");
    }

    public RefAssociation refAssociation(CoreConnection connection, String name) {
        ensureInitialized();
        return (RefAssociation) extent(___refAssociationsByName, name, "ASSOCIATION_DESCRIPTOR");
    }

    public RefPackage refPackage(CoreConnection connection, String name) {
        ensureInitialized();
        return (RefPackage) extent(___refPackagesByName, name, "PACKAGE_DESCRIPTOR");
    }

    private synchronized Object extent(Map<String, ? extends ExtentAndName> byName, String name, String descriptorField) {
        ExtentAndName entry = byName == null ? null : byName.get(name);
        if (entry == null) {
            throw new InvalidNameException(name);
        }
        if (entry.extent == null) {
            String mofId = entry.getMofId(descriptorField);
            if (entry instanceof RefPackageAndName && get___Session().getExistingPackage(mofId) != null) {
                entry.extent = get___Session().getExistingPackage(mofId);
            } else {
                entry.extent = create___Extent(get___Workspace(), mofId, this, get___Session().getMetaElement(mofId, name));
                if (entry.extent instanceof RefPackageImpl) {
                    get___Session().putPackage((RefPackageImpl) entry.extent);
                }
            }
        }
        return entry.extent;
    }

    /** The package with this MOF id among the packages nested in this one, at any depth, or null. */
    public RefPackageImpl ___findPackage(String mofId) {
        ensureInitialized();
        if (___refPackages == null) {
            return null;
        }
        for (RefPackageAndName entry : ___refPackages) {
            RefPackageImpl nested = (RefPackageImpl) refPackage(null, entry.name);
            RefPackageImpl found = mofId.equals(nested.refMofId()) ? nested : nested.___findPackage(mofId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A class, association or nested package of a package: its simple name and JMI interface. */
    public abstract static class ExtentAndName {

        final RefPackageImpl owner;
        final String name;
        final String jmiInterface;
        Object extent;

        ExtentAndName(RefPackageImpl owner, String name, String jmiInterface) {
            this.owner = owner;
            this.name = name;
            this.jmiInterface = jmiInterface;
        }

        public String getName() {
            return name;
        }

        /**
         * The MOF id from the interface's descriptor, or a new one if the interface has none, or if
         * a class has no interface at all (its proxy is typed RefClass and needs none).
         */
        String getMofId(String descriptorField) {
            try {
                Class<?> type = Class.forName(jmiInterface, true, owner.getClass().getClassLoader());
                return ((ElementDescriptor) type.getField(descriptorField).get(null)).getMofId();
            } catch (NoSuchFieldException ex) {
                return owner.get___Session().newMofId();
            } catch (ClassNotFoundException ex) {
                if (this instanceof RefClassAndName) {
                    return owner.get___Session().newMofId();
                }
                throw new JmiException(ex);
            } catch (ReflectiveOperationException ex) {
                throw new JmiException(ex);
            }
        }
    }

    public static class RefPackageAndName extends ExtentAndName {
        public RefPackageAndName(RefPackageImpl owner, String name, String jmiInterface) {
            super(owner, name, jmiInterface);
        }
    }

    public static class RefClassAndName extends ExtentAndName {
        public RefClassAndName(RefPackageImpl owner, String name, String jmiInterface) {
            super(owner, name, jmiInterface);
        }
    }

    public static class RefAssociationAndName extends ExtentAndName {
        public RefAssociationAndName(RefPackageImpl owner, String name, String jmiInterface) {
            super(owner, name, jmiInterface);
        }
    }
}
