/*
 * Generates correlation keys for a process version from a stored request, with all input coming
 * from a parameter holder set at construction. It builds a resend-request galaxy object from those
 * parameters and a transformer data object loaded with the restored SDO payload. It then passes
 * both to the generator query for the version's correlation key class in the correlation adapter.
 * Checked failures along the way are rethrown as TransitionException.
 */
package com.sap.glx.core.internaladapter.correlation.async;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.GeneratorQuery;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.internaladapter.Transformer;
import com.sap.glx.core.internaladapter.correlation.CorrelationAdapter;
import com.sap.glx.core.internaladapter.correlation.configuration.VersionConfiguration;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

public class CorrelationKeyGenerator {

	private final RuntimeManager runtimeManager;
	private final GalaxyClassRegistry classRegistry;
	private final VersionConfiguration versionConfiguration;
	private final CorrelationKeyGenerationParameters params;
	
	/**
	 * Plain holder of string values for one generation. sdoReference must be a hex GUID string
	 * because it is parsed to restore the payload.
	 */
	public static class CorrelationKeyGenerationParameters
	{
		public String service;
		public String operation;
		public String sdoReference;
		public String sdoRootElementNamespace;
		public String sdoRootElementName;
		public String sdoScopeId;
		public String messageId;
		public String ppUser;
		public String ppHash;
		public String instanceId;
		public String subscriptionId;
	}

	/**
	 * No arguments are checked, and runtimeManager must be non-null because the registry is read
	 * from it at once.
	 */
	public CorrelationKeyGenerator(RuntimeManager runtimeManager, VersionConfiguration versionConfiguration, CorrelationKeyGenerationParameters params) {
		this.runtimeManager = runtimeManager;
		this.classRegistry = runtimeManager.getGalaxyClassRegistry();
		this.versionConfiguration = versionConfiguration;
		this.params = params;
	}
	
	/**
	 * The steps run in order: resolve the key class, build the resend-request object, build the
	 * data object, run the generator, then delete the data object. GUID format and adapter errors
	 * surface as "Failed to restore SDO.", and transition errors while building the data object
	 * surface as a creation failure.
	 */
	public void generate(UID<VersionId> versionId, TransitionTicket ticket) throws TransitionException {
		try {
			GalaxyClass correlationKeyGalaxyClass = versionConfiguration.getCorrelationKeyGalaxyClass(versionId);
			GalaxyObject parentGalaxyObject = createResendRequestGalaxyObject(versionId, ticket);
			GalaxyObject dataGalaxyObject = createTransformerDataGalaxyObject(ticket);
			
			GeneratorQuery generatorQuery = this.runtimeManager.getQueryPort().getQuery(GeneratorQuery.class);
			generatorQuery.generate(ticket, params.service, params.operation, CorrelationAdapter.ADAPTER_NAME, correlationKeyGalaxyClass.getName(), parentGalaxyObject, dataGalaxyObject);
			dataGalaxyObject.delete(ticket);
		} catch (IllegalArgumentException e) {
			throw new TransitionException(e);
		} catch (GUIDFormatException e) {
			throw new TransitionException("Failed to restore SDO.", e);
		} catch (AdapterException e) {
			throw new TransitionException("Failed to restore SDO.", e);
		} catch (InvalidTransitionException e) {
			throw new TransitionException("Failed to create 'Transformer:Data' galaxy class.", e);
		} catch (TransitionRollbackException e) {
			throw new TransitionException("Failed to create 'Transformer:Data' galaxy class.", e);
		}
	}
	
	private GalaxyObject createResendRequestGalaxyObject(UID<VersionId> versionId, TransitionTicket ticket) throws AdapterException, TransitionException, GUIDFormatException {
		GalaxyClass galaxyClass = versionConfiguration.getResendRequestGalaxyClass(versionId);
		// The array is sized by the class's attribute count and filled by position, so the
		// resend-request class needs at least 11 attributes in exactly this order. Any extra slots
		// stay null. Note that instanceId and subscriptionId come before messageId here.
		Object[] values = new Object[galaxyClass.getAttributeCount()];
		values[0] = params.service;
		values[1] = params.operation;
		values[2] = params.sdoReference;
		values[3] = params.sdoRootElementNamespace;
		values[4] = params.sdoRootElementName;
		values[5] = params.sdoScopeId;
		values[6] = params.instanceId;
		values[7] = params.subscriptionId;
		values[8] = params.messageId;
		values[9] = params.ppUser;
		values[10] = params.ppHash;
		return galaxyClass.create(values, ticket);
	}
	
	private GalaxyObject createTransformerDataGalaxyObject(TransitionTicket ticket) throws AdapterException, GUIDFormatException, TransitionException {
		// The Data class of the transformer adapter is instantiated with no attribute values, and
		// the payload is supplied afterwards through a method call.
		GalaxyClassImpl galaxyClass = this.classRegistry.getGalaxyClass(Transformer.NAME_ADAPTER, "Data", ticket);
		GalaxyObject galaxyObject = galaxyClass.create(new Object[0], ticket);
		
		SdoPersistency sdoPersistency = this.runtimeManager.getQueryPort().getQuery(SdoPersistency.class);
		// A malformed sdoReference throws GUIDFormatException at this parse, and the restored
		// payload is cast to an SDO DataObject.
		DataObject dataObject = (DataObject) sdoPersistency.restore(GUID.parseHexGUID(params.sdoReference));
		
		// The set-data arguments are passed in the order namespace, root element name, payload,
		// scope id.
		List<Object> parametersForSetData = new ArrayList<Object>();
		parametersForSetData.add(params.sdoRootElementNamespace);
		parametersForSetData.add(params.sdoRootElementName);
		parametersForSetData.add(dataObject);
		parametersForSetData.add(params.sdoScopeId);
		// method index 2 of the transformer data class takes the set-data parameters
		galaxyObject.invokeMethod(2, parametersForSetData, ticket);

		return galaxyObject;
	}
}
