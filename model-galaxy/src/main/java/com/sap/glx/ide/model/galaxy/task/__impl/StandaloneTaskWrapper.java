/*
 * Exposes a StandaloneTask model object to callers by forwarding every attribute read and write to
 * the wrapped StandaloneTaskImpl. Reads first try an already resolved reference and return from it
 * directly. Otherwise they check that the connection is alive, attach it if needed, and, when
 * synchronize is set, hold the read lock. Writes follow the same steps but hold the write-prohibit
 * monitor instead. Twelve named model operations are passed to ___invokeOperation with a numeric
 * id and an identifier string. invoke___Operation maps each id to a private invoke__ method, and
 * refInvokeOperation maps names to ids through OPERATION_IDS, so the ids must agree in all three
 * places.
 */
package com.sap.glx.ide.model.galaxy.task.__impl;

import com.sap.glx.ide.model.galaxy.task.StandaloneTask;
import com.sap.glx.ide.model.galaxy.task.TaskCategory;
import com.sap.glx.ide.model.galaxy.task.UicomponentDefinition;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.ScopeDescriptionText;
import com.sap.glx.ide.model.galaxy.text.ScopeSubjectText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.EmbeddedScope;
import com.sap.glx.ide.model.galaxy.workflow.Pool;
import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.glx.ide.model.galaxy.workflow.ScopeReference;
import com.sap.tc.esmp.mm.wsdl2.Interface;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefException;
import com.sap.tc.moin.util.properties.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandaloneTaskWrapper extends RefObjectWrapperImpl<StandaloneTaskImpl> implements StandaloneTask, Partitionable
{

	/**
	 * Maps each operation name to the numeric id that refInvokeOperation switches on. The same
	 * numbers are passed by the public operation methods and handled by the cases of
	 * invoke___Operation, so adding or renumbering an entry means changing all of them together.
	 */
	private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();
	/**
	 * Filled once when the class loads and only read afterwards. A name missing from the map makes
	 * refInvokeOperation throw InvalidCallException.
	 */
	static
	{
		OPERATION_IDS.put("setOriginalName",    Integer.valueOf(0));
		OPERATION_IDS.put("setOriginalDocumentation",    Integer.valueOf(1));
		OPERATION_IDS.put("setOriginalNameGenerated",    Integer.valueOf(2));
		OPERATION_IDS.put("getOriginalName",    Integer.valueOf(3));
		OPERATION_IDS.put("getOriginalDocumentation",    Integer.valueOf(4));
		OPERATION_IDS.put("setOriginalSubject",    Integer.valueOf(5));
		OPERATION_IDS.put("setOriginalDescription",    Integer.valueOf(6));
		OPERATION_IDS.put("getOriginalSubject",    Integer.valueOf(7));
		OPERATION_IDS.put("getOriginalDescription",    Integer.valueOf(8));
		OPERATION_IDS.put("isPoolActive",    Integer.valueOf(9));
		OPERATION_IDS.put("getPool",    Integer.valueOf(10));
		OPERATION_IDS.put("checkUserVariables",    Integer.valueOf(11));
	}

	/**
	 * The synchronize flag chosen here decides, for the whole life of this wrapper, whether
	 * accessors take the read lock or the write-prohibit monitor.
	 */
	public StandaloneTaskWrapper(CoreConnection conn, StandaloneTaskImpl baseObject, boolean synchronize) 
	{
		super(conn, baseObject, synchronize);
	}

	/**
	 * Casts the object held by the base wrapper. It is used on the slow path, after the connection
	 * checks have run.
	 */
	private StandaloneTaskImpl getCastWrappedObject()
	{
		return (StandaloneTaskImpl) getWrappedObject();
	}

	/**
	 * Casts the object already returned by mriReference.getIfResolved, so the fast path can call
	 * it without another lookup.
	 */
	private StandaloneTaskImpl getCastWrappedObject(CorePartitionable resolved)
	{
		return (StandaloneTaskImpl)resolved;
	}

	/**
	 * Public access to the wrapped implementation, with the same cast as getCastWrappedObject.
	 */
	public StandaloneTaskImpl unwrap()
	{
		return (StandaloneTaskImpl) getWrappedObject();
	}

	/**
	 * Reads the name text. If the reference is already resolved, the value comes straight from
	 * that object with no lock or connection check. Otherwise the liveness and attach checks run
	 * first, under the read lock when synchronize is true.
	 */
	public ModelElementNameText getName() throws JmiException
	{
		// getIfResolved returns null when the target is not loaded. Only then is the checked path
		// below taken.
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved != null)
		{
			return getCastWrappedObject(resolved).getName();
		}
		try
		{
			if(synchronize)
			{
				// The lock is taken before assertConnectionAlive, so the connection state cannot
				// change between the check and the read.
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getName();
				}
				finally
				{
					// Releasing in finally keeps the lock balanced even when the read or a check
					// throws.
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getName();
			}
		}
		catch(JmiException ex)
		{
			// The exception is first passed through wrapJmiExceptionArgs and then rethrown
			// unchanged, so callers still see a JmiException.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Writes the name text. Setters have no resolved-reference shortcut: they always run the
	 * connection checks. Unlike the getters, they also pass the connection to the implementation.
	 */
	public void setName(ModelElementNameText newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				// Writes synchronize on the monitor returned by getProhibitWriteSyncObject rather
				// than on the read lock that the getters use.
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setName(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setName(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reads the documentation text through the same resolved-first path as getName.
	 * invoke__setOriginalDocumentation and invoke__getOriginalDocumentation call it.
	 */
	public ModelElementDocumentationText getDocumentation() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved != null)
		{
			return getCastWrappedObject(resolved).getDocumentation();
		}
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getDocumentation();
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getDocumentation();
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * invoke__setOriginalDocumentation calls this after it builds a replacement text, so that
	 * write also goes through these checks and this locking.
	 */
	public void setDocumentation(ModelElementDocumentationText newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDocumentation(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDocumentation(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * invoke__setOriginalName reads this flag to seed a new name text when none exists.
	 * invoke__setOriginalNameGenerated reads it to decide whether to rebuild the name at all.
	 */
	public boolean isNameTranslatable() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved != null)
		{
			return getCastWrappedObject(resolved).isNameTranslatable();
		}
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().isNameTranslatable();
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().isNameTranslatable();
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Stores the flag on the implementation. The operations read it back only when they create a
	 * new name text later.
	 */
	public void setNameTranslatable(boolean newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setNameTranslatable(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setNameTranslatable(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * invoke__setOriginalDocumentation reads this flag when no documentation text exists yet, to
	 * seed the translate field.
	 */
	public boolean isDocumentationTranslatable() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved != null)
		{
			return getCastWrappedObject(resolved).isDocumentationTranslatable();
		}
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().isDocumentationTranslatable();
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().isDocumentationTranslatable();
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setDocumentationTranslatable(boolean newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDocumentationTranslatable(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDocumentationTranslatable(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Has no resolved-reference shortcut because the implementation needs the connection. Its
	 * result is passed through wrapResult before the raw cast to List.
	 */
	public List<Property> getProperties() throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The unchecked cast to List relies on wrapResult keeping the collection type
					// that getProperties returned.
					return (List)wrapResult(getCastWrappedObject().getProperties(connection));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (List)wrapResult(getCastWrappedObject().getProperties(connection));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * invoke__isPoolActive calls this flag when this object is a Pool.
	 */
	public boolean isActive() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved != null)
		{
			return getCastWrappedObject(resolved).isActive();
		}
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().isActive();
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().isActive();
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setActive(boolean newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setActive(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setActive(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reads the subject text. invoke__setOriginalSubject and invoke__getOriginalSubject use it,
	 * and checkUserVariables reaches it through getOriginalSubject.
	 */
	public ScopeSubjectText getSubject() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved != null)
		{
			return getCastWrappedObject(resolved).getSubject();
		}
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getSubject();
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getSubject();
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * invoke__setOriginalSubject calls this with a newly built subject text.
	 */
	public void setSubject(ScopeSubjectText newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setSubject(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setSubject(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reads the description text. It is the source for getOriginalDescription, which
	 * checkUserVariables scans for placeholders.
	 */
	public ScopeDescriptionText getDescription() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved != null)
		{
			return getCastWrappedObject(resolved).getDescription();
		}
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getDescription();
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getDescription();
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * invoke__setOriginalDescription calls this after it copies the old description fields into a
	 * new text.
	 */
	public void setDescription(ScopeDescriptionText newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDescription(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDescription(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reads the identifier string through the same resolved-first path as the other simple
	 * attributes.
	 */
	public String getIdentifier() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved != null)
		{
			return getCastWrappedObject(resolved).getIdentifier();
		}
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getIdentifier();
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getIdentifier();
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Always takes the checked path and passes the connection along with the new identifier.
	 */
	public void setIdentifier(String newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setIdentifier(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setIdentifier(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reads the task category through the resolved-first path.
	 */
	public TaskCategory getCategory() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved != null)
		{
			return getCastWrappedObject(resolved).getCategory();
		}
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getCategory();
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getCategory();
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Stores the category through the checked write path.
	 */
	public void setCategory(TaskCategory newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setCategory(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setCategory(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reads the sharable flag through the resolved-first path.
	 */
	public boolean isSharable() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved != null)
		{
			return getCastWrappedObject(resolved).isSharable();
		}
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().isSharable();
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().isSharable();
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Stores the sharable flag through the checked write path.
	 */
	public void setSharable(boolean newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setSharable(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setSharable(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns a boxed Boolean, so the value is passed through as an object rather than unboxed to
	 * a primitive like the other flags.
	 */
	public Boolean isNotificationEnabled() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved != null)
		{
			return getCastWrappedObject(resolved).isNotificationEnabled();
		}
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().isNotificationEnabled();
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().isNotificationEnabled();
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Takes a boxed Boolean and passes it to the implementation unchanged.
	 */
	public void setNotificationEnabled(Boolean newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setNotificationEnabled(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setNotificationEnabled(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reference-valued collections have no resolved shortcut. Each one gets the connection and
	 * then goes through wrapResult before being returned.
	 */
	public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped scope objects through the same checked path as
	 * getAnnotationConnectorsOfModelElement.
	 */
	public Collection<ScopeObject> getScopeObjects() throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection)wrapResult(getCastWrappedObject().getScopeObjects(connection));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection)wrapResult(getCastWrappedObject().getScopeObjects(connection));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped interfaces through the checked path, with the result cast to Collection
	 * after wrapResult.
	 */
	public Collection<Interface> getOutsideInInterfaces() throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection)wrapResult(getCastWrappedObject().getOutsideInInterfaces(connection));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection)wrapResult(getCastWrappedObject().getOutsideInInterfaces(connection));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Single reference: the result of wrapResult is cast to Interface.
	 */
	public Interface getInsideOutInterface() throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Interface)wrapResult(getCastWrappedObject().getInsideOutInterface(connection));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Interface)wrapResult(getCastWrappedObject().getInsideOutInterface(connection));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The argument is passed through unwrapArg and cast to RefBaseObject before it reaches the
	 * implementation, the reverse of what wrapResult does on reads.
	 */
	public void setInsideOutInterface(Interface newValue) throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setInsideOutInterface(connection, (RefBaseObject)unwrapArg(newValue));
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setInsideOutInterface(connection, (RefBaseObject)unwrapArg(newValue));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped scope references through the checked path.
	 */
	public Collection<ScopeReference> getScopeReferences() throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection)wrapResult(getCastWrappedObject().getScopeReferences(connection));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection)wrapResult(getCastWrappedObject().getScopeReferences(connection));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Ordered result: the value from wrapResult is cast to List rather than Collection.
	 */
	public List<UicomponentDefinition> getUiComponentDefinitions() throws JmiException
	{
		try
		{
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (List)wrapResult(getCastWrappedObject().getUiComponentDefinitions(connection));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (List)wrapResult(getCastWrappedObject().getUiComponentDefinitions(connection));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Packs the argument into a one-element list and sends it under id 0. The id matches
	 * OPERATION_IDS and case 0 of invoke___Operation, which reads the argument back at index 0.
	 */
	public void setOriginalName(String originalName) throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(1);

		try
		{
			parameterList.add(originalName);
			this.___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
		}
		catch(RefException ex)
		{
			// RefException is checked, but the interface method declares JmiException, so it is
			// wrapped in one.
			throw new JmiException(ex);
		}
	}

	public void setOriginalDocumentation(String originalDocumentation) throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(1);

		try
		{
			parameterList.add(originalDocumentation);
			this.___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
		}
		catch(RefException ex)
		{
			throw new JmiException(ex);
		}
	}

	/**
	 * The primitive is boxed here, and case 2 of invoke___Operation unboxes it again with
	 * booleanValue.
	 */
	public void setOriginalNameGenerated(boolean generated) throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(1);

		try
		{
			parameterList.add(Boolean.valueOf(generated));
			this.___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
		}
		catch(RefException ex)
		{
			throw new JmiException(ex);
		}
	}

	/**
	 * Getters send an empty argument list and cast the returned object to the declared type.
	 */
	public String getOriginalName() throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(0);
		try
		{
			return (String) this.___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
		}
		catch(RefException ex)
		{
			throw new JmiException(ex);
		}
	}

	public String getOriginalDocumentation() throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(0);
		try
		{
			return (String) this.___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
		}
		catch(RefException ex)
		{
			throw new JmiException(ex);
		}
	}

	/**
	 * Sends the new original subject as the single argument of operation 5.
	 */
	public void setOriginalSubject(String originalSubject) throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(1);

		try
		{
			parameterList.add(originalSubject);
			this.___invokeOperation(connection, 5, "479DA7C1DD5C6051CD8711DCA569001321CBD1B1", parameterList);
		}
		catch(RefException ex)
		{
			throw new JmiException(ex);
		}
	}

	/**
	 * Sends the new original description as the single argument of operation 6.
	 */
	public void setOriginalDescription(String originalDescription) throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(1);

		try
		{
			parameterList.add(originalDescription);
			this.___invokeOperation(connection, 6, "479DA7C1DD5C6053CD8711DCAF0A001321CBD1B1", parameterList);
		}
		catch(RefException ex)
		{
			throw new JmiException(ex);
		}
	}

	public String getOriginalSubject() throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(0);
		try
		{
			return (String) this.___invokeOperation(connection, 7, "479DA7C1DD5C6055CD8711DCC9D2001321CBD1B1", parameterList);
		}
		catch(RefException ex)
		{
			throw new JmiException(ex);
		}
	}

	public String getOriginalDescription() throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(0);
		try
		{
			return (String) this.___invokeOperation(connection, 8, "479DA7C1DD5C6057CD8711DCA649001321CBD1B1", parameterList);
		}
		catch(RefException ex)
		{
			throw new JmiException(ex);
		}
	}

	/**
	 * The result of operation 9 is cast to Boolean and unboxed to the primitive return type.
	 */
	public boolean isPoolActive() throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(0);
		try
		{
			return (Boolean) this.___invokeOperation(connection, 9, "492584442A916520B71911DD91C4001185DC272B", parameterList);
		}
		catch(RefException ex)
		{
			throw new JmiException(ex);
		}
	}

	/**
	 * The result of operation 10 is cast to Pool without further wrapping.
	 */
	public Pool getPool() throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(0);
		try
		{
			return (Pool) this.___invokeOperation(connection, 10, "E0632E01616DC7410C8D11DE9C4A001185DC272B", parameterList);
		}
		catch(RefException ex)
		{
			throw new JmiException(ex);
		}
	}

	/**
	 * The result of operation 11 is cast to Boolean and unboxed.
	 */
	public boolean checkUserVariables() throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(0);
		try
		{
			return (Boolean) this.___invokeOperation(connection, 11, "488599CBEF47791057C711DD87A8001321007C85", parameterList);
		}
		catch(RefException ex)
		{
			throw new JmiException(ex);
		}
	}

	/**
	 * Replaces the name with a new text that has the given original text. The container first
	 * takes every field of the existing name, or just a translate flag from isNameTranslatable
	 * when there is none. The original text is then put in, overriding any copied value. For
	 * example, an existing translatable name with original text "Old" and argument "New" gives a
	 * new text with translate kept and original text "New".
	 */
	private void invoke__setOriginalName(CoreConnection connection, String originalName) throws JmiException
	{
		ModelElementNameText nameText = this.getName();
		StructureFieldContainer<ModelElementNameText> container =
			new StructureFieldContainer<ModelElementNameText>();

		if (nameText == null)
		{
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), Boolean.valueOf(this.isNameTranslatable()));
		}
		else
		{
			container.put(nameText);
		}
		container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
		// The new text is created through the TextPackage of this object's connection. The old
		// text object is not changed: it is replaced.
		nameText = ((TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).
			createModelElementNameText(container);
		// Calls the public setter, so the connection checks and write monitor apply here too.
		this.setName(nameText);
	}

	private void invoke__setOriginalDocumentation(
		CoreConnection connection,
		String originalDocumentation)
		throws JmiException
	{
		// Same copy-then-override scheme as invoke__setOriginalName, applied to the documentation
		// text and its translatable flag.
		ModelElementDocumentationText documentationText = this.getDocumentation();
		StructureFieldContainer<ModelElementDocumentationText> container =
			new StructureFieldContainer<ModelElementDocumentationText>();
		if (documentationText == null)
		{
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), Boolean.valueOf(this.isDocumentationTranslatable()));
		}
		else
		{
			container.put(documentationText);
		}
		container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
		documentationText = ((TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).
			createModelElementDocumentationText(container);
		this.setDocumentation(documentationText);
	}

	private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated)
		throws JmiException
	{
		// Does nothing unless the name is marked translatable, so for a non-translatable name the
		// generated flag has no effect.
		if (this.isNameTranslatable())
		{
			ModelElementNameText nameText = this.getName();
			StructureFieldContainer<ModelElementNameText> container =
				new StructureFieldContainer<ModelElementNameText>();

			if (nameText != null)
			{
				container.put(nameText);
			}
			// The translate field is the inverse of the argument. generated true stores false, and
			// generated false stores true, overriding any value copied from the old name.
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), Boolean.valueOf(!generated));
			nameText =
				((TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(
					container);
			this.setName(nameText);
		}
	}

	/**
	 * Calls getName twice, and returns null when no name text exists.
	 */
	private String invoke__getOriginalName(CoreConnection connection) throws JmiException
	{
		return (this.getName() != null ? this.getName().getOriginalText() : null);
	}

	/**
	 * Returns null when no documentation text exists. Otherwise it returns that text's original
	 * string.
	 */
	private String invoke__getOriginalDocumentation(CoreConnection connection) throws JmiException
	{
		return (this.getDocumentation() != null ? this.getDocumentation().getOriginalText() : null);
	}

	/**
	 * Copies the existing subject fields, if any, then sets the original text. Unlike the name and
	 * documentation versions, a missing subject does not seed a translate flag.
	 */
	private void invoke__setOriginalSubject(CoreConnection connection, String originalSubject)
		throws JmiException
	{
		ScopeSubjectText subjectText = this.getSubject();
		StructureFieldContainer<ScopeSubjectText> container = new StructureFieldContainer<ScopeSubjectText>();

		if (subjectText != null)
		{
			container.put(subjectText);
		}
		container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalSubject);
		subjectText = ((TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).
			createScopeSubjectText(container);
		this.setSubject(subjectText);
	}

	/**
	 * Same copy-then-override step for the description, also without seeding a translate flag when
	 * none exists.
	 */
	private void invoke__setOriginalDescription(CoreConnection connection, String originalDescription)
		throws JmiException
	{
		ScopeDescriptionText descriptionText = this.getDescription();
		StructureFieldContainer<ScopeDescriptionText> container = new StructureFieldContainer<ScopeDescriptionText>();

		if (descriptionText != null)
		{
			container.put(descriptionText);
		}
		container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalDescription);
		descriptionText = ((TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).
			createScopeDescriptionText(container);
		this.setDescription(descriptionText);
	}

	/**
	 * Returns null when no subject text exists.
	 */
	private String invoke__getOriginalSubject(CoreConnection connection) throws JmiException
	{
		return (this.getSubject() != null ? this.getSubject().getOriginalText() : null);
	}

	/**
	 * Returns null when no description text exists.
	 */
	private String invoke__getOriginalDescription(CoreConnection connection) throws JmiException
	{
		return (this.getDescription() != null ? this.getDescription().getOriginalText() : null);
	}

	/**
	 * Returns this object's own active flag if it is a Pool. If it is an EmbeddedScope, it asks
	 * the enclosing scope, which may recurse further up. In every other case it returns false.
	 */
	private boolean invoke__isPoolActive(CoreConnection connection) throws JmiException
	{
		boolean result = false;
		if (this instanceof Pool)
		{
			result = this.isActive();
		}
		else if (this instanceof EmbeddedScope)
		{
			EmbeddedScope scope = (EmbeddedScope) this;
			result = scope.getScope().isPoolActive();
		}
		return result;
	}

	/**
	 * Finds the owning pool: itself if it is a Pool, the enclosing scope's pool if it is an
	 * EmbeddedScope, and null otherwise.
	 */
	private Pool invoke__getPool(CoreConnection connection) throws JmiException
	{
		Pool pool = null;
		if (this instanceof Pool)
		{
			pool = (Pool)this;
		}
		else if (this instanceof EmbeddedScope)
		{
			EmbeddedScope scope = (EmbeddedScope)this;
			pool = scope.getScope().getPool();
		}
		return pool;
	}

	/**
	 * Checks that every brace pair in the original description and subject holds an integer. It
	 * returns false on the first one that does not. Null texts, and texts with no complete pair,
	 * pass.
	 */
	private boolean invoke__checkUserVariables(CoreConnection connection) throws JmiException
	{
		String desc = this.getOriginalDescription();
		String subject = this.getOriginalSubject();

		int begin = 0;
		int end = 0;
		if (desc != null)
		{
			// Each search for '{' starts from the previous '}', so pairs are checked left to right
			// and none is checked twice.
			while ( (begin = desc.indexOf('{', end)) > -1)
			{
				// An opening brace with no closing brace after it ends the scan of this text
				// without failing it. For example, "Hi {0" passes.
				if ( (end = desc.indexOf('}', begin)) < 0)
				{
					break;
				}

				else
				{
					try
					{
						// The value is discarded: only whether it parses matters. For example,
						// "{12}" passes, "{x}" fails, and "{}" fails because an empty string does
						// not parse.
						Integer.parseInt(desc.substring(begin + 1, end));
					}
					catch (NumberFormatException e)
					{
						return false;
					}
				}
			}
		}

		// Both positions are reset so the subject scan starts from its own beginning.
		begin = 0;
		end = 0;
		if (subject != null)
		{
			// Uses the same scan as the description, so "Order {1} of {2}" passes and "Order {id}"
			// makes the method return false.
			while ( (begin = subject.indexOf('{', end)) > -1)
			{
				if ( (end = subject.indexOf('}', begin)) < 0)
				{
					break;
				}

				try
				{
					Integer.parseInt(subject.substring(begin + 1, end));
				}
				catch (NumberFormatException e)
				{
					return false;
				}
			}
		}
		// Reached only when no brace pair in either text failed to parse.
		return true;
	}

	/**
	 * Entry point for calling an operation by name. A null name throws InvalidNameException, and a
	 * name not in OPERATION_IDS throws InvalidCallException. The args list is passed on unchanged,
	 * with no check on how many elements it has.
	 */
	@SuppressWarnings("unused")
	public Object refInvokeOperation(
		CoreConnection connection,
		String requestedOperation,
		List<? extends Object> args)
		throws RefException
	{

		//does the argument make sense?
		if (requestedOperation == null)
		{
			throw new InvalidNameException(requestedOperation);
		}

		Integer operationId = OPERATION_IDS.get(requestedOperation);
		if (operationId == null)
		{
			throw  new InvalidCallException(
				requestedOperation,
				refMetaObject(),
				"refInvokeOperation(String)");
		}

		//invoke the operation
		switch(operationId.intValue())
		{
		case 0:
			return this.___invokeOperation(
				connection,
				0,
				"479DA7C1DD6F7323CD8711DC8D96001321CBD1B1",
				args);
		case 1:
			return this.___invokeOperation(
				connection,
				1,
				"479DA7C1DD6F7325CD8711DCB65F001321CBD1B1",
				args);
		case 2:
			return this.___invokeOperation(
				connection,
				2,
				"479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1",
				args);
		case 3:
			return this.___invokeOperation(
				connection,
				3,
				"479DA7C1DD6F7329CD8711DC9221001321CBD1B1",
				args);
		case 4:
			return this.___invokeOperation(
				connection,
				4,
				"479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1",
				args);
		case 5:
			return this.___invokeOperation(
				connection,
				5,
				"479DA7C1DD5C6051CD8711DCA569001321CBD1B1",
				args);
		case 6:
			return this.___invokeOperation(
				connection,
				6,
				"479DA7C1DD5C6053CD8711DCAF0A001321CBD1B1",
				args);
		case 7:
			return this.___invokeOperation(
				connection,
				7,
				"479DA7C1DD5C6055CD8711DCC9D2001321CBD1B1",
				args);
		case 8:
			return this.___invokeOperation(
				connection,
				8,
				"479DA7C1DD5C6057CD8711DCA649001321CBD1B1",
				args);
		case 9:
			return this.___invokeOperation(
				connection,
				9,
				"492584442A916520B71911DD91C4001185DC272B",
				args);
		case 10:
			return this.___invokeOperation(
				connection,
				10,
				"E0632E01616DC7410C8D11DE9C4A001185DC272B",
				args);
		case 11:
			return this.___invokeOperation(
				connection,
				11,
				"488599CBEF47791057C711DD87A8001321007C85",
				args);
		// Reached only if OPERATION_IDS holds an id that has no case here.
		default:
			throw new InvalidCallException(
				requestedOperation,
				refMetaObject(),
				"refInvokeOperation(String)");
		}
	}


	/**
	 * Runs the operation for a numeric id. Setter cases cast args at index 0 to the expected type
	 * and return null. Getter and query cases return the private method's result. An unknown id
	 * throws InvalidCallException.
	 */
	@SuppressWarnings("unused")
	public Object invoke___Operation(
		CoreConnection connection,
		int operationId,
		List<? extends Object> args)
		throws RefException
	{

		switch(operationId)
		{
		case 0:
			this.invoke__setOriginalName(connection, (String)args.get(0));
			return null;
		case 1:
			this.invoke__setOriginalDocumentation(
				connection,
				(String)args.get(0));
			return null;
		case 2:
			// Expects a Boolean at index 0, matching what setOriginalNameGenerated packs.
			this.invoke__setOriginalNameGenerated(
				connection,
				((Boolean)args.get(0)).booleanValue());
			return null;
		case 3:
			return this.invoke__getOriginalName(connection);
		case 4:
			return this.invoke__getOriginalDocumentation(connection);
		case 5:
			this.invoke__setOriginalSubject(connection, (String)args.get(0));
			return null;
		case 6:
			this.invoke__setOriginalDescription(connection, (String)args.get(0));
			return null;
		case 7:
			return this.invoke__getOriginalSubject(connection);
		case 8:
			return this.invoke__getOriginalDescription(connection);
		case 9:
			return this.invoke__isPoolActive(connection);
		case 10:
			return this.invoke__getPool(connection);
		case 11:
			return this.invoke__checkUserVariables(connection);
		default:
			throw new InvalidCallException(
				operationId,
				refMetaObject(),
				"invoke___Operation(int)");
		}
	}

	/**
	 * Reports StandaloneTask as the JMI interface this wrapper stands for.
	 */
	@SuppressWarnings("unchecked")
	public Class<StandaloneTask> get___JmiInterface()
	{
		return StandaloneTask.class;
	}

	/**
	 * Fixed text naming both the Java type and the MOF type of the wrapped element.
	 */
	protected String metaObjectToString()
	{
		return "com.sap.glx.ide.model.galaxy.task.StandaloneTask (Java Type)\nGalaxy.Task.StandaloneTask (MOF Type)";
	}

}
