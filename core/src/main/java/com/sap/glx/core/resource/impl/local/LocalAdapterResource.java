package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.AdapterResource;
import com.sap.glx.repository.service.api.IAdministrationManager;
import com.sap.glx.repository.service.api.IRuntimeRepositoryService;

import java.util.Collections;

import javax.naming.InitialContext;

import org.easymock.EasyMock;

/**
 * Local adapter resource that provides a mocked {@link IRuntimeRepositoryService} and binds the
 * local helper context provider (the SDO types per scope) in JNDI.
 */
public class LocalAdapterResource implements AdapterResource {

  /**
   * Creates nice mocks of the runtime repository service and its administration manager; the
   * administration manager returns no objects for any type.
   */
  public LocalAdapterResource() {
    super();
    
    // we need to do some QA and create mock objects of any required services
    try {
      // Nice mocks return default values for calls that have no expectation instead of failing.
      this.runtimeRepositoryServiceMock =
          (IRuntimeRepositoryService) EasyMock.createNiceMock(IRuntimeRepositoryService.class);
      IAdministrationManager administrationManagerMock =
          (IAdministrationManager) EasyMock.createNiceMock(IAdministrationManager.class);
      // Any type name yields an empty list, as often as it is asked.
      EasyMock.expect(administrationManagerMock.getObjectsOfType((String) EasyMock.anyObject()))
          .andReturn(Collections.emptyList()).anyTimes();
      EasyMock.expect(runtimeRepositoryServiceMock.getAdministrationManager()).andReturn(
          administrationManagerMock).anyTimes();
      // Replay must come last: until then, calls on the mocks record expectations instead of
      // answering them.
      EasyMock.replay(runtimeRepositoryServiceMock, administrationManagerMock);
      new InitialContext().rebind(LocalHelperContextProvider.JNDI_NAME, new LocalHelperContextProvider());
    }
    catch (Exception e) {
      // The constructor declares no checked exceptions, so failures are rethrown unchecked.
      throw new RuntimeException(e);
    }
  }

  /*
   * (non-Javadoc)
   * @see com.sap.glx.core.resource.AdapterResource#getRuntimeRepositoryService()
   */
  public IRuntimeRepositoryService getRuntimeRepositoryService() {
    return this.runtimeRepositoryServiceMock;
  }

  private IRuntimeRepositoryService runtimeRepositoryServiceMock;
}
