package com.sap.test.glx.core.util;

import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.PersistenceHandler;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.impl.GalaxyAttributeImpl;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.internaladapter.correlation.configuration.GalaxyAttributeDefinition;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.api.PairView;
import com.sap.guid.GUID;

import java.util.List;

import org.easymock.EasyMock;
import org.easymock.IAnswer;

/** Mocking <code>GalaxyClass</code> and <code>GalaxyObject</code> */
public class GalaxyMocks {

	/**
	 * Creates and returns GalaxyClass mock, which supports the following:
	 * <ul>
	 * <li>{@link GalaxyClass#getCID()}</li>
	 * <li>{@link GalaxyClass#getAttributeCount()}</li>
	 * <li>{@link GalaxyClass#getAttributeIndex(String)}</li>
	 * <li>{@link GalaxyClass#getAssociatedNetworkId()}</li>
	 * <li>{@link GalaxyClass#getName()}</li>
	 * <li>{@link GalaxyClass#getOwner()}</li>
	 * <li>{@link GalaxyClass#setInvocationHandler(InvocationHandler)} (
	 * {@link GalaxyClass#getInvocationHandler()} calls to the handler object)</li>
	 * <li>{@link GalaxyClass#getAttribute(int)}</li>
	 * <li>{@link GalaxyClass#getAttributeName(int)}</li>
	 * <li>{@link GalaxyClass#getAttributeType(int)}</li>
	 * <li>{@link GalaxyClass#setPersistencyHandler(PersistenceHandler)} (
	 * {@link GalaxyClass#getPersistencyHandler()} calls to the handler object)</li>
	 * </ul>
	 * All other methods are not supported and have undefined behavior.
	 * 
	 * @param className
	 * @param adapterOwner
	 * @param galaxyAttributeDefinitions
	 * @return the mock GalaxyClass
	 */
	public static GalaxyClass mockGalaxyClass(String className, String adapterOwner,
			List<GalaxyAttributeDefinition> galaxyAttributeDefinitions) {
		// Each call gets a new random network id; use the overload taking networkId when a test
		// needs a known one.
		return mockGalaxyClass(className, adapterOwner, new GUID().toHexString(), galaxyAttributeDefinitions, true);
	}

	/**
	 * Optimized for behavior related tests, it has no strict expectation on method calls, so that you don't force
	 * yourself to mock the entire class if you just need a part of it. Creates and returns GalaxyClass mock, which
	 * supports the following: * <ul>
	 * <li>{@link GalaxyClass#getCID()}</li>
	 * <li>{@link GalaxyClass#getAttributeCount()}</li>
	 * <li>{@link GalaxyClass#getAttributeIndex(String)}</li>
	 * <li>{@link GalaxyClass#getAssociatedNetworkId()}</li>
	 * <li>{@link GalaxyClass#getName()}</li>
	 * <li>{@link GalaxyClass#getOwner()}</li>
	 * <li>{@link GalaxyClass#setInvocationHandler(InvocationHandler)} (
	 * {@link GalaxyClass#getInvocationHandler()} calls to the handler object)</li>
	 * <li>{@link GalaxyClass#getAttribute(int)}</li>
	 * <li>{@link GalaxyClass#getAttributeName(int)}</li>
	 * <li>{@link GalaxyClass#getAttributeType(int)}</li>
	 * <li>{@link GalaxyClass#setPersistencyHandler(PersistenceHandler)} (
	 * {@link GalaxyClass#getPersistencyHandler()} calls to the handler object)</li>
	 * </ul>
	 * All other methods are not supported and have undefined behavior.
	 * 
	 * @param className
	 * @param adapterOwner
	 * @param galaxyAttributeDefinitions
	 * @return the mock GalaxyClass
	 */
	public static GalaxyClass mockGalaxyClassNonStrict(String className, String adapterOwner,
			List<GalaxyAttributeDefinition> galaxyAttributeDefinitions) {
		return mockGalaxyClass(className, adapterOwner, new GUID().toHexString(), galaxyAttributeDefinitions, false);
	}

	/**
	 * Creates and returns GalaxyClass mock, which supports the following:
	 * <ul>
	 * <li>{@link GalaxyClass#getCID()}</li>
	 * <li>{@link GalaxyClass#getAttributeCount()}</li>
	 * <li>{@link GalaxyClass#getAttributeIndex(String)}</li>
	 * <li>{@link GalaxyClass#getAssociatedNetworkId()}</li>
	 * <li>{@link GalaxyClass#getName()}</li>
	 * <li>{@link GalaxyClass#getOwner()}</li>
	 * <li>{@link GalaxyClass#setInvocationHandler(InvocationHandler)} (
	 * {@link GalaxyClass#getInvocationHandler()} calls to the handler object)</li>
	 * <li>{@link GalaxyClass#getAttribute(int)}</li>
	 * <li>{@link GalaxyClass#getAttributeName(int)}</li>
	 * <li>{@link GalaxyClass#getAttributeType(int)}</li>
	 * <li>{@link GalaxyClass#setPersistencyHandler(PersistenceHandler)} (
	 * {@link GalaxyClass#getPersistencyHandler()} calls to the handler object)</li>
	 * </ul>
	 * All other methods are not supported and have undefined behavior.
	 * 
	 * @param className
	 * @param adapterOwner
	 * @param networkId
	 * @param galaxyAttributeDefinitions
	 * @return the mock GalaxyClass
	 */
	public static GalaxyClass mockGalaxyClass(String className, String adapterOwner, String networkId,
			List<GalaxyAttributeDefinition> galaxyAttributeDefinitions) {
		return mockGalaxyClass(className, adapterOwner, networkId, galaxyAttributeDefinitions, true);
	}

	/**
	 * Optimized for behavior related tests, it has no strict expectation on method calls, so that you don't force
	 * yourself to mock the entire class if you just need a part of it. Creates and returns GalaxyClass mock, which
	 * supports the following: * <ul>
	 * <li>{@link GalaxyClass#getCID()}</li>
	 * <li>{@link GalaxyClass#getAttributeCount()}</li>
	 * <li>{@link GalaxyClass#getAttributeIndex(String)}</li>
	 * <li>{@link GalaxyClass#getAssociatedNetworkId()}</li>
	 * <li>{@link GalaxyClass#getName()}</li>
	 * <li>{@link GalaxyClass#getOwner()}</li>
	 * <li>{@link GalaxyClass#setInvocationHandler(InvocationHandler)} (
	 * {@link GalaxyClass#getInvocationHandler()} calls to the handler object)</li>
	 * <li>{@link GalaxyClass#getAttribute(int)}</li>
	 * <li>{@link GalaxyClass#getAttributeName(int)}</li>
	 * <li>{@link GalaxyClass#getAttributeType(int)}</li>
	 * <li>{@link GalaxyClass#setPersistencyHandler(PersistenceHandler)} (
	 * {@link GalaxyClass#getPersistencyHandler()} calls to the handler object)</li>
	 * </ul>
	 * All other methods are not supported and have undefined behavior.
	 * 
	 * @param className
	 * @param adapterOwner
	 * @param networkId
	 * @param galaxyAttributeDefinitions
	 * @return the mock GalaxyClass
	 */
	public static GalaxyClass mockGalaxyClassNonStrict(String className, String adapterOwner, String networkId,
			List<GalaxyAttributeDefinition> galaxyAttributeDefinitions) {
		return mockGalaxyClass(className, adapterOwner, networkId, galaxyAttributeDefinitions, false);
	}

	/**
	 * A strict mock fails on any call not recorded here, while a nice mock returns 0, false or
	 * null instead. Both get the same stubs, and only the strict one adds the out-of-range guards.
	 */
	@SuppressWarnings("boxing")
	private static GalaxyClass mockGalaxyClass(String className, String adapterOwner, String networkId,
			List<GalaxyAttributeDefinition> galaxyAttributeDefinitions, boolean strict) {
		GalaxyClass galaxyClass;
		if (strict) {
			galaxyClass = EasyMock.createMock(GalaxyClass.class);
		} else {
			galaxyClass = EasyMock.createNiceMock(GalaxyClass.class);
		}
		// The GUID is created once while recording, so every getCID() call returns the same
		// instance.
		EasyMock.expect(galaxyClass.getCID()).andStubReturn(new GUID());
		EasyMock.expect(galaxyClass.getAssociatedNetworkId()).andStubReturn(networkId);
		// The definitions are expected to carry indices 0 to size-1. The count and the strict
		// guards below both rely on the list size, not on the indices.
		EasyMock.expect(galaxyClass.getAttributeCount()).andStubReturn(galaxyAttributeDefinitions.size());
		EasyMock.expect(galaxyClass.getName()).andStubReturn(className);
		EasyMock.expect(galaxyClass.getOwner()).andStubReturn(adapterOwner);
		for (GalaxyAttributeDefinition attributeDef : galaxyAttributeDefinitions) {
			EasyMock.expect(galaxyClass.getAttributeIndex(attributeDef.getName()))
				.andStubReturn(attributeDef.getIndex());
			EasyMock.expect(galaxyClass.getAttributeName(attributeDef.getIndex())).andStubReturn(attributeDef.getName());
			// Only the type is set; the class half of the pair is null.
			Pair<GalaxyType, GalaxyClassImpl> type = new Pair<>(attributeDef.getType(), null);
			EasyMock.expect(galaxyClass.getAttribute(attributeDef.getIndex()))
				.andStubReturn(new GalaxyAttributeImpl(attributeDef.getName(), type));
			EasyMock.expect(galaxyClass.getAttributeType(attributeDef.getIndex())).andStubReturn((PairView) type);
		}

		if (strict) {
			// Only indices at or above the size throw IndexOutOfBoundsException. A negative or
			// otherwise unrecorded index still fails with EasyMock's unexpected-call error.
			EasyMock.expect(galaxyClass.getAttributeName(EasyMock.geq(galaxyAttributeDefinitions.size())))
				.andThrow(new IndexOutOfBoundsException("index out of range"))
				.anyTimes();
			EasyMock.expect(galaxyClass.getAttributeType(EasyMock.geq(galaxyAttributeDefinitions.size())))
				.andThrow(new IndexOutOfBoundsException("index out of range"))
				.anyTimes();
		}

		// the same answer serves the setter (stores the handler) and the getter (returns it)
		IAnswer<InvocationHandler> invocationHandlerAnswer = new IAnswer<InvocationHandler>() {
			InvocationHandler invocationHandler;

			@Override
			public InvocationHandler answer() throws Throwable {
				final Object[] arguments = EasyMock.getCurrentArguments();
				// Calls are told apart by argument count: none means the getter.
				if (arguments == null || (arguments.length == 0)) {
					return this.invocationHandler;
				}
				this.invocationHandler = (InvocationHandler) arguments[0];
				return null;
			}
		};
		// isA does not match null, so passing null is an unexpected call. The strict mock fails,
		// and the nice mock ignores it and keeps the old handler.
		galaxyClass.setInvocationHandler((InvocationHandler) EasyMock.isA(InvocationHandler.class));
		EasyMock.expectLastCall().andStubAnswer(invocationHandlerAnswer);
		EasyMock.expect(galaxyClass.getInvocationHandler()).andStubAnswer(invocationHandlerAnswer);

		IAnswer<PersistenceHandler> persistencyHandlerAnswer = new IAnswer<PersistenceHandler>() {
			PersistenceHandler persistencyHandler;

			@Override
			public PersistenceHandler answer() throws Throwable {
				final Object[] arguments = EasyMock.getCurrentArguments();
				// Same argument-count rule as for the invocation handler.
				if (arguments == null || (arguments.length == 0)) {
					return this.persistencyHandler;
				}
				this.persistencyHandler = (PersistenceHandler) arguments[0];
				return null;
			}
		};
		galaxyClass.setPersistencyHandler((PersistenceHandler) EasyMock.isA(PersistenceHandler.class));
		EasyMock.expectLastCall().andStubAnswer(persistencyHandlerAnswer);
		EasyMock.expect(galaxyClass.getPersistencyHandler()).andStubAnswer(persistencyHandlerAnswer);

		// Returned already in replay state, so callers cannot record further expectations on it.
		EasyMock.replay(galaxyClass);
		return galaxyClass;
	}

	/**
	 * Creates and returns GalaxyObject mock, which supports the following:
	 * <ul>
	 * <li>{@link GalaxyObject#getOID()}</li>
	 * <li>{@link GalaxyObject#getAssociatedClass()}</li>
	 * <li>{@link GalaxyObject#reference(TransitionTicket)}</li>
	 * <li>{@link GalaxyObject#setAttributeValue(int, Object, TransitionTicket)} (
	 * {@link GalaxyObject#getAttributeValue(int, TransitionTicket)} calls to the handler object)</li>
	 * </ul>
	 * All other methods are not supported and have undefined behavior.
	 * 
	 * @param galaxyClass
	 * @param attributes
	 * @return the mock GalaxyObject
	 */
	public static GalaxyObject mockGalaxyObject(GalaxyClass galaxyClass, List<GalaxyAttributeValue> attributes) {
		return mockGalaxyObject(galaxyClass, attributes, true);
	}

	/**
	 * Optimized for behavior related tests, it has no strict expectation on method calls, so that you don't force
	 * yourself to mock the entire class if you just need a part of it. Creates and returns GalaxyObject mock, which
	 * supports the following:
	 * <ul>
	 * <li>{@link GalaxyObject#getOID()}</li>
	 * <li>{@link GalaxyObject#getAssociatedClass()}</li>
	 * <li>{@link GalaxyObject#reference(TransitionTicket)}</li>
	 * <li>{@link GalaxyObject#setAttributeValue(int, Object, TransitionTicket)} (
	 * {@link GalaxyObject#getAttributeValue(int, TransitionTicket)} calls to the handler object)</li>
	 * </ul>
	 * All other methods are not supported and have undefined behavior.
	 * 
	 * @param galaxyClass
	 * @param attributes
	 * @return the mock GalaxyObject
	 */
	public static GalaxyObject mockGalaxyObjectNonStrict(GalaxyClass galaxyClass, List<GalaxyAttributeValue> attributes) {
		return mockGalaxyObject(galaxyClass, attributes, false);
	}

	/**
	 * Attribute getters and setters are recorded per list entry, matched by the definition's
	 * index, not by the list position.
	 */
	@SuppressWarnings({ "boxing", "unchecked" })
	private static GalaxyObject mockGalaxyObject(GalaxyClass galaxyClass, List<GalaxyAttributeValue> attributes,
			boolean strict) {
		try {
			// Both ids are fixed per mock, so getOID() and reference() report the same object id
			// on every call.
			final GUID groupId = new GUID();
			final GUID objectId = new GUID();

			GalaxyObject galaxyObject;
			if (strict) {
				galaxyObject = EasyMock.createMock(GalaxyObject.class);
			} else {
				galaxyObject = EasyMock.createNiceMock(GalaxyObject.class);
			}
			EasyMock.expect(galaxyObject.getOID()).andStubReturn(objectId);
			EasyMock.expect(galaxyObject.getAssociatedClass()).andStubReturn(galaxyClass);
			EasyMock.expect(galaxyObject.reference((TransitionTicket) EasyMock.isA(TransitionTicket.class)))
				.andStubReturn(new GalaxyObjectReference(groupId, objectId));

			for (final GalaxyAttributeValue attribute : attributes) {
				// setter calls (three arguments) store the value, getter calls return it
				IAnswer<?> attributeValue = new IAnswer<Object>() {
					// Starts with the list value. Later setAttributeValue calls change only this
					// answer's state, never the GalaxyAttributeValue objects passed in.
					Object value = attribute.getAttributeValue();

					@Override
					public Object answer() throws Throwable {
						final Object[] arguments = EasyMock.getCurrentArguments();
						// Getter calls pass two arguments and the setter passes three;
						// arguments[1] is the new value.
						if (arguments == null || (arguments.length != 3)) {
							return this.value;
						}
						this.value = arguments[1];
						return null;
					}
				};

				// isA(Object.class) does not match null, so setting an attribute to null is an
				// unexpected call. The strict mock fails, and the nice mock leaves the value
				// unchanged.
				galaxyObject.setAttributeValue(EasyMock.eq(attribute.getGalaxyAttributeDefinition().getIndex()),
						EasyMock.isA(Object.class), (TransitionTicket) EasyMock.isA(TransitionTicket.class));
				EasyMock.expectLastCall().andStubAnswer(attributeValue);

				EasyMock
					.expect(galaxyObject.getAttributeValue(
							EasyMock.eq(attribute.getGalaxyAttributeDefinition().getIndex()),
							(TransitionTicket) EasyMock.isA(TransitionTicket.class)))
					.andStubAnswer(attributeValue);
			}

			if (strict) {
				// Strict mode only: indices at or above the list size throw
				// IndexOutOfBoundsException for both getter and setter.
				EasyMock
					.expect(galaxyObject.getAttributeValue(EasyMock.geq(attributes.size()),
							(TransitionTicket) EasyMock.isA(TransitionTicket.class)))
					.andThrow(new IndexOutOfBoundsException("index out of range"))
					.anyTimes();
				galaxyObject.setAttributeValue(EasyMock.geq(attributes.size()), EasyMock.isA(Object.class),
						(TransitionTicket) EasyMock.isA(TransitionTicket.class));
				EasyMock.expectLastCall().andThrow(new IndexOutOfBoundsException("index out of range")).anyTimes();
			}

			EasyMock.replay(galaxyObject);
			return galaxyObject;

		} catch (TransitionException e) {
			// Any TransitionException raised while recording is rethrown as an
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}


}
