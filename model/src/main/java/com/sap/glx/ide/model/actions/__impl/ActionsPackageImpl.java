/*
 * Backs the Actions package at runtime. It maps each of its three class names to a numeric id and
 * creates the matching class proxy when an extent is requested. It also fills the name-indexed
 * lists of nested packages, classes and associations that the base class consults. The getters
 * look up proxies by name through refClass, so they rely on initialize() having registered those
 * names. Clients reach the package through ActionsPackageWrapper, which createWrapper produces.
 */
package com.sap.glx.ide.model.actions.__impl;

import com.sap.glx.ide.model.actions.ActionsPackage;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefClassImpl;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.model.ModelElement;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ActionsPackageImpl extends RefPackageImpl {

    /**
     * Maps each class name to the switch id used by create___Extent; ids 0 to 2 must stay in step
     * with the cases there.
     */
    public static final Map<String, Integer> FEATURE_IDS;

    static {
        Map<String, Integer> featureIds = new HashMap<String, Integer>(4);
        featureIds.put("Action", Integer.valueOf(0));
        featureIds.put("HardwiredAction", Integer.valueOf(1));
        featureIds.put("ScriptedAction", Integer.valueOf(2));
        FEATURE_IDS = featureIds;
    }

    public ActionsPackageImpl() {
        super();
    }

    public ActionsPackageImpl(final Object workspace, final String mofId, final RefPackage immediatePackage, final RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * Each getter takes the connection explicitly, and the wrapper supplies its own connection
     * here.
     */
    public RefClass getAction(CoreConnection connection) {
        return refClass(connection, "Action");
    }

    public RefClass getHardwiredAction(CoreConnection connection) {
        return refClass(connection, "HardwiredAction");
    }

    public RefClass getScriptedAction(CoreConnection connection) {
        return refClass(connection, "ScriptedAction");
    }

    protected Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        // The metaobject's name selects the proxy: for example, "HardwiredAction" maps to id 1 and
        // yields a proxy bound to HardwiredActionImpl.
        String name = ((ModelElement)(metaObject)).getName();
        try {
            // For a name missing from FEATURE_IDS, get returns null and intValue throws
            // NullPointerException, which the generic catch below turns into a JmiException.
            switch (FEATURE_IDS.get(name).intValue()) {
                case 0:
                    // Action gets a proxy built without an implementation class, unlike the two
                    // subtypes.
                    return new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
                case 1:
                    // The implementation class is loaded by name, and a ClassNotFoundException is
                    // wrapped as a JmiException by the catch below.
                    return new RefClassImpl(workspace, mofId, immediatePackage, metaObject, Class.forName("com.sap.glx.ide.model.actions.__impl.HardwiredActionImpl"));
                case 2:
                    return new RefClassImpl(workspace, mofId, immediatePackage, metaObject, Class.forName("com.sap.glx.ide.model.actions.__impl.ScriptedActionImpl"));
                default:
                    throw new InvalidCallException(name, null, "create___Extent()");
            }
        } catch (JmiException ex) {
            // JmiExceptions, including the InvalidCallException from the default case, are
            // rethrown unchanged so they are not wrapped twice.
            throw ex;
        } catch (Exception ex) {
            throw new JmiException(ex);
        }
    }

    public Class<ActionsPackage> get___JmiInterface() {
        return ActionsPackage.class;
    }

    /**
     * Each list and map is filled only while it is null, so repeated calls leave an existing
     * registration untouched; the package and association collections stay empty.
     */
    protected void initialize() {
        if (___refPackages == null) {
            ___refPackages = new ArrayList<RefPackageAndName>(0);
            ___refPackagesByName = new HashMap<String, RefPackageAndName>();
            String name = "";
            RefPackageAndName rpan = null;
        }
        if (___refClasses == null) {
            ___refClasses = new ArrayList<RefClassAndName>(3);
            ___refClassesByName = new HashMap<String, RefClassAndName>();
            String name = "";
            RefClassAndName rcan = null;
            // Each class goes into both the ordered list and the by-name map, and its name must
            // equal the FEATURE_IDS key and the string the getters pass to refClass.
            name = "Action";
            rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.actions.Action");
            ___refClasses.add(rcan);
            ___refClassesByName.put(name, rcan);
            name = "HardwiredAction";
            rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.actions.HardwiredAction");
            ___refClasses.add(rcan);
            ___refClassesByName.put(name, rcan);
            name = "ScriptedAction";
            rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.actions.ScriptedAction");
            ___refClasses.add(rcan);
            ___refClassesByName.put(name, rcan);
        }
        if (___refAssociations == null) {
            ___refAssociations = new ArrayList<RefAssociationAndName>(0);
            ___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
            String name = "";
            RefAssociationAndName raan = null;
        }
    }

    /**
     * Returns a wrapper bound to the given connection, and the synchronize flag decides whether
     * the wrapper's calls take locks.
     */
    public Wrapper<ActionsPackageImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ActionsPackageWrapper(conn, this, synchronize);
    }

}
