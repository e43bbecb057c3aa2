package com.sap.glx.core.internaladapter.typeregistry;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.adapter.api.TypeRegistry;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.internaladapter.AbstractInternalAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.helpercontext.api.IHelperContextProvider;
import com.sap.sdo.api.types.PropertyConstants;
import com.sap.sdo.api.util.URINamePair;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.HelperContext;
import commonj.sdo.helper.TypeHelper;
import commonj.sdo.helper.XMLDocument;
import commonj.sdo.helper.XSDHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;

/**
 * 
 * Internal adapter providing SDO handling for Galaxy classes. It provides the following operations:
 * <ul>
 * <li>instantiate(namespace,name) will create a DataObject of the given type within the HelperContext of the subject.
 * <li>parseXml(xmlstring) will load the XML and return its root object.
 * <li>renderXml(dataobject,rootnamespace,rootname) will render the given DataObject as an XML document.
 * <li>copy(object) will return a copy of the given DataObject or atomic value.
 * <li>getIdentifier() will return the id of the HelperContext used.
 * </ul>
 * 
 * <p>
 * Classes whose name starts with "Generic" get their HelperContext using the MOFID held by the subject,
 * classes whose name starts with "Scope" using the scope version id configured for the class.
 * </p>
 */
public class TypeRegistryImpl extends AbstractInternalAdapter implements
		AdapterPlug, TypeRegistry {

	private static final GenericTrace TRACE = new GenericTrace(TypeRegistryImpl.class,
					"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/internaladapter/typeregistry/TypeRegistryImpl.java#4 $");
	
	public static final String	SCOPE_PREFIX   		      = "Scope";
	public static final String	GENERIC_PREFIX 		      = "Generic";
	public static final String  CONFIG_SCOPE			  = "SCOPE";
	
	
	/**
	 * This is the simple class name, e.g. "TypeRegistry", so ADAPTER_NAME becomes
	 * "com.sap.glx.adapter.internal.TypeRegistry".
	 */
	public static final String 	SUBSYSTEM_NAME            = TypeRegistry.class.getSimpleName();
	public static final String 	ADAPTER_NAME              = "com.sap.glx.adapter.internal." + SUBSYSTEM_NAME;
	
	/* method indices used by invoke() */
	public static final int METHOD_INSTANTIATE   = 0;
	public static final int METHOD_PARSE_XML     = 1;
	public static final int METHOD_RENDER_XML    = 2;
	public static final int METHOD_COPY          = 3;
	public static final int METHOD_GET_IDENTIFIER= 4;
	
	
	/**
	 * Thread safe map containing the configured _versionids that are ready for
	 * checking during runtime. Free of uncommitted configuration changes
	 */
	protected ConcurrentHashMap<GalaxyClass, String> global_versionids = new ConcurrentHashMap<GalaxyClass, String>();

	/**
	 * Store uncommitted changes to the _versionids of this adapter per transaction.
	 * They are merged into the global map on commit.
	 */
	protected TransactionLocal<LocalVersionids> uncomittedversionids = new TransactionLocal<LocalVersionids>() {
		// Each transaction gets its own empty change set on first access.
		@Override
		public LocalVersionids create() {
			return new LocalVersionids();
		}
	};

	/**
	 * Class wrapping the uncommitted changes of one transaction to the _versionids of this adapter.
	 */
	private class LocalVersionids {

		protected Map<GalaxyClass, String> _addedlocal_versionids = new HashMap<GalaxyClass, String>();
		protected Set<GalaxyClass> _removedlocal_versionids = new HashSet<GalaxyClass>();

		public LocalVersionids() {
			/* void */
		}

		/**
		 * A class is kept in at most one of the two collections, so the last add or remove within
		 * a transaction decides its state.
		 */
		public void addVersions(GalaxyClass glx, String scopeId) {
			_addedlocal_versionids.put(glx, scopeId);
			_removedlocal_versionids.remove(glx);
		}

		public void removeVersions(GalaxyClass glx) {
			_addedlocal_versionids.remove(glx);
			_removedlocal_versionids.add(glx);
		}

		/**
		 * Because the added map and removed set never share a class, the two steps cannot cancel
		 * each other. Classes added in this transaction overwrite their global ids, and removed
		 * ones drop out.
		 */
		public void merge(Map<GalaxyClass, String> global_versionids) {
			global_versionids.putAll(_addedlocal_versionids);
			global_versionids.keySet().removeAll(_removedlocal_versionids);
		}
	}
	
    private IHelperContextProvider helperContextProvider = null;
	
	/**
	 * One open-content property per HelperContext, so the base64 property is defined only once per
	 * context. The map is static and is shared by all instances.
	 */
	private static Map<HelperContext, Property> hc2prop = Collections.synchronizedMap(new HashMap<HelperContext, Property>());
	
	
	@Override
	public DataObject createSDO(HelperContext scope, String type_namespace, String type_name) throws IllegalArgumentException {
		try {
			// The checked TransitionException is turned into IllegalArgumentException so the
			// interface method can stay free of checked exceptions.
			return (DataObject)TypeRegistryImpl.instantiateSDO(scope, type_namespace, type_name);
		} catch (TransitionException e) {
			throw new IllegalArgumentException("Cannot instantiate DataObject with type " + type_namespace + "#" + type_name, e);
		}
	}

	/**
	 * This method is a convenient way to obtain SDOs for a given namespace and localpart within a the given HelperContext
	 * @param scope the HelperContext to create the SDO in
	 * @param type_namespace
	 * @param type_name
	 * @return the new DataObject
	 */
	private static Object instantiateSDO(HelperContext scope, String type_namespace, String type_name) throws TransitionException {
		// base64Binary is handled before any type lookup, so it never reaches the lookups below.
		if ("base64Binary".equals(type_name) && "http://www.w3.org/2001/XMLSchema".equals(type_namespace)) {
			// base64Binary is represented by an open DataObject holding a bytes property
			return base64SDO(scope);
		}

		//use the standard name to get a type
		Type type = scope.getTypeHelper().getType(type_namespace, type_name);
		if(type != null){
			if(!type.isAbstract()){
				return scope.getDataFactory().create(type);
			}else{
				throw new TransitionException(String.format("Cannot instantiate abstract SDO type %s:%s.", type_namespace, type_name));
			}
		}else{
			
			//fallback to the SDO internal name of the type
			QName sdo_internal_name = TypeConstants.getSdoName(new QName(type_namespace, type_name)); 
			// The fallback applies only when the standard name is unknown and TypeConstants has an
			// SDO name for it. An abstract type is rejected on either path.
			if( sdo_internal_name != null){
				type = scope.getTypeHelper().getType(sdo_internal_name.getNamespaceURI(), sdo_internal_name.getLocalPart());

				if(type !=null){
					if(!type.isAbstract()){
						return scope.getDataFactory().create(type);
					}else{
						throw new TransitionException(String.format("Cannot instantiate abstract SDO type %s:%s.", sdo_internal_name.getNamespaceURI(), sdo_internal_name.getLocalPart()));
					}
				}else{
					throw new TransitionException(String.format("Could not fetch a type from %s:%s.", sdo_internal_name.getNamespaceURI(), sdo_internal_name.getLocalPart()));
				}

			}else{				
				throw new TransitionException(String.format("Cannot find type for %s:%s", type_namespace, type_name));
			}
		}
	}
	
	private static DataObject base64SDO(HelperContext scope) {
		DataFactory dataFactory = scope.getDataFactory();
		DataObject base64Bin = dataFactory.create(URINamePair.OPEN.getURI(), URINamePair.OPEN.getName());
		// The bytes property starts as null so that it already exists on the new open object.
		base64Bin.set(TypeRegistryImpl.getBase64Property(scope), null);
		return base64Bin;
	}
	
    /** 
     * Get the base64 Property within the given HelperContext; the Property is created if
     * it doesn't already exist.
     * @param scope the HelperContext within which the Property is obtained or created.
     * @return the base64 binary property.
     */
    private static synchronized Property getBase64Property(HelperContext scope) {
        // The property is built and defined only on the first request for this context; later
        // calls return the cached instance.
        Property property = hc2prop.get(scope);
        if (property == null) {
            DataFactory dataFactory = scope.getDataFactory();
            TypeHelper typeHelper = scope.getTypeHelper();
            XSDHelper xsdHelper = scope.getXSDHelper();
            DataObject propObj = dataFactory.create("commonj.sdo", "Property");

            // name, type and many of the property
            propObj.setString(1, "value");
            propObj.set(6, typeHelper.getType("commonj.sdo", "Bytes"));

            propObj.setBoolean(2, false);
            // XML annotations: element, simple content and xsd:base64Binary type
            propObj.setBoolean(xsdHelper.getGlobalProperty("commonj.sdo/xml", PropertyConstants.XML_ELEMENT, false), true);

            propObj.setBoolean(xsdHelper.getGlobalProperty("commonj.sdo/xml", PropertyConstants.XML_SIMPLE_CONTENT, false), true);

            propObj.set(xsdHelper.getGlobalProperty("commonj.sdo/xml", PropertyConstants.XSD_TYPE, false),
                        URINamePair.SCHEMA_BASE64BINARY.toStandardSdoFormat());

            // Defined with no namespace URI, as a global open-content property of this context.
            property = typeHelper.defineOpenContentProperty(null, propObj);
            hc2prop.put(scope, property);

            }
            return property;
    }

    /**
	 * Simple 'bone-headed' copy method returning copied objects for the given java type or a 
	 * copied SDO DataObject.
	 * 
	 * @param scope The HelperContext used to copy DataObjects.
	 * @param data The data to copy the object from.
	 * @return A copy (new java object, or SDO - depending on the input type).
	 * @throws TransitionException
	 */
	private static Object copySDO(HelperContext scope, Object data) throws TransitionException {
		// A null input is returned unchanged, not rejected.
		if (data == null) {
			return null;
		}

		if (data instanceof DataObject) {
			return scope.getCopyHelper().copy((DataObject)data);
		} else if (data instanceof String) {
			// Strings are immutable
			return data;
		} else if (data instanceof byte[]) {
			// Arrays are mutable, so the bytes are copied into a new array of the same length.
			byte[] source = (byte[])data;
			byte[] target = new byte[source.length];
			System.arraycopy(source, 0, target, 0, source.length);
			return target;
		} else if (data instanceof Boolean) {
			// Boxed primitives and BigInteger are immutable and are returned as the same instance.
			return (Boolean)data;
		} else if (data instanceof Byte) {
			return (Byte)data;
		} else if (data instanceof BigDecimal) {
			// Rebuilding from toString keeps both the value and the scale; for example, 1.50 stays
			// 1.50, not 1.5.
			return new BigDecimal(((BigDecimal)data).toString());
		} else if (data instanceof Double) {
			return (Double)data;
		} else if (data instanceof List) {
			// Only the list itself is copied; its elements are shared with the source.
			return new ArrayList<Object>((List<?>)data);
		} else if (data instanceof Float) {
			return (Float)data;
		} else if (data instanceof Integer) {
			return (Integer)data;
		} else if (data instanceof BigInteger) {
			return (BigInteger)data;
		} else if (data instanceof Long) {
			return (Long)data;
		} else if (data instanceof Short) {
			return (Short)data;
		} else {
			// Any other type, including Character and Date, is refused.
			throw new TransitionException("Unknown atomic type: " + data.getClass().getCanonicalName());
		}
	}
	
	public DataObject copySDO(GalaxyObject subject, DataObject data) {
		// Only committed ids are used here, so a class configured in the still-open transaction
		// has no entry. A missing entry gives a null id, and getHelperContext then throws.
		HelperContext scope = this.getHelperContext(global_versionids.get(subject.getAssociatedClass()));
		return scope.getCopyHelper().copy(data);
	}
	
	InvocationHandler generic_handler = new InvocationHandler() {

		public void onConstruction(GalaxyObject subject,
				TransitionTicket transitionTicket) throws TransitionException,
				AdapterException {
			/* void */
		}

		public void onDestruction(GalaxyObject subject,
				TransitionTicket transitionTicket) throws TransitionException,
				AdapterException {
			/* void */
		}

		/**
		 * See the METHOD_ constants for all supported methods.
		 */
		public Object invoke(GalaxyObject subject, int method_id,
				List<Object> parameters, TransitionTicket transitionTicket)
				throws TransitionException, AdapterException {

            // Attribute 1 of a Generic subject holds the MOFID used to resolve its context.
            String mofid = (String)subject.getAttributeValue(1, transitionTicket);
            HelperContext scope = null;
            
			switch (method_id) {
				case METHOD_INSTANTIATE:
					synchronized(TypeRegistryImpl.this) {
						scope = getHelperContext(mofid);
					}
							
					if (scope != null) {
						  return instantiateSDO(scope, (String) parameters.get(0),
                      							 (String) parameters.get(1));
					} else {
						throw new AdapterException("Could not get scope for MOFID: " + mofid);
					}
				case METHOD_PARSE_XML:
					synchronized(TypeRegistryImpl.this) {
						scope = getHelperContext(mofid);
					}
							
					if (scope != null) {
						XMLDocument xml = scope.getXMLHelper().load((String) parameters.get(0));							
						return xml.getRootObject();
					} else {
						throw new AdapterException("Could not get scope for MOFID: " + mofid);
					}
				case METHOD_RENDER_XML:
					synchronized(TypeRegistryImpl.this) {
						scope = getHelperContext(mofid);
					}
							
					if (scope != null) {
						return scope.getXMLHelper().save((DataObject) parameters.get(0),  		
								                          (String) parameters.get(1),
								                          (String) parameters.get(2));
					} else {
						throw new AdapterException("Could not get scope for MOFID: " + mofid);
					}
				case METHOD_COPY:
					synchronized(TypeRegistryImpl.this) {
						scope = getHelperContext(mofid);
					}
							
					if (scope != null) {
						return copySDO(scope, parameters.get(0));
					} else {
						throw new AdapterException("Could not get scope for MOFID: " + mofid);
					}
				case METHOD_GET_IDENTIFIER:
					// The MOFID is returned without resolving any context, so this call works even
					// when no provider is reachable.
					return mofid;
				default:
					 throw new UnsupportedOperationException("Invalid method index: " + method_id);
			}

		}

		public void valueChanged(GalaxyObject subject, int index,
				Object previousValue, Object newValue,
				TransitionTicket transitionTicket) throws TransitionException,
				AdapterException {
			/* void */
		}
	};
	
	InvocationHandler scope_handler = new InvocationHandler() {
		
		public void onConstruction(GalaxyObject subject,
				TransitionTicket transitionTicket) throws TransitionException,
				AdapterException {
			/* void */
		}

		public void onDestruction(GalaxyObject subject,
				TransitionTicket transitionTicket) throws TransitionException,
				AdapterException {
			/* void */
		}
		
		public Object invoke(GalaxyObject subject, int method_id,
				List<Object> parameters, TransitionTicket transitionTicket)
				throws TransitionException, AdapterException {
			
            HelperContext scope = null;
            GalaxyClass associatedClass = subject.getAssociatedClass();
            
			switch (method_id) {
			case METHOD_INSTANTIATE:
				synchronized (TypeRegistryImpl.this) {
					scope = getHelperContext(
							getScopeId(associatedClass, transitionTicket));
				}
				if (scope != null) {
					return instantiateSDO(scope, 
			                              (String) parameters.get(0),
			                              (String) parameters.get(1));
				} else {
					throw new AdapterException("Could not get scope for this GLX class: "+ associatedClass.getName());
				}
			case METHOD_PARSE_XML:
				synchronized (TypeRegistryImpl.this) {
					scope = getHelperContext(
							getScopeId(associatedClass, transitionTicket));
				}

				if (scope != null) {
					XMLDocument xml = scope.getXMLHelper().load(
							(String) parameters.get(0));
					return xml.getRootObject();
				} else {
					throw new AdapterException("Could not get scope for this GLX class: "+ associatedClass.getName());
				}
			case METHOD_RENDER_XML:
				synchronized (TypeRegistryImpl.this) {
					scope = getHelperContext(
							getScopeId(associatedClass, transitionTicket));
				}

				if (scope != null) {
					return scope.getXMLHelper().save(
							(DataObject) parameters.get(0),
							(String) parameters.get(1),
							(String) parameters.get(2));
				} else {
					throw new AdapterException("Could not get scope for this GLX class: "+ associatedClass.getName());
				}
			case METHOD_COPY:
				synchronized (TypeRegistryImpl.this) {
					scope = getHelperContext(
							getScopeId(associatedClass, transitionTicket));
				}

				if (scope != null) {
					return copySDO(scope, parameters.get(0));
				} else {
					throw new AdapterException("Could not get scope for this GLX class: "+ associatedClass.getName());
				}
			case METHOD_GET_IDENTIFIER:
				// The result is null when the class has no scope id, either committed or pending
				// in this transaction.
				return getScopeId(associatedClass, transitionTicket);
			default:
				 throw new UnsupportedOperationException("Invalid method index: " + method_id);
			}
			
		}

		public void valueChanged(GalaxyObject subject, int index,
				Object previousValue, Object newValue,
				TransitionTicket transitionTicket) throws TransitionException,
				AdapterException {
			/* void */
		}
	};
	
	/**
	 * <p>
	 * Configures the Galaxy classes contained in the configuration.
	 * </p>
	 * <p>
	 * Classes starting with "Generic" get the generic handler, classes starting with "Scope" get the
	 * scope handler and their configured scope version id (property "SCOPE") is registered. The
	 * registered version ids become visible globally on commit.
	 * </p>
	 */
	public void configure(AdapterConfiguration ac, TransitionTicket transitionTicket,
			ConfigurationMode mode) throws AdapterException {
		
		TRACE.entering("configure()");
		try {
			// inspect all GalaxyClasses...
			for (GalaxyClass cls : ac.getGalaxyClasses()) {
				TRACE.debugT("configure()", "Configuring " + cls.getName());
				
				// Generic is tested first, so a name matching both prefixes gets the generic
				// handler. A class matching neither prefix gets no handler here.
				if (cls.getName().startsWith(GENERIC_PREFIX)) {
					cls.setInvocationHandler(generic_handler);
				} else if (cls.getName().startsWith(SCOPE_PREFIX)) { 
					cls.setInvocationHandler(scope_handler);
					
					StructuredConfiguration sc =
							ac.getConfiguration().getSubStructure(cls.getName());
					// The SCOPE property is optional. Without it, no id is registered in this
					// transaction and the class keeps whatever id is already committed.
					String scope_versionid =
							(String) sc.getProperties().get(CONFIG_SCOPE);
					
					/* configured scope_versionid available? */
					if (scope_versionid != null) {
						TRACE.debugT("configure()", "Adding "+ scope_versionid);
						transitionTicket.getLocal(uncomittedversionids)
						.addVersions(cls, scope_versionid);
					}
				}			
			}
		}
		catch (Exception e) {
			// Every failure while reading the configuration is reported as one AdapterException
			// with the cause attached.
			throw new AdapterException("Could not configure TypeRegistry Adapter, please check your deployment!", e);
		}
		
		// The merge runs only on commit, so other transactions keep seeing the old ids until then.
		// If the loop above throws, this callback is never registered and nothing is merged.
		transitionTicket.onCommit(new TransitionCommitCallback() {
			public void inCommit(TransitionTicket transitionTicket) {
				transitionTicket.getLocal(uncomittedversionids).merge(global_versionids);
			}
		});
		TRACE.exiting("configure()");
	}

	public void enterRuntimeMode(RuntimeMode mode) {
		TRACE.enter("enterRuntimeMode", mode);
	}

	public void init(RuntimeManager runtime) {
		TRACE.debugT("init", "Hello World, I was born...");
		// Other components find this adapter through the query port under the TypeRegistry
		// interface.
		runtime.getQueryPort().registerQuery(TypeRegistry.class, this);
		
	}

	public void shutdown() {
		TRACE.debugT("shutdown", "Shutting down TypeRegistry, killing TypeRegistryHandler");
	}

	public void startup() throws GlxException {
			
		final String SIGNATURE = "startup()";
		TRACE.entering(SIGNATURE);
		TRACE.debugT("startup", "Starting TypeRegistry, initializing TypeRegistryHandler");
		
		try{			
	  		  // A failed lookup is only traced; getHelperContext retries it on first use.
	  		  Context ctx = new InitialContext();
	  		  helperContextProvider = (IHelperContextProvider)ctx.lookup("GLXBASE/HelperContextProvider");
		}catch(NamingException e){
			TRACE.catching("startup()" , e);
		}
	}

	public void enterMode(RuntimeMode mode) {
		// not really needed..
	}

	public String getSubsystemName() {
		return SUBSYSTEM_NAME;
	}

	public String getAdapterName() {
		return ADAPTER_NAME;
	}

	/**
	 * Fetches the HelperContext according to the given MOFID from the HelperContextProvider, which is
	 * looked up first if not yet available.
	 * @param mofid The mofid of the scope to fetch the HelperContext from.
	 */
	@Override
	public synchronized HelperContext getHelperContext(String mofid) {
		try{
			this.TRACE.debugT("getHelperContext", "Getting HelperContext for " + mofid); 

			// Lazy lookup covers the case where startup could not reach the provider.
			if(helperContextProvider==null){
	
				try{			
			  		  Context ctx = new InitialContext();
			  		  helperContextProvider= (IHelperContextProvider)ctx.lookup("GLXBASE/HelperContextProvider");
				}catch(NamingException e){
					this.TRACE.catching("getHelperContext" , e);
					}
			}
				// The id is lowercased with a fixed locale, so lookups ignore case and do not
				// depend on the default locale. Any failure here, including a null id or a
				// provider that could not be looked up, is rethrown as IllegalArgumentException
				// with the cause attached.
				return helperContextProvider.getHelperContext(mofid.toLowerCase(Locale.ENGLISH));
		}catch(Exception e) {
			
			   throw new IllegalArgumentException("Could not get HelperContext for " + mofid, e);
		}
	}

	@SuppressWarnings("unused")
	@Deprecated
	public synchronized HelperContext getHelperContext(String endpoint, QName operation) {
		// This always throws; contexts are resolved only by id.
		throw new UnsupportedOperationException("Introduction of versioning has killed this method...");
	}

	@Override
	public void unconfigure(AdapterConfiguration ac,
			TransitionTicket transitionTicket, ConfigurationMode mode)
			throws AdapterException {
		
		TRACE.entering("unconfigure()");
		for (GalaxyClass gc : ac.getGalaxyClasses()) {
			TRACE.debugT("unconfigure()","Unconfiguring: "+gc.getName());
			
			// do this: but only for the Scopes...
			if (gc.getName().startsWith(SCOPE_PREFIX)) {
	
				// remove from _versionids
				String scope_versionid = (String) ac.getConfiguration()
						.getSubStructure(gc.getName())
						.getProperties().get(CONFIG_SCOPE);
				if (scope_versionid != null) {
					TRACE.debugT("unconfigure()", "Removing: "+ scope_versionid);
					
					// The cached base64 property is dropped at once, not on commit. Resolving the
					// context here also fails with IllegalArgumentException if the id is unknown
					// to the provider.
					this.hc2prop.remove(getHelperContext(scope_versionid));  //remove cached base64 property of this hc
					transitionTicket.getLocal(uncomittedversionids)
										.removeVersions(gc);
				}
			}else{
				//remaining adapters..
				TRACE.debugT("unconfigure()", gc.getName() + " can not be unconfigured by TypeRegistry Adapter.");
			}
		}
		
		// if success, merge the uncommitted data with the global
		transitionTicket.onCommit(new TransitionCommitCallback() {
			// The same per-transaction object may hold changes from configure as well; merging it
			// again is harmless because both steps are idempotent.
			public void inCommit(TransitionTicket transitionTicket) {
				transitionTicket.getLocal(uncomittedversionids).merge(global_versionids);
			}
		});
		TRACE.exiting("unconfigure()");
	}
	
	/**
	 * Get ScopeID according to GalaxyClass
	 * @param associatedClass 
	 * @param transitionTicket
	 * @return null or scopeId
	 */
	public String getScopeId(GalaxyClass associatedClass, TransitionTicket transitionTicket)
	{
	   // is scopeId in the removed table?
		if(transitionTicket.getLocal(uncomittedversionids)._removedlocal_versionids.contains(associatedClass))
			return null;
				
		// get scopeId out of the added table
		String scopeId = transitionTicket.getLocal(uncomittedversionids)._addedlocal_versionids.get(associatedClass);
		// The removed set was checked first, so a class removed in this transaction yields null
		// even while the global map still holds it. An id added in this transaction wins over the
		// global one until commit.
		if(scopeId != null)
		{
			return scopeId;
		}
		// get scopeId out of the global table
		return global_versionids.get(associatedClass);
	}

    /**
     * Returns null, this adapter has no pinning rules.
     * 
     * @see AdapterPlug#getConfigurationPinningRules() 
     */ 
    public ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
        // Callers receive null, not an empty array.
        return(null);
    }
    
}
