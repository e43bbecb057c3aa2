/*
 * A global form of Separations that takes in an overlay only when no merge recorded in the overlay
 * has a source key already present in the global groups map. If one does, a StorageException is
 * thrown before the base class runs. incorporate does this check and the base incorporate under
 * the write lock. integrate first takes the locks from lockGroups, then the read lock, checks, and
 * delegates. Overlay merges are never applied here, and a direct merge call always fails.
 */
package com.sap.glx.core.dock.storage.impl;

import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.storage.Separations;
import com.sap.glx.core.dock.storage.StorageFactory;
import com.sap.glx.core.dock.storage.StorageGroup;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.IGUID;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.locks.Lock;

public class GlobalSeparations<E extends DockObject> extends Separations<E> {
    
    private static final GenericTrace TRACE = new GenericTrace(GlobalSeparations.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/storage/impl/GlobalSeparations.java#1 $"); //$NON-NLS-1$
    
    public GlobalSeparations(SortedMap<IGUID, StorageGroup<E>> groups, Map<IGUID, IGUID> merges, StorageFactory<IGUID, E> factory) {
        super(groups, merges, factory);
    }
    
    /**
     * The write lock is taken only for a non-null overlay; a null overlay goes straight to the
     * base incorporate without locking.
     */
    public Collection<StorageGroup<E>> incorporate(Separations<E> overlay) throws StorageException {
        final String SIGNATURE = "incorporate(Separations<E>)"; //$NON-NLS-1$
        
        if (overlay != null) {
            write.lock();
        }
        try {
            // Example: the overlay merges {A->B} and groups already holds A, so this throws; if
            // groups holds only B, the loop passes. The check runs before super, so a rejected
            // overlay leaves the groups untouched.
            if ((overlay != null) && (overlay.getMerges() != null) && (groups != null)) {
                for (Map.Entry<IGUID, IGUID> me : overlay.getMerges().entrySet()) {
                    IGUID sourceGroup = me.getKey();
                    IGUID targetGroup = me.getValue();

                    StorageGroup<E> source = groups.get(sourceGroup);
                    if (source != null) {
                        throw TRACE.throwit(SIGNATURE, new StorageException(String.format("A committed group must not be merged into another group. Source: %s. Target: %s", sourceGroup, targetGroup))); //$NON-NLS-1$
                    }
                }
            }
            
            return super.incorporate(overlay);
        }
        finally {
            // This uses the same condition as the lock step, so unlock runs only when the lock was
            // taken.
            if (overlay != null) {
                write.unlock();
            }
        }
    }

    public void integrate(Separations<E> overlay, TransitionTicketInternal ticket) throws StorageException {
        final String SIGNATURE = "integrate(Separations<E>, TransitionTicketInternal)"; //$NON-NLS-1$

        // lockGroups runs even for a null overlay. Its locks are released in the outer finally,
        // after the read lock, in the reverse order of taking them.
        List<Lock> locksToUnlock = lockGroups(overlay);
        try {
            if (overlay != null) {
                // Here only the read lock is taken, unlike incorporate, which takes the write
                // lock.
                read.lock();
            }
            try {
                if ((overlay != null) && (overlay.getMerges() != null) && (groups != null)) {
                    for (Map.Entry<IGUID, IGUID> me : overlay.getMerges().entrySet()) {
                        IGUID sourceGroup = me.getKey();
                        IGUID targetGroup = me.getValue();

                        StorageGroup<E> source = groups.get(sourceGroup);
                        if (source != null) {
                            throw TRACE.throwit(SIGNATURE, new StorageException(String.format("A committed group must not be merged into another group. Source: %s. Target: %s", sourceGroup, targetGroup))); //$NON-NLS-1$
                        }
                    }
                }
                
                super.integrate(overlay, ticket);
            }
            finally {
                if (overlay != null) {
                    read.unlock();
                }
            }
        }
        finally {
            // Each lock returned by lockGroups is unlocked, even when the check or super.integrate
            // throws.
            for (Lock sgLock : locksToUnlock) {
                sgLock.unlock();
            }
        }
    }
    
    @Override
    protected final void applyOverlayMerges(Separations<E> overlay) {
        // overlay merges are not applied to the global separations
    }
    
    @Override
    public StorageGroup<E> merge(IGUID fromKey, IGUID toKey) throws StorageException {
        final String SIGNATURE = "merge(IGUID, IGUID)"; //$NON-NLS-1$

        throw TRACE.throwit(SIGNATURE, new StorageException(String.format("Globally merging two groups does not make any sense. Source: %s. Target: %s", fromKey, toKey))); //$NON-NLS-1$
    }
}
