/*
 * Checks that CentralGroupCoordinatorImpl still frees groups when a waiter's reactivation Runnable
 * throws. One ticket acquires two GUID groups, and a waiter on the first group registers a failing
 * Runnable. Completing the holder's ticket surfaces that exception, and the second group can still
 * be acquired afterwards.
 */
package com.sap.glx.core.kernel;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.core.kernel.CentralGroupCoordinatorSubsystem.CentralGroupCoordinatorImpl;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.guid.GUID;
import com.sap.guid.IGUID;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

public class CentralGroupCoordinatorSubsystemTest {

	/** A ticket that only keeps the completion callbacks registered with it. */
	private static TransitionTicket ticket(final List<TransitionCompletionCallback> callbacks) {
		// The proxy records each TransitionCompletionCallback passed to afterCompletion and
		// returns null for every other method.
		return (TransitionTicket) Proxy.newProxyInstance(TransitionTicket.class.getClassLoader(),
				new Class<?>[] { TransitionTicket.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("afterCompletion") && args[0] instanceof TransitionCompletionCallback) {
							callbacks.add((TransitionCompletionCallback) args[0]);
						}
						return null;
					}
				});
	}

	@Test
	public void aFailingReactivationTaskStillLetsEveryGroupGo() {
		CentralGroupCoordinatorImpl coordinator = new CentralGroupCoordinatorImpl(1);
		TreeSet<IGUID> both = new TreeSet<IGUID>();
		both.add(new GUID());
		both.add(new GUID());
		List<TransitionCompletionCallback> callbacks = new ArrayList<TransitionCompletionCallback>();
		// The holder's completion callback lands in callbacks and is run by hand below.
		assertTrue(coordinator.tryAcquire(both, ticket(callbacks)));

		// A waiter on the group released first, whose reactivation fails.
		TreeSet<IGUID> first = new TreeSet<IGUID>();
		first.add(both.first());
		// The waiter asks for the first group with a reactivation Runnable that throws; its return
		// value is not checked.
		coordinator.tryAcquire(first, ticket(new ArrayList<TransitionCompletionCallback>()), new Runnable() {
			public void run() {
				throw new IllegalStateException("reactivation failed");
			}
		});
		try {
			// Completing the holder's ticket releases both groups and runs the waiter's
			// reactivation, whose exception comes out of inCompletion.
			callbacks.get(0).inCompletion(true);
			fail("the reactivation failure should surface");
		} catch (IllegalStateException expected) {
		}

		TreeSet<IGUID> last = new TreeSet<IGUID>();
		last.add(both.last());
		// The other group is free even though the reactivation failed.
		assertTrue(coordinator.tryAcquire(last, ticket(new ArrayList<TransitionCompletionCallback>())));
	}
}
