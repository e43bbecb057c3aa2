/*
 * Tests the locks and the access handle of the docking layer at unit level. Tickets and dock
 * objects are JDK dynamic proxies that answer only a few methods, with identity equals and
 * hashCode so that each proxy is a distinct map key. GalaxyCowLock, MatchLock and
 * DockingPortalAccess are then driven directly, with no runtime started.
 */
package com.sap.glx.core.dock.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.guid.GUID;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Object locks and matches as a transition sees them, and a revoked docking port access.
 */
public class DockLocksTest {

	/** A ticket that keeps its transaction locals and sees the given image for every object. */
	private static TransitionTicketInternal ticket(GalaxyLocalImage image) {
		// Each ticket keeps its own locals, so getLocal creates each TransactionLocal value once
		// through its create and returns that same value on later calls.
		Map<Object, Object> locals = new HashMap<Object, Object>();
		return (TransitionTicketInternal) Proxy.newProxyInstance(DockLocksTest.class.getClassLoader(),
				new Class<?>[] { TransitionTicketInternal.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getLocal": return locals.computeIfAbsent(args[0], l -> ((TransactionLocal<?>) l).create());
					case "getLocalImage": return image;
					// Without these cases equals and hashCode would return null, which a proxy
					// turns into a NullPointerException for a primitive return type.
					case "equals": return proxy == args[0];
					case "hashCode": return System.identityHashCode(proxy);
					default: return null;
					}
				});
	}

	private static DockObject dockObject() {
		// Each object gets a fresh GUID as its OID.
		GUID oid = new GUID();
		return (DockObject) Proxy.newProxyInstance(DockLocksTest.class.getClassLoader(),
				new Class<?>[] { DockObject.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getOID": return oid;
					case "equals": return proxy == args[0];
					case "hashCode": return System.identityHashCode(proxy);
					default: return null;
					}
				});
	}

	@Test
	public void readLocksTakenBesideTheWriteLockAreReleased() {
		GalaxyCowLock cow = new GalaxyCowLock();
		GalaxyLock mine = cow.getLock(ticket(null));
		// The locks are taken in both orders, write then read and read then write, and each is
		// released.
		mine.writeLock().lock();
		mine.readLock().lock();
		mine.writeLock().unlock();
		mine.readLock().unlock();
		mine.readLock().lock();
		mine.writeLock().lock();
		mine.readLock().unlock();
		mine.writeLock().unlock();

		// A second ticket gets its own lock from the same cow lock, and it can certify only if no
		// lock of the first ticket is still held.
		GalaxyLock other = cow.getLock(ticket(null));
		other.writeLock().lock();
		assertTrue(other.tryCertify());
	}

	@Test
	public void ownerUnmatchedInTheTicketNoLongerHoldsTheMatch() throws Exception {
		DockObject object = dockObject(), first = dockObject(), second = dockObject();
		MatchLock match = new MatchLock(object);
		// Both owners hold the match, but the ticket's image lists the first as unmatched.
		match.acquire(first);
		match.acquire(second);
		GalaxyLocalImage image = new GalaxyLocalImage(object, null, null, null, null);
		image.unmatchlist = Collections.singleton(first);
		TransitionTicketInternal ticket = ticket(image);

		assertFalse(match.isLocked(first, ticket));
		assertTrue(match.isLocked(second, ticket));
	}

	@Test
	public void undockedAccessRefusesToResolve() {
		// The nulls are never reached, because the access is made invalid before resolve.
		DockingPortalAccess access = new DockingPortalAccess(null, null, null);
		access.setInvalid();
		try {
			access.resolve(new GalaxyObjectReference(new GUID(), new GUID()));
			fail("an undocked access resolved");
		} catch (DockingPortException expected) {
		}
	}
}
