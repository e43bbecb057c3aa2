// Stand-in for the modeling repository framework (in-memory core): a session is the whole in-memory
// repository the stand-in offers. The host registers the generated package Impls and declares the
// association metadata the generated code does not carry; the session then hands out connections,
// keeps one link store per association and mirrors every link into the element that stores it.
package com.sap.tc.moin.repository.core;

import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.descriptors.ElementDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CoreSession {

    private final Map<String, Class<? extends RefPackageImpl>> packageClasses = new LinkedHashMap<String, Class<? extends RefPackageImpl>>();
    private final Map<String, RefPackageImpl> packages = new HashMap<String, RefPackageImpl>();
    private final Map<String, AssociationMetadata> associations = new HashMap<String, AssociationMetadata>();
    private final Map<String, List<EndStorageLink>> links = new HashMap<String, List<EndStorageLink>>();
    private final Map<String, MetaElement> metaElements = new HashMap<String, MetaElement>();
    private final OclService oclService = new OclService();
    private final SynchronizationManager synchronizationManager = new SynchronizationManager();
    private CoreConnection currentConnection;

    //------------------------------------------------------------------
    // The host's part
    //------------------------------------------------------------------

    /**
     * Registers a generated package Impl under the PACKAGE_DESCRIPTOR of the interface its
     * get___JmiInterface names. Packages nested in it are found through it.
     */
    public synchronized void registerPackage(Class<? extends RefPackageImpl> implClass) {
        try {
            Class<?> jmiInterface = implClass.getConstructor().newInstance().get___JmiInterface();
            ElementDescriptor descriptor = (ElementDescriptor) jmiInterface.getField("PACKAGE_DESCRIPTOR").get(null);
            packageClasses.put(descriptor.getMofId(), implClass);
        } catch (ReflectiveOperationException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Declares one association. For each end: its upper bound (1 or {@link AssociationMetadata#MANY})
     * and its stored-end id, the MOF id under which the element at the other end keeps its links to
     * this end (null when no element stores them). compositeEnd is the end of the composite parent,
     * or -1.
     */
    public synchronized void declareAssociation(String mofId, int upper0, String storedEnd0, int upper1, String storedEnd1, int compositeEnd) {
        associations.put(mofId, new AssociationMetadata(mofId, upper0, storedEnd0, upper1, storedEnd1, compositeEnd));
    }

    /**
     * Declares associations from a table, one per line: association MOF id, then per end its upper
     * bound ("1" or "n") and stored-end id ("-" for none), then the composite parent end ("0", "1" or
     * "-"). Text after '#' is a comment.
     */
    public void declareAssociations(InputStream table) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(table, StandardCharsets.UTF_8));
        String line;
        int number = 0;
        while ((line = reader.readLine()) != null) {
            number++;
            int comment = line.indexOf('#');
            String[] cols = (comment >= 0 ? line.substring(0, comment) : line).trim().split("\\s+");
            if (cols.length == 1 && cols[0].isEmpty()) {
                continue;
            }
            if (cols.length != 6) {
                throw new IOException("line " + number + ": expected 6 columns, found " + cols.length);
            }
            declareAssociation(cols[0], upper(cols[1]), none(cols[2]), upper(cols[3]), none(cols[4]),
                    cols[5].equals("-") ? -1 : Integer.parseInt(cols[5]));
        }
    }

    private static int upper(String col) {
        return col.equals("n") ? AssociationMetadata.MANY : Integer.parseInt(col);
    }

    private static String none(String col) {
        return col.equals("-") ? null : col;
    }

    public synchronized CoreConnection createConnection() {
        currentConnection = new CoreConnection(this);
        return currentConnection;
    }

    public OclService getOclService() {
        return oclService;
    }

    //------------------------------------------------------------------
    // Used by the framework classes
    //------------------------------------------------------------------

    public synchronized CoreConnection getCurrentConnection() {
        return currentConnection;
    }

    public synchronized void setCurrentConnection(CoreConnection connection) {
        currentConnection = connection;
    }

    public SynchronizationManager getSynchronizationManager() {
        return synchronizationManager;
    }

    public String newMofId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    /** The one metaobject of a metamodel element; the name is kept from the first caller that knows it. */
    public synchronized MetaElement getMetaElement(String mofId, String name) {
        MetaElement element = metaElements.get(mofId);
        if (element == null || (element.getName() == null && name != null)) {
            element = new MetaElement(mofId, name);
            metaElements.put(mofId, element);
        }
        return element;
    }

    public synchronized AssociationMetadata getAssociation(String mofId) {
        AssociationMetadata association = associations.get(mofId);
        if (association == null) {
            throw new JmiException("association " + mofId + " is not declared");
        }
        return association;
    }

    /** The package Impl for a package MOF id, created on first use; null if none is registered. */
    public synchronized RefPackageImpl getPackageImpl(String mofId) {
        RefPackageImpl pkg = packages.get(mofId);
        if (pkg != null) {
            return pkg;
        }
        Class<? extends RefPackageImpl> implClass = packageClasses.get(mofId);
        if (implClass != null) {
            return createPackage(implClass, mofId, null);
        }
        for (String outer : new ArrayList<String>(packageClasses.keySet())) {
            RefPackageImpl nested = getPackageImpl(outer).___findPackage(mofId);
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    private RefPackageImpl createPackage(Class<? extends RefPackageImpl> implClass, String mofId, RefPackage outer) {
        try {
            RefPackageImpl pkg = implClass.getConstructor(Object.class, String.class, RefPackage.class, RefObject.class)
                    .newInstance(this, mofId, outer, getMetaElement(mofId, null));
            packages.put(mofId, pkg);
            return pkg;
        } catch (ReflectiveOperationException ex) {
            throw new JmiException(ex);
        }
    }

    /** A package Impl already created under this MOF id, or null. */
    public synchronized RefPackageImpl getExistingPackage(String mofId) {
        return packages.get(mofId);
    }

    public synchronized void putPackage(RefPackageImpl pkg) {
        packages.put(pkg.refMofId(), pkg);
    }

    //------------------------------------------------------------------
    // The link store
    //------------------------------------------------------------------

    private List<EndStorageLink> store(AssociationMetadata association) {
        List<EndStorageLink> store = links.get(association.getMofId());
        if (store == null) {
            store = new ArrayList<EndStorageLink>();
            links.put(association.getMofId(), store);
        }
        return store;
    }

    /** The links of an association that have the element at the given end, in the order they were added. */
    public synchronized List<EndStorageLink> getLinks(AssociationMetadata association, Object element, int end) {
        List<EndStorageLink> result = new ArrayList<EndStorageLink>();
        for (EndStorageLink link : store(association)) {
            if (link.getEnd(end) == element) {
                result.add(link);
            }
        }
        return result;
    }

    /** The links of all associations that have the element at either end. */
    public synchronized List<EndStorageLink> getLinks(Object element) {
        List<EndStorageLink> result = new ArrayList<EndStorageLink>();
        for (List<EndStorageLink> store : links.values()) {
            for (EndStorageLink link : store) {
                if (link.getEnd(0) == element || link.getEnd(1) == element) {
                    result.add(link);
                }
            }
        }
        return result;
    }

    /** The elements linked to the element at the other end, in the order the links were added. */
    public synchronized List<CorePartitionable> getElements(AssociationMetadata association, Object element, int end) {
        List<CorePartitionable> result = new ArrayList<CorePartitionable>();
        for (EndStorageLink link : getLinks(association, element, end)) {
            result.add(link.getEnd(1 - end));
        }
        return result;
    }

    public synchronized EndStorageLink findLink(AssociationMetadata association, Object end0, Object end1) {
        for (EndStorageLink link : store(association)) {
            if (link.getEnd(0) == end0 && link.getEnd(1) == end1) {
                return link;
            }
        }
        return null;
    }

    /**
     * Adds a link unless it exists. An element already linked at a single-valued end has that link
     * replaced, and a composite child leaves its former parent.
     */
    public synchronized boolean addLink(AssociationMetadata association, CorePartitionable end0, CorePartitionable end1) {
        if (end0 == null || end1 == null) {
            throw new JmiException("a link needs two ends");
        }
        if (findLink(association, end0, end1) != null) {
            return false;
        }
        EndStorageLink link = new EndStorageLink(association, end0, end1);
        for (int end = 0; end < 2; end++) {
            if (association.isSingleValued(end)) {
                for (EndStorageLink old : getLinks(association, link.getEnd(1 - end), 1 - end)) {
                    removeLink(old);
                }
            }
        }
        int parentEnd = association.getCompositeEnd();
        if (parentEnd >= 0 && link.getEnd(1 - parentEnd) instanceof RefObjectImpl) {
            RefObjectImpl child = (RefObjectImpl) link.getEnd(1 - parentEnd);
            if (child.get___CompositeParentLink() != null) {
                removeLink(child.get___CompositeParentLink());
            }
            child.set___CompositeParentLink(link);
        }
        store(association).add(link);
        for (int end = 0; end < 2; end++) {
            RefObjectImpl storing = storingElement(link, end);
            if (storing == null) {
                continue;
            }
            String id = association.getStoredEnd(end);
            if (association.isSingleValued(end)) {
                storing.set___AssociationLink(id, link);
            } else {
                Collection<EndStorageLink> stored = storing.get___AssociationLinks(id);
                if (stored == null) {
                    stored = new ArrayList<EndStorageLink>();
                    storing.set___AssociationLinks(stored, id);
                }
                stored.add(link);
            }
        }
        return true;
    }

    public synchronized boolean removeLink(EndStorageLink link) {
        AssociationMetadata association = link.getAssociation();
        if (!store(association).remove(link)) {
            return false;
        }
        for (int end = 0; end < 2; end++) {
            RefObjectImpl storing = storingElement(link, end);
            if (storing == null) {
                continue;
            }
            String id = association.getStoredEnd(end);
            if (association.isSingleValued(end)) {
                if (storing.get___AssociationLink(id) == link) {
                    storing.set___AssociationLink(id, null);
                }
            } else {
                Collection<EndStorageLink> stored = storing.get___AssociationLinks(id);
                if (stored != null) {
                    stored.remove(link);
                }
            }
        }
        int parentEnd = association.getCompositeEnd();
        if (parentEnd >= 0 && link.getEnd(1 - parentEnd) instanceof RefObjectImpl) {
            RefObjectImpl child = (RefObjectImpl) link.getEnd(1 - parentEnd);
            if (child.get___CompositeParentLink() == link) {
                child.set___CompositeParentLink(null);
            }
        }
        return true;
    }

    /** The element that keeps the link's end in a field: the element at the other end, if the end is stored. */
    private static RefObjectImpl storingElement(EndStorageLink link, int end) {
        if (link.getAssociation().getStoredEnd(end) == null || !(link.getEnd(1 - end) instanceof RefObjectImpl)) {
            return null;
        }
        return (RefObjectImpl) link.getEnd(1 - end);
    }
}
