/*
 * Keeps an in-memory, read-only index of Galaxy classes loaded from the database for the
 * versioning migration. load(networkId) reads one unit's classes through
 * GalaxyClassImpl.dbLoadUnit and files each class under three maps: by class id, by owner then
 * name, and by network. It then resolves the class references gathered during loading against
 * those maps, so any referenced class must already be in the registry or arrive in the same call.
 * unload(networkId) removes a network's classes from the maps again. Lookups read only these maps
 * and ignore tickets, and each shown modifying method throws UnsupportedOperationException.
 */
package com.sap.glx.core.kernel.trigger.config.migration;

import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.deploy.api.DeployException;
import com.sap.guid.IGUID;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Version of <code>GalaxyClassRegistry</code> that cleans up all the
 * globally related code from the implementation and only implements
 * what is absolutely necessary for the use case of
 * the <code>VersioningMigration</code>.
 * <p>
 * This class is not thread-safe, in any way!
 */
public class LocalClassRegistryImpl
        implements GalaxyClassRegistry
{
    /**
     * Used only by load, to trace the exception thrown when a referenced class cannot be found.
     */
    private static final GenericTrace TRACE =
        new GenericTrace (VersioningFixFilter.class, "$Id");


    /**
     * Set once in the constructor; load uses it only to obtain a database connection.
     */
    private Resource resource;

    /**
     * Primary index by class id, filled by load and read by getGalaxyClass(IGUID) and by reference
     * resolution. unload also removes from it, and that removal decides whether the name index is
     * cleaned for a class.
     */
    private Map<IGUID, GalaxyClassImpl> classByClassId =
        new HashMap<IGUID, GalaxyClassImpl> ();

    /**
     * Values are the class objects themselves. The key is the network string carried by each entry
     * that dbLoadUnit returns, and unload uses this map alone to find which classes to drop.
     */
    private Map<String, Set<GalaxyClassImpl>> classIdsByNetworkId =
        new HashMap<String, Set<GalaxyClassImpl>> ();

    /**
     * Two-level index from owner to name to class. Loading a class with an owner and name already
     * present replaces the earlier entry, and unload removes an owner's inner map once it is
     * empty.
     */
    private Map<String, Map<String, GalaxyClassImpl>> classByName =
        new HashMap<String, Map<String, GalaxyClassImpl>> ();


    /**
     * Create a *local* <code>GalaxyClassRegistry</code>.
     * <p>
     * @param resource
     *      The Resource handle.
     */
    public LocalClassRegistryImpl (final Resource resource)
    {
        this.resource = resource;
    }


    public GalaxyClassImpl getGalaxyClass (final String owner,
                                           final String name)
    {
        // Stays null when the owner is unknown or has no class of that name.
        GalaxyClassImpl clazz = null;

        Map<String, GalaxyClassImpl> ownerMap = classByName.get (owner);
        if (null != ownerMap)
            clazz = ownerMap.get (name);

        return clazz;
    }

    public GalaxyClassImpl getGalaxyClass (final IGUID classId)
    {
        return classByClassId.get (classId);
    }


    //
    // The ticket-based lookups ignore the ticket and use the local maps:
    //

    public GalaxyClassImpl getGalaxyClass (final IGUID       classId,
                                           final TransitionTicket ticket)
    {
        return getGalaxyClass (classId);
    }

    public GalaxyClassImpl getGalaxyClass (final String owner,
                                           final String name,
                                           final TransitionTicket ticket)
    {
        return getGalaxyClass (owner, name);
    }

    public Collection<GalaxyClassImpl> getGalaxyClasses (final String         owner,
                                                         final TransitionTicket ticket)
    {
        // The view is read-only. For a known owner it is live until its last class is unloaded;
        // an unknown owner gives an empty collection.
        Map<String, GalaxyClassImpl> ownerMap = classByName.get (owner);
        if (null == ownerMap)
            return Collections.<GalaxyClassImpl>emptySet ();
        return Collections.unmodifiableCollection (ownerMap.values ());
    }

    /**
     * Builds a new set on each call, so the result is a snapshot rather than a live view. It is
     * empty when the owner is unknown. Example: if owner A has classes in networks n1 and n2,
     * asking for n1 returns only the n1 classes.
     */
    public Collection<GalaxyClassImpl> getGalaxyClassesGlobal (final String networkId,
                                                               final String owner)
    {
        Set<GalaxyClassImpl> clazzes = new HashSet<GalaxyClassImpl> ();

        Map<String, GalaxyClassImpl> ownerClasses =
            classByName.get (owner);
        if (null != ownerClasses) {
            for (GalaxyClassImpl clazz : ownerClasses.values ()) {
                if (clazz.getAssociatedNetworkId ().equals (networkId)) {
                    clazzes.add (clazz);
                }
            }
        }

        return clazzes;
    }

    /**
     * Not implemented.
     */
    public Collection<GalaxyClassImpl> getGalaxyClassesRemoval (final String         deployUnit,
                                                                final String         name,
                                                                final TransitionTicket ticket)
    {
        throw new UnsupportedOperationException ("Modifications not supported by this implementation.");
    }

    public Collection<GalaxyClassImpl> getGalaxyClassesGlobalTicket (final String         networkId,
                                                                     final String         owner,
                                                                     final TransitionTicket ticket)
    {
        // The ticket is ignored, and this gives the same result as getGalaxyClassesGlobal.
        return getGalaxyClassesGlobal (networkId, owner);
    }

    public Collection<GalaxyClassImpl> getGalaxyClassesTicket (final String         networkId,
                                                               final String         owner,
                                                               final TransitionTicket ticket)
    {
        // Same as the ticket-free global lookup; the ticket plays no part.
        return getGalaxyClassesGlobal (networkId, owner);
    }

    /**
     * Not implemented.
     */
    public void inStaticEviction (final TransitionTicket ticket)
    {
        throw new UnsupportedOperationException ("Modifications not supported by this implementation.");
    }


    //
    // All modifications methods are not implemented:
    //

    /**
     * Not implemented.
     */
    public void registerGalaxyClasses (final Map<IGUID, GalaxyClassImpl> classes,
                                       final String           networkId,
                                       final TransitionTicket       ticket,
                                       final boolean                persist,
                                       final AdapterPlug.ConfigurationMode configMode)
        throws DockException
    {
        throw new UnsupportedOperationException ("Modifications not supported by this implementation.");
    }

    /**
     * Not implemented.
     */
    public final void persistGalaxyClasses (final Map<IGUID, GalaxyClassImpl> classes,
                                            final String                      networkId,
                                            final TransitionTicket            ticket,
                                            final AdapterPlug.ConfigurationMode      configMode)
        throws DockException
    {
        throw new UnsupportedOperationException ("Modifications not supported by this implementation.");
    }

    /**
     * Not implemented.
     */
    public void removeClasses (final String           networkId,
                               final TransitionTicket       ticket,
                               final boolean                persist)
        throws StorageException, GlxException
    {
        throw new UnsupportedOperationException ("Modifications not supported by this implementation.");
    }

    /**
     * Not implemented.
     */
    public void load (final String unitId, final AdapterPlug.ConfigurationMode configMode,
                      final TransitionTicket ticket)
        throws TransitionException, DeployException
    {
        throw new UnsupportedOperationException ("Modifications not supported by this implementation.");
    }

    /**
     * Not implemented.
     */
    public void unload (final String unitId, final TransitionTicket ticket)
        throws TransitionException, DeployException
    {
        throw new UnsupportedOperationException ("Modifications not supported by this implementation.");
    }


    /**
     * Load all the classes of the given network from the database
     * into this registry and resolve their class references.
     */
    public void load (final String     networkId)
        throws TransitionException, DeployException, ResourceException, SQLException
    {
        final String SIGNATURE = "load(String)";


        // Always released in the finally block through DBUtil.finalizeDB, whether loading succeeds
        // or throws.
        Connection conn = resource.getDBConnection (false);
        try {
            // Identity keys keep each pair returned by loading as its own entry, even when two
            // pairs would compare equal. Each value is the GUID of the class that pair must point
            // to.
            IdentityHashMap<Pair<GalaxyType, GalaxyClassImpl>, IGUID> resolveRefs =
                new IdentityHashMap<Pair<GalaxyType, GalaxyClassImpl>, IGUID> ();

            // Load the classes of the unit and index them by id, owner/name and network.
            Map<IGUID, Pair<String, GalaxyClassImpl>> networkMap =
                GalaxyClassImpl.dbLoadUnit (conn, resolveRefs, networkId);

            // Indexes every loaded class before any reference is resolved, so references between
            // classes of the same unit can be found.
            for (Iterator<Map.Entry<IGUID, Pair<String, GalaxyClassImpl>>> it =
                     networkMap.entrySet ().iterator (); it.hasNext (); ) {
                Map.Entry<IGUID, Pair<String, GalaxyClassImpl>> entry = it.next ();
                IGUID classId = entry.getKey ();
                // The network key comes from each loaded entry, not from the networkId argument.
                String net = entry.getValue ().first;
                GalaxyClassImpl clazz = entry.getValue ().second;

                // A class id loaded earlier is overwritten by the newly loaded object.
                classByClassId.put (classId, clazz);

                Map<String, GalaxyClassImpl> ownerMap = classByName.get (clazz.getOwner ());
                if (null == ownerMap) {
                    ownerMap = new HashMap<String, GalaxyClassImpl> ();
                    classByName.put (clazz.getOwner (), ownerMap);
                }
                ownerMap.put (clazz.getName (), clazz);


                // Network sets are created on first use, which keeps a key in this map only for
                // networks that have classes.
                Set<GalaxyClassImpl> networkClasses = classIdsByNetworkId.get (net);
                if (null == networkClasses) {
                    networkClasses = new HashSet<GalaxyClassImpl> ();
                    classIdsByNetworkId.put (net, networkClasses);
                }
                networkClasses.add (clazz);
            }

            // Resolve references to new classes.
            for (Iterator<Map.Entry<Pair<GalaxyType, GalaxyClassImpl>, IGUID>> i = resolveRefs.entrySet ().iterator ();
                 i.hasNext (); ) {
                // Looks up each recorded GUID among everything loaded so far, including units
                // loaded in earlier calls, such as the stdlibs during migration.
                Map.Entry<Pair<GalaxyType, GalaxyClassImpl>, IGUID> me = i.next ();
                GalaxyClassImpl gci = getGalaxyClass (me.getValue ());
                // The lookup result is written into the pair before the null check, so an
                // unresolved pair holds null when the exception is thrown.
                me.getKey ().second = gci;
                // A missing class aborts the load with a DeployException after tracing. Classes
                // already indexed by this call stay in the maps.
                if (gci == null) {
                    DeployException e =
                        new DeployException ("Referenced class (GUID: " + me.getValue ().toHexString () +
                                             ") does not exist.");
                    TRACE.throwit (SIGNATURE, e);
                    throw e;
                }
            }
        } catch (DockException dex) {
            // Loading failures from the dock layer reach callers as a DeployException.
            throw new DeployException (dex);
        }
        finally {
            DBUtil.finalizeDB (conn, null, null);
        }
    }

    /**
     * Remove all the classes of the given network from this registry.
     */
    public void unload (final String networkId)
        throws TransitionException, DeployException
    {
        // An unknown network id finds no set and leaves the registry unchanged.
        Set<GalaxyClassImpl> networkClasses = classIdsByNetworkId.remove (networkId);
        if (null != networkClasses) {
            for (GalaxyClassImpl netclazz : networkClasses) {
                // If the id is no longer indexed, the name index is left as it is for that class.
                GalaxyClassImpl clazz = classByClassId.remove (netclazz.getCID ());
                if (null != clazz) {
                    Map<String, GalaxyClassImpl> ownerMap = classByName.get (clazz.getOwner ());
                    if (null != ownerMap) {
                        ownerMap.remove (clazz.getName ());
                        // Dropping the empty owner map makes getGalaxyClasses return the empty set
                        // for that owner from then on.
                        if (ownerMap.size () == 0) {
                            classByName.remove (clazz.getOwner ());
                        }
                    }
                }
            }
        }
    }

}
/**
 * end of LocalClassRegistryImpl.java
 */
