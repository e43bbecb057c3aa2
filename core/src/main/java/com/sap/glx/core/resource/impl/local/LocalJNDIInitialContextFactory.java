/*
 * Redirects JNDI for the whole JVM to this class by setting the initial context factory system
 * property, so each new InitialContext gets a context built on one static Hashtable. setup records
 * the previous property value and installs this class, restore puts that value back or removes the
 * property, and clear empties the shared table. mockAdapterJndiServices binds a mocked repository
 * service through a new InitialContext, so it reaches this table only after setup.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.repository.service.api.IAdministrationManager;
import com.sap.glx.repository.service.api.IRuntimeRepositoryService;

import java.util.Collections;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.easymock.EasyMock;

public class LocalJNDIInitialContextFactory implements InitialContextFactory {
    private static String oldFacory;
    /**
     * Shared name-to-object table handed to every context this factory creates; it lives as long
     * as the class and is emptied only by clear.
     */
    private static Hashtable<String, Object> context = new Hashtable<String, Object>();  

    public static void setup() {
    	oldFacory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, LocalJNDIInitialContextFactory.class.getName());
    }

    public static void clear() {
        context.clear();
    }
    
    public static void restore() {
    	if (oldFacory != null) {
    		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, oldFacory);
    	} else {
    		// Removed rather than set, because System.setProperty rejects a null value.
    		System.getProperties().remove(Context.INITIAL_CONTEXT_FACTORY);
    	}
    }

    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new LocalJNDIContext(context);
    }

    @SuppressWarnings("unchecked")
	public static void mockAdapterJndiServices() throws RuntimeException {
		try {
			InitialContext initialContext = new InitialContext();
			
			IRuntimeRepositoryService runtimeRepositoryServiceMock = (IRuntimeRepositoryService) EasyMock.createNiceMock(IRuntimeRepositoryService.class);
			IAdministrationManager administrationManagerMock = (IAdministrationManager) EasyMock.createNiceMock(IAdministrationManager.class);
			
			EasyMock.expect(administrationManagerMock.getObjectsOfType((String) EasyMock.anyObject())).andReturn(Collections.emptyList()).anyTimes();
			
			EasyMock.expect(runtimeRepositoryServiceMock.getAdministrationManager()).andReturn(administrationManagerMock).anyTimes();
			
			// The service is bound only after replay, so the mocks answer calls instead of
			// recording them; unexpected calls on these nice mocks return default values.
			EasyMock.replay(runtimeRepositoryServiceMock, administrationManagerMock);
			
			initialContext.bind("GLXRR/RRService", runtimeRepositoryServiceMock);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}    
    
}
