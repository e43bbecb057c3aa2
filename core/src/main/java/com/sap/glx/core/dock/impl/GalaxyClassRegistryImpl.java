package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.dock.api.GalaxyAttribute;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyClassView;
import com.sap.glx.core.dock.api.GalaxyMethod;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.api.monitor.GalaxyClassRegistryMonitor;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.MigrationController;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.OverlayMap;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.UpgradeableReentrantReadWriteLock;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.deploy.api.DeployException;
import com.sap.glx.deploy.impl.StandardLibraryDeployerImpl;
import com.sap.guid.IGUID;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Implementation of the Galaxy class registry that manages Galaxy classes that are publicly accessible (for 
 * instantiation and property/method invocation). These classes are managed "global" (visible for all other 
 * transaction tickets and committed) and "local" (thus only visible in the given transaction at first). 
 * <p>
 * Important note on transaction handling: Activation of a transaction ticket will commit all newly deployed
 * Galaxy classes. 
 */
public class GalaxyClassRegistryImpl implements GlxSubsystem<RuntimeManager>, GalaxyClassRegistryInternal, GalaxyClassRegistryMonitor
{
	private static final GenericTrace TRACE = new GenericTrace(GalaxyClassRegistryImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/GalaxyClassRegistryImpl.java#4 $");

	private static final String SUBSYSTEM_NAME = "Galaxy Class Registry";

	/**
	 * Reference to the core runtime.
	 */
	private RuntimeManager runtime;

	private final static class ClassIndexKeyOwnerName {
		private final String owner;
		private final String name;

		public ClassIndexKeyOwnerName(String owner, String name) {
			this.owner = owner;
			this.name = name;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			result = prime * result + ((owner == null) ? 0 : owner.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ClassIndexKeyOwnerName other = (ClassIndexKeyOwnerName) obj;
			if (name == null) {
				if (other.name != null)
					return false;
			} else if (!name.equals(other.name))
				return false;
			if (owner == null) {
				if (other.owner != null)
					return false;
			} else if (!owner.equals(other.owner))
				return false;
			return true;
		}
		
	}
	private static class ClassIndexKey {
		
		String owner;
		String name;
		String networkId;

		public ClassIndexKey(String networkId, String owner, String name) {
			this.networkId = networkId;
			this.owner = owner;
			this.name = name;
		}
		
		public ClassIndexKey(GalaxyClassImpl clazz) {
			this(clazz.getAssociatedNetworkId(), clazz.getOwner(), clazz.getName());
		}
				
		public ClassIndexKey rangeEndNetwork() {
			if(name != null)
				return new ClassIndexKey(networkId,owner,name+'\u0000');
			else if(owner != null)
				return new ClassIndexKey(networkId,owner+'\u0000',null);
			else 
				return new ClassIndexKey(networkId+'\u0000',null,null);
		}
		
		public ClassIndexKey rangeEndOwner() {
			if(networkId != null)
				return new ClassIndexKey(networkId+'\u0000',owner,name);
			else if(name != null)
				return new ClassIndexKey(null,owner,name+'\u0000');
			else
				return new ClassIndexKey(null, owner+'\u0000',null);
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			if(obj instanceof ClassIndexKey) {
				ClassIndexKey other = (ClassIndexKey) obj;
				return (networkId == null ? other.networkId == null : networkId.equals(other.networkId))
				&&
				(owner == null ? other.owner == null : owner.equals(other.owner))
				&&
				(name == null ? other.name == null : name.equals(other.name));
			}
			return false;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			return (networkId == null ? 0 : networkId.hashCode()) ^ (owner == null ? 0 : owner.hashCode()) ^ (name == null ? 0 : name.hashCode());
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			return "ClassIndexKey[" + networkId + ", " + owner + ", " + name +']';
		}
	}
	
	private static final Comparator<ClassIndexKey> COMPARATOR_NETWORK = new Comparator<ClassIndexKey>() {
		public int compare(ClassIndexKey o1, ClassIndexKey o2) {
			int result = o1.networkId.compareTo(o2.networkId);
			if(result == 0) {
				if(o1.owner == null && o2.owner != null)
					result = -1;
				else if(o1.owner != null && o2.owner == null)
					result = 1;
				else if(o1.owner != null && o2.owner != null)
					result = o1.owner.compareTo(o2.owner);
				
				if(result == 0) {
					if(o1.name == null && o2.name != null)
						result = -1;
					else if(o1.name != null && o2.name == null)
						result = 1;
					else if(o1.name != null && o2.name != null)
						result = o1.name.compareTo(o2.name);
				}
			}
			return result;
		}
	};
	
	private static class GalaxyClassIndex {
		ReadWriteLock lock = new UpgradeableReentrantReadWriteLock();
		boolean clean = true;
		Map<IGUID, GalaxyClassImpl> primaryIndex;
		private SortedMap<ClassIndexKey, GalaxyClassImpl> classesByNetwork;
		private Map<ClassIndexKeyOwnerName, GalaxyClassImpl> classesByOwnerAndName;

		/**
		 * Classes to be persisted, keyed by network, owner and name.
		 */
		SortedMap<ClassIndexKey, GalaxyClassImpl> classesToPersist;

		void create() {
			write().lock();
			try {
				GalaxyClassIndex.this.clean = false;
				GalaxyClassIndex.this.primaryIndex 			= new HashMap<IGUID, GalaxyClassImpl>();
				GalaxyClassIndex.this.classesByNetwork 	= new TreeMap<ClassIndexKey, GalaxyClassImpl>(COMPARATOR_NETWORK);
				GalaxyClassIndex.this.classesByOwnerAndName = new HashMap<ClassIndexKeyOwnerName, GalaxyClassImpl>();
				this.classesToPersist = new TreeMap<ClassIndexKey, GalaxyClassImpl>(COMPARATOR_NETWORK);
			} finally {
				write().unlock();
			}
		}
		
		void addClass(GalaxyClassImpl clazz) {
			ClassIndexKey key = new ClassIndexKey(clazz.getAssociatedNetworkId(), clazz.getOwner(), clazz.getName());
			ClassIndexKeyOwnerName keyOwnerName = new ClassIndexKeyOwnerName(clazz.getOwner(), clazz.getName());
			write().lock();
			try {
				primaryIndex.put(clazz.getCID(), clazz);
				classesByNetwork.put(key, clazz);
				classesByOwnerAndName.put(keyOwnerName, clazz);
			} finally {
				write().unlock();
			}			
		}
		
		void removeClass(ClassIndexKey key) {
			write().lock();
			try {
				GalaxyClassImpl removed = classesByNetwork.remove(key);
				classesByOwnerAndName.remove(new ClassIndexKeyOwnerName(key.owner, key.name));
				if(removed != null)
					primaryIndex.remove(removed.getCID());
			} finally {
				write().unlock();
			}
		}
		
		void removeClassesByKey(Collection<ClassIndexKey> keys) {
			write().lock();
			try {
				for(ClassIndexKey key : keys) {
					removeClass(key);
				}
			} finally {
				write().unlock();
			}
		}
		
		void merge(GalaxyClassIndex other) {
			write().lock();
			try {
				classesByOwnerAndName.putAll(other.classesByOwnerAndName);
				classesByNetwork.putAll(other.classesByNetwork);
				primaryIndex.putAll(other.primaryIndex);
			} finally {
				write().unlock();
			}
		}

		Lock read() { return lock.readLock(); }
		Lock write() { return lock.writeLock(); }
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			return "GalaxyClassIndex[" + primaryIndex + ']';
		}

	}
	
	/**
	 * Index for the local (i.e. only visible from a single transaction) galaxy class registry data.
	 */
	private class GalaxyClassIndexLocal extends GalaxyClassIndex {
		
		/**
		 * No-op lock, as the local index is only visible within a single transaction.
		 */
		Lock dummyLock = new Lock() {
			public void lock() {}
			public void lockInterruptibly() throws InterruptedException {}
			public Condition newCondition() { throw new UnsupportedOperationException(); }
			public boolean tryLock() { return true; }
			public boolean tryLock(long time, TimeUnit unit) throws InterruptedException { return true; }
			public void unlock() {}
		};

		/**
		 * Used to collect the classes of a unit under deployment.
		 */
		SortedMap<ClassIndexKey, GalaxyClassImpl> networkAdapterClassIndexALL = new TreeMap<ClassIndexKey, GalaxyClassImpl>(COMPARATOR_NETWORK);

		/**
		 * stores the overwrite mapping till the end of the transition.
		 */
		Map<GalaxyClassImpl, GalaxyClassImpl> overwrite = new HashMap<GalaxyClassImpl, GalaxyClassImpl>();

		/**
		 * stores the removed classes mapping till the end of the transition.
		 */
		Map<ClassIndexKey, GalaxyClassImpl> removedClasses = new HashMap<ClassIndexKey, GalaxyClassImpl>();

		@Override
		Lock read() { return dummyLock; }
		
		@Override
		Lock write() { return dummyLock; }
		
		private GalaxyClassIndexLocal initialize(TransitionTicket ticket) {
			if(clean) {
				create();
				ticket.onCommit(new CommitClassesCallback());
			} 
			return this;
		}
		
		private class CommitClassesCallback implements TransitionCommitCallback {
			public void inCommit(TransitionTicket ticket) {
				GalaxyClassIndexLocal index = ticket.getLocal(localIndex);
				globalIndex.write().lock();
				try {
					// remove classes
					globalIndex.removeClassesByKey(index.removedClasses.keySet());
					// do the overwrite here
					for(Map.Entry<GalaxyClassImpl, GalaxyClassImpl> me : index.overwrite.entrySet()) {
						if(!me.getKey().getCID().equals(me.getValue().getCID())) {
							globalIndex.primaryIndex.remove(me.getKey().getCID());
						}
					}
					globalIndex.merge(index);
				} finally {
					globalIndex.write().unlock();
				}
			}
		}
		
		public void overwrite(Map<GalaxyClassImpl, GalaxyClassImpl> overwrite, TransitionTicket ticket, final boolean persist) throws InvalidTransitionException {
			if (!overwrite.isEmpty()) {
				initialize(ticket);
				this.overwrite.putAll(overwrite);
				
				if (persist) {
					ticket.registerPersistencyCallback(new SimplePC<Collection<GalaxyClassImpl>>(overwrite.keySet(), null) {
						
						@Override
						void doPersist(Connection con) throws Exception {
							for (GalaxyClassImpl gc : data) {
								gc.dbDelete(con);
							}
						}
					});
				}
			}
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			return "GalaxyClassIndexLocal[" + primaryIndex + ", " +"removed = " + removedClasses + ']';
		}

	}

	/**
	 * Index for the globally visible, committed classes.
	 */
	GalaxyClassIndex globalIndex = new GalaxyClassIndex();
	
	/**
	 * Transaction-local data that hold the locally visible Galaxy classes
	 */
	TransactionLocal<GalaxyClassIndexLocal> localIndex = new TransactionLocal<GalaxyClassIndexLocal>() {
		public GalaxyClassIndexLocal create() {
			return new GalaxyClassIndexLocal();
		}
	};

	/**
	 * Read from global index.
	 * 
	 * @param owner Galaxy network namespace
	 * @param name class name
	 * @return Galaxy class or null if missing
	 */
	public GalaxyClassView lookupClass(String owner, String name)
	{
		return getGalaxyClass(owner, name);
	}
	

	public String getGalaxyClassesByNetwork(String networkId)
	{
		Connection con = null;
		DatabaseLayer dbl = null;
		DatabaseLayer.DatabaseTable dbt = null;

		String config_content = "";

		try
		{
			con = runtime.getResource().getNoTXDBConnection();
			dbl = new DatabaseLayer(con);
			dbt = dbl.selectForField("GLX_C_CLASSES", new String[] { "NETWORK_ID" }, new String[] { networkId });

			Map result;

			while ((result = dbt.getNextResultRow()) != null)
			{
				config_content = config_content + DatabaseLayer.dbResult2String(result.get("CONTENT"));
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		finally
		{
			try
			{
				DBUtil.finalizeDB(con, null, null);
			}
			finally
			{
				if (dbt != null)
					dbt.closeResources();
			}
		}

		if (config_content == null || config_content.length() == 0)
		{
			return null;
		}

		config_content = "<?xml version='1.0'?>\n<glxclasses>" + config_content + "</glxclasses>";
		
		StringWriter sw = new StringWriter();

		try
		{
			StringUtil.formatXML(new StringReader(config_content), sw);
		}
		catch (IOException e)
		{
			return "";
		}
		
		return sw.toString();	
	}
	
	
	private String getGalaxyClassNameFromXML(String content)
	{
		try
		{
			// parse without DTD support to keep external entities out
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(content)));
			
			XPath xpath = XPathFactory.newInstance().newXPath();
			NodeList nl = (NodeList)xpath.evaluate("//glxclass", doc, XPathConstants.NODESET);
			
			if(nl.getLength() != 1)
				return "";
	
			Element el = (Element)nl.item(0);
			
			return el.getAttribute("name");
		}
		catch(Exception e)
		{}
		
		return null;
	}
	
	
	public HashMap<String,String> getGalaxyClassTNMappings()
	{
		HashMap<String, String> result_return = new HashMap<String,String>();


		Connection con = null;
		DatabaseLayer dbl = null;
		DatabaseLayer.DatabaseTable dbt = null;

		try
		{
			con = runtime.getResource().getNoTXDBConnection();
			dbl = new DatabaseLayer(con);
			dbt = dbl.selectAllData("GLX_C_CLASSES");

			Map result;
			while ((result = dbt.getNextResultRow()) != null)
			{
				String content = DatabaseLayer.dbResult2String(result.get("CONTENT"));
				String network_id = (String) result.get("NETWORK_ID");
				
				result_return.put(getGalaxyClassNameFromXML(content), network_id);
			}

		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		finally
		{
			try
			{
				DBUtil.finalizeDB(con, null, null);
			}
			finally
			{
				if (dbt != null)
					dbt.closeResources();
			}
		}
		
		return result_return;
	}
	
	private class RemoveClassesCommitCallback implements PersistencyCallback 
	{
		private Map<ClassIndexKey, GalaxyClassImpl> existingClassesToBeRemoved;

		public RemoveClassesCommitCallback(Map<ClassIndexKey, GalaxyClassImpl> existingClassesToBeRemoved) 
		{
			this.existingClassesToBeRemoved = existingClassesToBeRemoved;
		}

		public void persist() throws PersistencyException {
			Connection con = null;
			try {
				con = runtime.getResource().getDBConnection();
				DatabaseLayer dbl = new DatabaseLayer(con);
				for(Map.Entry<ClassIndexKey, GalaxyClassImpl> me : existingClassesToBeRemoved.entrySet()) {
					String classId = me.getValue().getCID().toHexString();
					dbl.deleteWhere("GLX_C_CLASSES", new String[] { "CLASS_ID" }, new String[] { classId });
				}
			} catch (Exception e) {
				throw new PersistencyException(e);
			} finally {
				DBUtil.finalizeDB(con, null, null);
			}
		}
	}

	private void removeClassesInternal(String networkId, TransitionTicket ticket, boolean persist) throws StorageException, GlxException {
		if(! (StandardLibraryDeployerImpl.isStandardLibrary(networkId) || ticket.getLocal(deploymentMode).staticEviction || runtime.getStorageManager().abandoned(new HashSet<GalaxyClassImpl>(ticket.getLocal(localIndex).removedClasses.values())))) {
			throw new GlxException("There are Galaxy Classes under removal which are already/still instantiated as Galaxy Objects.");
		}
		GalaxyClassIndexLocal index = ticket.getLocal(localIndex).initialize(ticket);
		if(persist)
			ticket.registerPersistencyCallback(new RemoveClassesCommitCallback(index.removedClasses));
	}
	
	/**
	 * Removes all classes that belong to the given network.
	 */
	public void removeClasses(String networkId, TransitionTicket ticket, boolean persist) throws StorageException, GlxException {
		globalIndex.read().lock();
		try {
			ticket.getLocal(localIndex).removedClasses.putAll(getGalaxyClassesGlobal(networkId));
		} finally {
			globalIndex.read().unlock();
		}
		removeClassesInternal(networkId, ticket, persist);
	}
	
	public final void registerGalaxyClasses(Map<IGUID, GalaxyClassImpl> classes, String networkId, TransitionTicket ticket, final boolean persist, AdapterPlug.ConfigurationMode configMode) throws DockException {
		String SIGNATURE="registerGalaxyClasses(Map<IGUID, GalaxyClassImpl>, String, TransitionTicket, boolean, ConfigurationMode)";
		TRACE.entering(SIGNATURE);
		Map<GalaxyClassImpl, GalaxyClassImpl> overwrite = configure(networkId, classes, ticket, persist);
		GalaxyClassIndexLocal index = ticket.getLocal(localIndex);

		if(AdapterPlug.ConfigurationMode.DEPLOYMENT.equals(configMode)) {
			rewireGalaxyClasses(classes, networkId, ticket, persist, overwrite, index);
		}
		
		try {
			index.overwrite(overwrite, ticket, persist);
			if(!classes.isEmpty()) {
				if(persist) {
					for(GalaxyClassImpl gc : classes.values()) {
						index.initialize(ticket).classesToPersist.put(new ClassIndexKey(gc), gc);
					}
					ticket.registerPersistencyCallback(new SimplePC<Collection<GalaxyClassImpl>>(classes.values(), networkId) {
						@Override
						void doPersist(Connection con) throws Exception {
							for(GalaxyClassImpl gc : (Collection<GalaxyClassImpl>) data)
								gc.dbPersist(con, networkId);
						} 
					});
				}
			}
		}
		catch(Exception e) {
			TRACE.catching(SIGNATURE, e);
			throw new DockException(e);
		}
		
		TRACE.exiting(SIGNATURE);
	}

	private final void rewireGalaxyClasses(Map<IGUID, GalaxyClassImpl> classes, String networkId, TransitionTicket ticket, final boolean persist, Map<GalaxyClassImpl, GalaxyClassImpl> overwrite, GalaxyClassIndexLocal index) throws DockException {
		if(!index.clean) {
			Set<IGUID> rewired = new HashSet<IGUID>();
			Map<IGUID, GalaxyClassImpl> rewireMap = new OverlayMap<IGUID, GalaxyClassImpl>(globalIndex.primaryIndex, index.primaryIndex);
			boolean touche;
			do {
				touche = false;
				List<GalaxyClassImpl> refQueue = new LinkedList<GalaxyClassImpl>();
				ng:for(GalaxyClassImpl gc : rewireMap.values()) {
					GalaxyClassImpl testId = null;
					if(((testId=overwrite.get(gc)) != null) && !gc.getCID().equals(testId.getCID()))
						continue;
					
					for(GalaxyAttribute ga : gc.getAttributes()) {
						Pair<GalaxyType, GalaxyClass> type = ga.getType();
						if(type.first == GalaxyType.REFERENCE && type.second != null) {
							GalaxyClassImpl ref = readThrough(type.second.getOwner(), type.second.getName(), index, globalIndex);
							
							if(ref == null)
								throw new DockException(String.format("Referenced class (%s:%s)not found!", type.second.getOwner(),type.second.getName()));
							
							if (!ref.getCID().equals(type.second.getCID())) {
								overwrite.put(gc, gc);
								
								classes.put(gc.getCID(), gc);
							}
							
							if(ref != type.second) {
								refQueue.add(gc);
								continue ng;
							}
						}
					}
					
					for(GalaxyMethod gm : gc.getMethods()) {
						for(Pair<GalaxyType, GalaxyClass> pgg : gm.getParameterTypes()) {
							if(pgg.first == GalaxyType.REFERENCE && pgg.second != null) {
								GalaxyClassImpl ref = readThrough(pgg.second.getOwner(), pgg.second.getName(), index, globalIndex);

								if(ref == null)
									throw new DockException(String.format("Referenced class (%s:%s) not found!", pgg.second.getOwner(),pgg.second.getName()));

								if (!ref.getCID().equals(pgg.second.getCID())) {
									overwrite.put(gc, gc);

									classes.put(gc.getCID(), gc);
								}
								
								if(ref != pgg.second) {
									refQueue.add(gc);
									continue ng;
								}
							}
						}
						
						Pair<GalaxyType, GalaxyClass> pgg = gm.getReturnType();
						if(pgg.first == GalaxyType.REFERENCE && pgg.second != null) {
							GalaxyClassImpl ref = readThrough(pgg.second.getOwner(), pgg.second.getName(), index, globalIndex);

							if(ref == null)
								throw new DockException(String.format("Referenced class (%s:%s) not found!", pgg.second.getOwner(),pgg.second.getName()));

							if (!ref.getCID().equals(pgg.second.getCID())) {
								overwrite.put(gc, gc);

								classes.put(gc.getCID(), gc);
							}
							
							if(ref != pgg.second) {
								refQueue.add(gc);
								break;
							}
						}
					}
				}
				if(refQueue.size() > 0) {
					touche = true;
					for(GalaxyClassImpl gc : refQueue) {
						if(rewired.add(gc.getCID())) {
							// class is overwritten for the read-through index, make a copy!
							ArrayList<GalaxyAttributeImpl> attr = new ArrayList<GalaxyAttributeImpl>(gc.getAttributeCount());
							ArrayList<GalaxyMethodImpl> meth = new ArrayList<GalaxyMethodImpl>(gc.getMethodCount());
							for(GalaxyAttributeImpl ga : gc.getAttributes()) {
								attr.add(new GalaxyAttributeImpl(ga.getName(), rewire(networkId, ga.getType(), index)));
							}
							for(GalaxyMethod gm : gc.getMethods()) {
								List<Pair<GalaxyType, GalaxyClassImpl>> params = new ArrayList<Pair<GalaxyType, GalaxyClassImpl>>(gm.getParameterTypes().size());
								Pair<GalaxyType, GalaxyClassImpl> type = rewire(networkId, gm.getReturnType(), index);
								for(Pair<GalaxyType, GalaxyClass> pgg : gm.getParameterTypes()) {
									params.add(rewire(networkId, pgg, index));
								}
								meth.add(new GalaxyMethodImpl(gm.getName(), type, params));
							}
							GalaxyClassImpl fresh = new GalaxyClassImpl(gc.getName(), gc.getOwner(), attr.toArray(new GalaxyAttributeImpl[0]), meth, gc.getCID(), gc.getAssociatedNetworkId(), gc.isImmutable());
							
							if(classes.containsKey(fresh.getCID())) {
								classes.put(fresh.getCID(), fresh);
							}
							if(!persist) 
								insertClassIntoMemory(networkId, fresh, ticket);
						} else {
							for(GalaxyAttributeImpl ga : gc.getAttributes()) {
								ga.setType(rewire(networkId, ga.getType(), index));
							}
							for(GalaxyMethodImpl gm : gc.getMethods()) {
								gm.setReturnType(rewire(networkId, gm.getReturnType(), index));
								ListIterator<Pair<GalaxyType, GalaxyClassImpl>> li = gm.getParameters().listIterator();
								while(li.hasNext()) {
									li.set(rewire(networkId, li.next(), index));
								}
							}
						}
					}
				}
			} while(touche);
		}
	}

	public void persistGalaxyClasses(Map<IGUID, GalaxyClassImpl> classes, String networkId, TransitionTicket ticket, AdapterPlug.ConfigurationMode deployMode) throws DockException {
		String SIGNATURE="registerGalaxyClasses(Map<IGUID, GalaxyClassImpl>, String, TransitionTicket, ConfigurationMode)";
		TRACE.entering(SIGNATURE);
		registerGalaxyClasses(classes, networkId, ticket, true, deployMode);
		TRACE.exiting(SIGNATURE);
	}

	private Pair<GalaxyType, GalaxyClassImpl> rewire(String networkId, Pair<GalaxyType, ? extends GalaxyClass> type, GalaxyClassIndex localIndex) throws DockException {
		Pair<GalaxyType, GalaxyClassImpl> ptype = new Pair<GalaxyType, GalaxyClassImpl>(type.first, null);
		if(ptype.first == GalaxyType.REFERENCE) {
			if(type.second == null)
				throw new DockException("During re-wiring the given type REFERENCE doesn't give a referenced Galaxy Class. Please check deploy unit " + networkId +".");
			ptype.second = readThrough(new ClassIndexKey(networkId, type.second.getOwner(), type.second.getName()), localIndex.classesByNetwork, globalIndex.classesByNetwork);
		}
		return ptype;
	}
	
	private Map<GalaxyClassImpl, GalaxyClassImpl> configure(String networkId, Map<IGUID, GalaxyClassImpl> classes, TransitionTicket ticket, boolean persist) throws DockException {
		String SIGNATURE = "configure()";
		Map<GalaxyClassImpl, GalaxyClassImpl> overwrite = new HashMap<GalaxyClassImpl, GalaxyClassImpl>();
		TRACE.entering(SIGNATURE);
		
		Map<ClassIndexKey, GalaxyClassImpl> existingClassesToBeRemovedLater = ticket.getLocal(localIndex).removedClasses;
		if(persist) {
			globalIndex.read().lock();
			try {
				// remove classes of networkId that are not included in the committed network
				existingClassesToBeRemovedLater.putAll(getGalaxyClassesGlobal(networkId));
			} finally {
				globalIndex.read().unlock();
			}
		}
		
		for(Iterator<Map.Entry<IGUID, GalaxyClassImpl>> it = classes.entrySet().iterator(); it.hasNext();) {

			Map.Entry<IGUID, GalaxyClassImpl> me = it.next();
			GalaxyClassImpl fresh = me.getValue();
			GalaxyClassImpl old = getGalaxyClass0(fresh.getOwner(), fresh.getName(), ticket, false, false, true);
			if(old != null) {
				ClassIndexKey oldNwOwnerName = new ClassIndexKey(getNetworkIdFromClass(old.getOwner(), old.getName(), ticket), old.getOwner(), old.getName());

				if(getGalaxyClassByNetworkId(networkId, me.getValue().getOwner(), me.getValue().getName()) == null) { 
					// There is a class that already exists with the same name in a different network id. Remove the old one first. 
					existingClassesToBeRemovedLater.put(oldNwOwnerName, old);
					checkOverwrite(old); 
					if(!persist)
						insertClassIntoMemory(networkId, fresh, ticket);
					overwrite.put(old, fresh);
				}
				else if (old == fresh) {
					// this is the new class itself
					it.remove(); // don't register in index
					existingClassesToBeRemovedLater.remove(oldNwOwnerName);
					me.setValue(old);
					if(!persist)
						runtime.getDock().configureAdapter(old.getOwner(),ticket);
					fresh = old;
				} else if(old.equals(fresh) && !fresh.isExtendable()) {
					// at least new enough
					if(!persist) 
						insertClassIntoMemory(networkId, fresh, ticket);
					it.remove();
					existingClassesToBeRemovedLater.remove(oldNwOwnerName);
					me.setValue(old);
					if(!persist)
						runtime.getDock().configureAdapter(old.getOwner(),ticket);
					fresh = old;
				} else if(old.equivalent(fresh)) {
					it.remove();
					existingClassesToBeRemovedLater.remove(oldNwOwnerName);
					me.setValue(old);
					if(!persist)
						runtime.getDock().configureAdapter(old.getOwner(),ticket);
					fresh.setCID(old.getCID());
					fresh = old;
				} else if(old.isExtendedBy(fresh)) {
					// overwrite
					checkOverwrite(old);
					fresh.setCID(old.getCID());
					fresh = new GalaxyClassImpl(fresh, old.getCID());
					me.setValue(fresh);
					if(!persist) {
						insertClassIntoMemory(networkId, fresh, ticket);
						runtime.getDock().configureAdapter(old.getOwner(),ticket);
					}
					overwrite.put(old, fresh);
				} else {
					// overwrite but outdated
					checkOverwrite(old);
					if(!persist) {
						insertClassIntoMemory(networkId, fresh, ticket);
						runtime.getDock().configureAdapter(old.getOwner(),ticket);
					}
					overwrite.put(old, fresh);
				}
			} else {
				if(!persist) 
					insertClassIntoMemory(networkId, fresh, ticket);
			}
			GalaxyClassIndexLocal index = ticket.getLocal(localIndex);
			index.networkAdapterClassIndexALL.put(new ClassIndexKey(networkId, fresh.getOwner(), fresh.getName()), fresh);
		}
		
		try {
			removeClassesInternal(networkId, ticket, persist);
		} catch (GlxException e) {
			throw new DockException(e);
		}
		TRACE.exiting(SIGNATURE);
		
		return overwrite;
	}
	
	private String getNetworkIdFromClass(ClassIndexKeyOwnerName key, GalaxyClassIndex index) {
		index.read().lock();
		try {
			if(index.classesByOwnerAndName == null)
				return null;
			GalaxyClass clazz = index.classesByOwnerAndName.get(key);
			if(clazz == null)
				return null;
			return clazz.getAssociatedNetworkId();
		} finally {
			index.read().unlock();
		}
	}
	
	private String getNetworkIdFromClass(String owner, String name, TransitionTicket ticket) {
		ClassIndexKeyOwnerName key = new ClassIndexKeyOwnerName(owner, name);
		String result = getNetworkIdFromClass(key, ticket.getLocal(localIndex));
		if(result == null)
			result = getNetworkIdFromClass(key, globalIndex);
		return result;
	}

	private void checkOverwrite(GalaxyClassImpl old) throws DockException {
		String networkId = old.getAssociatedNetworkId();
		if(! StandardLibraryDeployerImpl.isStandardLibrary(networkId)) {
			// exception in case of user model
			if(runtime.getStorageManager().hasObjects(old))
				throw new DockException(String.format("The existing class %s (which is not equivalent to some equally named newly deployed class) shall be replaced but objects exist.", old.getFullName()));
		}
	}

	/**
	 * Returns the given Galaxy class from the global index (no transaction-local index is considered!)
	 * @param owner Galaxy Package name
	 * @param name Class name
	 */
	public GalaxyClassImpl getGalaxyClass(String owner, String name) {
		return readThrough(owner,name,globalIndex);
	}
	
	private GalaxyClassImpl readThrough(String owner, String name, GalaxyClassIndex... indexes) {
		ClassIndexKeyOwnerName key = new ClassIndexKeyOwnerName(owner, name);
		for(GalaxyClassIndex index : indexes) {
			index.read().lock();
			try {
				if(index.classesByOwnerAndName == null)
					continue;
				GalaxyClassImpl result = index.classesByOwnerAndName.get(key);
				if (result == null)
					continue;
				return result;
			} finally {
				index.read().unlock();
			}
		}
		return null;
	}
	
	public GalaxyClassImpl getGalaxyClassByNetworkId(String networkId, String owner, String name) {
		ClassIndexKey key = new ClassIndexKey(networkId, owner, name);
		ClassIndexKey rangeEnd = key.rangeEndNetwork();
		globalIndex.read().lock();
		try {
			SortedMap<ClassIndexKey, GalaxyClassImpl> subMap = globalIndex.classesByNetwork.subMap(key, rangeEnd);
			if(subMap.size() <= 0)
				return null;
			return subMap.get(subMap.firstKey());
		} finally {
			globalIndex.read().unlock();
		}
	}

	/**
	 * Returns the {@link GalaxyClassImpl} implementation for the given class identifier (GUID) without 
	 * considering any local (read-through) registry data.
	 * @param classId Unique class identifier
	 */
	public GalaxyClassImpl getGalaxyClass(IGUID classId) {
		globalIndex.read().lock();
		try {
			return globalIndex.primaryIndex.get(classId);
		} finally {
			globalIndex.read().unlock();
		}
	}

	private final <A,B> B readThrough(A key, Map<A,B>... maps) {
		B result = null;
		for(Map<A,B> m : maps) {
			if(m != null && (result = m.get(key)) != null)
				break;
		}
		return result; 
	}

	public Collection<GalaxyClassImpl> getGalaxyClassesGlobal(String networkId, String owner) {
		ClassIndexKey key = new ClassIndexKey(networkId, owner, null);
		ClassIndexKey rangeEnd = key.rangeEndNetwork();
		globalIndex.read().lock();
		try {
			return new HashSet<GalaxyClassImpl>(globalIndex.classesByNetwork.subMap(key, rangeEnd).values());
		} finally {
			globalIndex.read().unlock();
		}
	}
	
	private Map<ClassIndexKey, GalaxyClassImpl> getGalaxyClassesGlobal(String networkId) {
		ClassIndexKey key = new ClassIndexKey(networkId, null, null);
		ClassIndexKey rangeEnd = key.rangeEndNetwork();
		return globalIndex.classesByNetwork.subMap(key, rangeEnd);
	}
	
	public Collection<GalaxyClassImpl> getGalaxyClassesTicket(String networkId, String owner, TransitionTicket ticket) {
		ClassIndexKey key = new ClassIndexKey(networkId, owner, null);
		ClassIndexKey rangeEnd = key.rangeEndNetwork();

		GalaxyClassIndexLocal index = ticket.getLocal(localIndex);
		return new HashSet<GalaxyClassImpl>(index.networkAdapterClassIndexALL.subMap(key, rangeEnd).values());
	}
	
	/**
	 * Returns the given Galaxy class, looking in the transaction-local index first and then in the global index.
	 * @param owner Galaxy Package name
	 * @param name Class name
	 * @param ticket Transaction descriptor.
	 * @return Galaxy class or null if missing
	 */
	public GalaxyClassImpl getGalaxyClass(String owner, String name, TransitionTicket ticket) {
		return getGalaxyClass(owner, name, ticket, false);
	}
	
	public GalaxyClassImpl getGalaxyClass(String owner, String name, TransitionTicket ticket, boolean noref) {
		return getGalaxyClass0(owner, name, ticket, false, true, noref);
	}
	
	private GalaxyClassImpl getGalaxyClass0(String owner, String name, TransitionTicket ticket, boolean recursive, boolean reenter, boolean noref) {
		
		String SIGNATURE = "getGalaxyClass(String, String, TransitionTicket, boolean, boolean, boolean)";
		TRACE.enter(SIGNATURE, owner, name, ticket, recursive,reenter,noref);
		
		GalaxyClassIndex localIdx = ticket.getLocal(localIndex);
			
		return TRACE.leave(SIGNATURE, readThrough(owner, name, localIdx, globalIndex));
	}
	
	/**
	 * Returns the given Galaxy class, looking in the transaction-local index first and then in the global index.
	 * @param classId Unique identifier of the class
	 * @param ticket Transaction ticket
	 * @return Galaxy class or null if missing
	 */
	public GalaxyClassImpl getGalaxyClass(IGUID classId, TransitionTicket ticket) {
		String SIGNATURE="getGalaxyClass()";
		TRACE.entering(SIGNATURE);

		GalaxyClassImpl gc =readThrough(classId, ticket.getLocal(localIndex).primaryIndex, globalIndex.primaryIndex);
		
		return TRACE.leave(SIGNATURE, gc);
	}

	public Collection<GalaxyClassImpl> getGalaxyClassesRemoval(String deployUnit, String owner, TransitionTicket ticket) {
		Map<ClassIndexKey, GalaxyClassImpl> result = new HashMap<GalaxyClassRegistryImpl.ClassIndexKey, GalaxyClassImpl>();
		ClassIndexKey key = new ClassIndexKey(deployUnit, owner, null);
		ClassIndexKey rangeEnd = key.rangeEndNetwork();
		globalIndex.read().lock();
		try {
			result.putAll(globalIndex.classesByNetwork.subMap(key, rangeEnd));
		} finally {
			globalIndex.read().unlock();
		}
		for (GalaxyClassImpl clazz : ticket.getLocal(localIndex).removedClasses.values()) {
			if (!clazz.getAssociatedNetworkId().equals(deployUnit) && clazz.getOwner().equals(owner)) {
				result.put(new ClassIndexKey(clazz), clazz);
			}
		}
			
		return result.values();
	}
	
	private void insertClassIntoMemory(String networkId, GalaxyClassImpl gc, TransitionTicket ticket) throws DockException {
		String SIGNATURE = "insertClass()";
		TRACE.entering(SIGNATURE);
		GalaxyClassIndexLocal index = ticket.getLocal(localIndex);
		index.read().lock();
		try {
			index.initialize(ticket).addClass(gc);
		} finally {
			index.read().unlock();
		}
		
		runtime.getDock().configureAdapter(gc.getOwner(), ticket);
		
		TRACE.exiting(SIGNATURE);
	}
 	
	private abstract class SimplePC<S> implements PersistencyCallback {
		S data;
		String networkId;
		
		public SimplePC(S data, String networkId) {
			this.data = data;
			this.networkId = networkId;
		}
		public void persist() throws PersistencyException {
			String SIGNATURE = "SimplePC.persist";

			Connection con = null;
			try {
				con = runtime.getResource().getDBConnection();
				doPersist(con);
			} catch (Exception e) {
				PersistencyException strike = new PersistencyException(e);
				TRACE.catching(SIGNATURE, e);
				throw strike;
			} finally {
				DBUtil.finalizeDB(con, null, null);
			}			
		}
		abstract void doPersist(Connection con) throws Exception;
	}
	
	/**
	 * Initializes the subsystem
	 */
	public void init(RuntimeManager runtimeManager) {
		String SIGNATURE="init()";
		TRACE.entering(SIGNATURE);
		
		runtime = runtimeManager;
		runtime.setGalaxyClassRegistry(this);
		globalIndex.create();
		
		TRACE.exiting(SIGNATURE);
	}
	
	/**
	 * Starts up the subsystem
	 */
	public void startup() throws GlxException {
		String SIGNATURE="startup()";
		TRACE.entering(SIGNATURE);
		
		runtime.getResource().getMigrationController().requestMigration("Runtime_DB", "class_indexing", "classes", new MigrationController.MigrationCallback() {
			public void migrate() throws ResourceException
			{
				String SIGNATURE = "MigrationCallback.migrate()";
				TRACE.enter(SIGNATURE);
				
				try
				{
					Connection con = runtime.getResource().getNoTXDBConnection();
					try
					{
						int nonIndexedClassCount = GalaxyClassImpl.dbCountUnindexedClassEntries(con);
						if (nonIndexedClassCount > 0)
						{
							Map<IGUID, Pair<String, GalaxyClassImpl>> allClasses = GalaxyClassImpl.dbLoadAll(con, null);
							for (Pair<String, GalaxyClassImpl> entry : allClasses.values())
							{
								GalaxyClassImpl.dbIndexClass(con, entry.second);
							}
						}
					}
					finally
					{
						DBUtil.finalizeDB(con, null, null);
					}
				}
				catch (Exception e)
				{
					throw TRACE.throwit(SIGNATURE, new ResourceException("Failed to index Galaxy classes during EhP1 -> EhP2 migration", e));
				}
				
				TRACE.leave(SIGNATURE);
			}
		});
		runtime.getMonitorPort().registerMonitor(GalaxyClassRegistryMonitor.class, this);
		
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Shuts down the subsystem
	 */
	public void shutdown() 
	{
		String SIGNATURE="shutdown()";
		TRACE.entering(SIGNATURE);
		
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Returns the subsystem name in a human-readable way
	 */
	public String getSubsystemName() {
		return SUBSYSTEM_NAME;
	}

	/**
	 * Is called when the core enters a different runtime mode.
	 */
	public void enterRuntimeMode(RuntimeMode mode) 
	{
		String SIGNATURE="enterRuntimeMode(mode)";
		TRACE.entering(SIGNATURE, new Object[] {mode});

		TRACE.exiting(SIGNATURE);
	}
	
	
	public final void load(String unitId, AdapterPlug.ConfigurationMode configMode, TransitionTicket ticket) throws DeployException {
		String SIGNATURE="load(String, ConfigurationMode, TransitionTicket)";
		Connection dbcon = null;
		try {
			IdentityHashMap<Pair<GalaxyType,GalaxyClassImpl>, IGUID> resolve_refs = new IdentityHashMap<Pair<GalaxyType,GalaxyClassImpl>, IGUID>();
			Map<IGUID, GalaxyClassImpl> classes = new HashMap<IGUID, GalaxyClassImpl>();
			SortedMap<ClassIndexKey, GalaxyClassImpl> classesToPersist = ticket.getLocal(localIndex).classesToPersist;
			ClassIndexKey key = new ClassIndexKey(unitId, null, null);
			if (classesToPersist != null) {
				Collection<GalaxyClassImpl> 
					classesToPersistForNetwork 
						=
							classesToPersist.subMap(key, key.rangeEndNetwork()).values();
				if(classesToPersistForNetwork != null && !classesToPersistForNetwork.isEmpty())	
					for(GalaxyClassImpl gc : classesToPersistForNetwork) {
						classes.put(gc.getCID(), gc);
					}
			}
			if(classes.isEmpty()) {
				dbcon = runtime.getResource().getNoTXDBConnection();
				for(Map.Entry<IGUID, Pair<String, GalaxyClassImpl>> me : GalaxyClassImpl.dbLoadUnit(dbcon, resolve_refs, unitId).entrySet()) {
					classes.put(me.getKey(), me.getValue().second);
				}
			} else {
				for(GalaxyClassImpl galaxyClassImpl : ticket.getLocal(localIndex).networkAdapterClassIndexALL.subMap(key, key.rangeEndNetwork()).values()) {
					runtime.getDock().configureAdapter( galaxyClassImpl.getOwner(), ticket);
				}
			}
			registerGalaxyClasses(classes, unitId, ticket, false, configMode);
			for(Map.Entry<Pair<GalaxyType,GalaxyClassImpl>, IGUID> me : resolve_refs.entrySet()) {
				GalaxyClassImpl gci = getGalaxyClass(me.getValue(), ticket);
				me.getKey().second = gci;
				if(gci == null) {
					DeployException e = new DeployException("Referenced class (GUID: " + me.getValue().toHexString() + ") does not exist.");
					TRACE.throwing(SIGNATURE, e);
					throw e;
				}
			}
		} catch(DeployException de) {
			throw de;
		} catch(Exception de) {
			throw new DeployException(de);
		} finally {
			DBUtil.finalizeDB(dbcon, null, null);
		}
	}
	
	public void unload(String unitId, TransitionTicket ticket) throws DeployException {
		try {
			removeClasses(unitId, ticket, false);
		} catch (Exception e) {
			throw new DeployException(e);
		}
	}
	
	private static class DeploymentMode {
		boolean staticEviction;
	}
	TransactionLocal<DeploymentMode> deploymentMode = new TransactionLocal<DeploymentMode>() {
		@Override
		public DeploymentMode create() {
			return new DeploymentMode();
		}
	};

	public Collection<GalaxyClass> getGalaxyClasses(String network, String owner, String name) {
		String SIGNATURE = "getGalaxyClasses(String, String, String)";
		TRACE.enter(SIGNATURE, network, owner, name);
		Collection<GalaxyClass> result = new ArrayList<GalaxyClass>();

		ClassIndexKey key = new ClassIndexKey(network, owner, name);

		globalIndex.read().lock();
		try {
			if (network != null) {
				ClassIndexKey rangeEnd = key.rangeEndNetwork();
				result.addAll(globalIndex.classesByNetwork.subMap(key, rangeEnd).values());
			} else if (owner != null) {
				result.add(getGalaxyClass(owner, name));
			} else {
				throw new IllegalArgumentException("Either network or owner is mandatory");
			}

		} finally {
			globalIndex.read().unlock();
		}

		return TRACE.leave(SIGNATURE, result);
	}

	
	
}
