/*
 * Exposes the seven nested model packages of the wrapped GalaxyPackageImpl through the
 * GalaxyPackage interface, with each getter forwarding to the implementation method of the same
 * name and passing this wrapper's connection. Every getter runs the same sequence: if synchronize
 * is set, it takes the synchronization manager's read lock; it then asserts the connection is
 * alive, attaches it if required, calls the implementation, and passes the raw result through
 * wrapResult before casting it to the expected package interface. When synchronize is false, the
 * same steps run without any lock. A JmiException from any step is handed to wrapJmiExceptionArgs,
 * and the same instance is rethrown.
 */
package com.sap.glx.ide.model.galaxy.__impl;

import com.sap.glx.ide.model.galaxy.GalaxyPackage;
import com.sap.glx.ide.model.galaxy.core.CorePackage;
import com.sap.glx.ide.model.galaxy.mapping.MappingPackage;
import com.sap.glx.ide.model.galaxy.processsupplements.ProcessSupplementsPackage;
import com.sap.glx.ide.model.galaxy.rule.RulePackage;
import com.sap.glx.ide.model.galaxy.task.TaskPackage;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.workflow.WorkflowPackage;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/**
 * Wrapper class for the state-aware wrapping of packages
 */
public class GalaxyPackageWrapper extends RefPackageWrapperImpl<GalaxyPackageImpl> implements GalaxyPackage, Partitionable {
  /**
   * The connection, the implementation object and the synchronize flag go to the superclass. The
   * getters below read this.connection and this.synchronize, not the constructor arguments.
   */
  public GalaxyPackageWrapper(CoreConnection conn, GalaxyPackageImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

  /**
   * Casts the stored object to the concrete implementation so its connection-taking getters can be
   * called. Casting through Object compiles whatever type getWrappedObject declares, so a wrong
   * stored type only shows up at run time as a ClassCastException.
   */
  private GalaxyPackageImpl getCastWrappedObject() {
    return (GalaxyPackageImpl) (Object) getWrappedObject();
  }

  /**
   * Returns the same implementation instance that the delegates use, so calls made directly on it
   * skip the read lock, the liveness check and the result wrapping done here.
   */
  @Override
  public GalaxyPackageImpl unwrap() {
    return (GalaxyPackageImpl) (Object) getWrappedObject();
  }

  /**
   * Delegates getWorkflow with ensured state-awareness
   */
  public WorkflowPackage getWorkflow() {
    try {
      // The lock is taken before the try, so if acquiring it throws, the finally block does not
      // release a lock this thread never held.
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          // Liveness is checked before attaching and delegating, so a dead connection fails here
          // before the implementation is called.
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The implementation receives this wrapper's connection explicitly. Its raw result goes
          // through wrapResult, and the cast fails with ClassCastException if that is not a
          // WorkflowPackage.
          return (WorkflowPackage) wrapResult(getCastWrappedObject().getWorkflow(this.connection));
        }
        finally {
          // Runs on both normal return and exception, so a failure in the liveness check, the
          // attachment or the delegate call still frees the read lock.
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        // Without synchronization, the same check, attach and delegate sequence runs with no lock
        // held.
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (WorkflowPackage) wrapResult(getCastWrappedObject().getWorkflow(this.connection));
      }
    }
    catch (JmiException ex) {
      // The exception is passed to wrapJmiExceptionArgs before rethrowing, so the caller gets the
      // same exception object with its original type and stack trace.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Delegates getCore with ensured state-awareness
   */
  public CorePackage getCore() {
    // Same locking, liveness and wrapping sequence as getWorkflow, delegating to getCore and
    // casting to CorePackage.
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (CorePackage) wrapResult(getCastWrappedObject().getCore(this.connection));
        }
        finally {
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (CorePackage) wrapResult(getCastWrappedObject().getCore(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Delegates getTask with ensured state-awareness
   */
  public TaskPackage getTask() {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (TaskPackage) wrapResult(getCastWrappedObject().getTask(this.connection));
        }
        finally {
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (TaskPackage) wrapResult(getCastWrappedObject().getTask(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Delegates getMapping with ensured state-awareness
   */
  public MappingPackage getMapping() {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingPackage) wrapResult(getCastWrappedObject().getMapping(this.connection));
        }
        finally {
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (MappingPackage) wrapResult(getCastWrappedObject().getMapping(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Delegates getRule with ensured state-awareness
   */
  public RulePackage getRule() {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (RulePackage) wrapResult(getCastWrappedObject().getRule(this.connection));
        }
        finally {
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (RulePackage) wrapResult(getCastWrappedObject().getRule(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Delegates getText with ensured state-awareness
   */
  public TextPackage getText() {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (TextPackage) wrapResult(getCastWrappedObject().getText(this.connection));
        }
        finally {
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (TextPackage) wrapResult(getCastWrappedObject().getText(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Delegates getProcessSupplements with ensured state-awareness
   */
  public ProcessSupplementsPackage getProcessSupplements() {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The nested package from getProcessSupplements is wrapped and cast to
          // ProcessSupplementsPackage under the read lock.
          return (ProcessSupplementsPackage) wrapResult(getCastWrappedObject().getProcessSupplements(this.connection));
        }
        finally {
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (ProcessSupplementsPackage) wrapResult(getCastWrappedObject().getProcessSupplements(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }


  /**
   * Reports GalaxyPackage as the JMI interface this wrapper stands for, matching the type
   * parameter of the returned Class.
   */
  public Class<GalaxyPackage> get___JmiInterface() {
    return GalaxyPackage.class;
  }

  /**
   * Fixed text giving the Java interface name and the MOF type name, separated by a newline.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.galaxy.GalaxyPackage (Java Type)\nGalaxy (MOF Type)";
  }
}
