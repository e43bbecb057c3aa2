/*
 * Exposes one mapping-part model element through the typed MappingPart interface by forwarding
 * every call to a wrapped MappingPartImpl held by the inherited wrapper base. Each property
 * accessor checks that the connection is alive and attached before delegating. When the wrapper
 * was built with synchronize set, reads run under the synchronization manager's read lock and
 * writes run inside its prohibit-write monitor. Model objects are converted through wrapResult on
 * the way out and unwrapArg on the way in. The four operations go out as numeric ids through
 * ___invokeOperation and come back through invoke___Operation, which routes them to private
 * implementations.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.mapping.MappingCategory;
import com.sap.glx.ide.model.galaxy.mapping.MappingExpander;
import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.glx.ide.model.galaxy.mapping.MappingPartConfiguration;
import com.sap.glx.ide.model.galaxy.mapping.MappingTransformer;
import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition;
import com.sap.tc.esmp.mm.xsd1.key.Qname;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.exception.MoinBaseException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both a typed MappingPart and a Partitionable; every member below reaches its data through the
 * wrapped MappingPartImpl that the base class holds.
 */
public class MappingPartWrapper extends RefObjectWrapperImpl<MappingPartImpl> implements MappingPart, Partitionable {

    /**
     * The synchronize flag is passed to the base class, and each accessor below tests it to decide
     * whether to go through the synchronization manager or call straight through.
     */
    public MappingPartWrapper(CoreConnection conn, MappingPartImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Casts the object the base class currently wraps; accessors use it only after the connection
     * checks have run.
     */
    private MappingPartImpl getCastWrappedObject() {
        return (MappingPartImpl) getWrappedObject();
    }

    /**
     * Casts an object that mriReference has already resolved, so the unlocked fast path in the
     * primitive getters can read it without touching the connection.
     */
    private MappingPartImpl getCastWrappedObject(CorePartitionable resolved) {
        return (MappingPartImpl) resolved;
    }

    /**
     * Public form of the same cast, giving callers the underlying MappingPartImpl.
     */
    public MappingPartImpl unwrap() {
        return (MappingPartImpl) getWrappedObject();
    }


/**
 * Maps each operation name to the id used by refInvokeOperation, the typed operation methods and
 * invoke___Operation; all three must use the same numbers, so a new operation needs an entry here
 * and a case in both switches.
 */
private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();
        static {
OPERATION_IDS.put("getActiveChildren", Integer.valueOf(0));
OPERATION_IDS.put("collectParts", Integer.valueOf(1));
OPERATION_IDS.put("resolve", Integer.valueOf(2));
OPERATION_IDS.put("getTargetType", Integer.valueOf(3));
    }


/**
 * Attribute getter with a fast path: if the reference is already resolved, the value comes
 * straight from that object with no lock and no connection check; otherwise it is read from the
 * wrapped object under the normal checks.
 */
public MappingCategory getCategory() throws JmiException {
// getIfResolved returns null when the element is not yet loaded, which sends the call down the
// checked path below.
CorePartitionable resolved = mriReference.getIfResolved();
if (resolved != null) {
  return getCastWrappedObject(resolved).getCategory();
}
try {
// With synchronize set, the read lock is held while the connection is checked and the value is
// read, and the finally block releases it even when a check throws.
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    // The liveness check runs before attaching, so a closed connection fails here instead of being
    // attached.
    assertConnectionAlive();
    attachConnectionIfRequired();
          return getCastWrappedObject().getCategory();
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return getCastWrappedObject().getCategory();
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Writes take the prohibit-write monitor instead of the read lock, and the connection is
     * passed so the change is made through this wrapper's connection.
     */
    public void setCategory(MappingCategory newValue) throws JmiException {
try {
if (synchronize) {
  // Holding this monitor keeps the assert, attach and set steps together in one synchronized block
  // whenever synchronize is on.
  synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    assertConnectionAlive();
    attachConnectionIfRequired();
          getCastWrappedObject().setCategory(connection, newValue);
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
        getCastWrappedObject().setCategory(connection, newValue);
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Same resolved fast path and locking scheme as getCategory, returning the primitive flag
     * unchanged.
     */
    public boolean isEnabled() throws JmiException {
CorePartitionable resolved = mriReference.getIfResolved();
if (resolved != null) {
  return getCastWrappedObject(resolved).isEnabled();
}
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          return getCastWrappedObject().isEnabled();
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return getCastWrappedObject().isEnabled();
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Stores the flag through the connection under the write monitor, like setCategory.
     */
    public void setEnabled(boolean newValue) throws JmiException {
try {
if (synchronize) {
  synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    assertConnectionAlive();
    attachConnectionIfRequired();
          getCastWrappedObject().setEnabled(connection, newValue);
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
        getCastWrappedObject().setEnabled(connection, newValue);
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Reads the expander value with the same resolved fast path as the other plain attributes.
     */
    public MappingExpander getExpander() throws JmiException {
CorePartitionable resolved = mriReference.getIfResolved();
if (resolved != null) {
  return getCastWrappedObject(resolved).getExpander();
}
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          return getCastWrappedObject().getExpander();
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return getCastWrappedObject().getExpander();
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Passes the value through unchanged, like the other plain attribute setters; only
     * model-object references go through unwrapArg.
     */
    public void setExpander(MappingExpander newValue) throws JmiException {
try {
if (synchronize) {
  synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    assertConnectionAlive();
    attachConnectionIfRequired();
          getCastWrappedObject().setExpander(connection, newValue);
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
        getCastWrappedObject().setExpander(connection, newValue);
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Same resolved fast path and read locking as getCategory, for the transformer value.
     */
    public MappingTransformer getTransformer() throws JmiException {
CorePartitionable resolved = mriReference.getIfResolved();
if (resolved != null) {
  return getCastWrappedObject(resolved).getTransformer();
}
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          return getCastWrappedObject().getTransformer();
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return getCastWrappedObject().getTransformer();
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Writes the transformer under the write monitor with no argument conversion.
     */
    public void setTransformer(MappingTransformer newValue) throws JmiException {
try {
if (synchronize) {
  synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    assertConnectionAlive();
    attachConnectionIfRequired();
          getCastWrappedObject().setTransformer(connection, newValue);
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
        getCastWrappedObject().setTransformer(connection, newValue);
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Reference getters have no resolved fast path: they always take the checked path, because the
     * wrapped object needs the connection to follow the link.
     */
    public Mapping getMapping() throws JmiException {
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          // wrapResult turns the raw result into an object that can be returned as a Mapping,
          // hence the cast.
          return (Mapping) wrapResult(getCastWrappedObject().getMapping(connection));
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return (Mapping) wrapResult(getCastWrappedObject().getMapping(connection));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * The argument is passed through unwrapArg and then cast to RefBaseObject before it reaches
     * the wrapped object, the reverse of what the getters do with wrapResult.
     */
    public void setMapping(Mapping newValue) throws JmiException {
try {
if (synchronize) {
  synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    assertConnectionAlive();
    attachConnectionIfRequired();
          getCastWrappedObject().setMapping(connection, (RefBaseObject) unwrapArg(newValue));
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
        getCastWrappedObject().setMapping(connection, (RefBaseObject) unwrapArg(newValue));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Follows the expression link through the connection and returns the wrapped result cast to
     * Expression.
     */
    public Expression getExpression() throws JmiException {
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          return (Expression) wrapResult(getCastWrappedObject().getExpression(connection));
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return (Expression) wrapResult(getCastWrappedObject().getExpression(connection));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Unwraps the given expression before storing it, like setMapping.
     */
    public void setExpression(Expression newValue) throws JmiException {
try {
if (synchronize) {
  synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    assertConnectionAlive();
    attachConnectionIfRequired();
          getCastWrappedObject().setExpression(connection, (RefBaseObject) unwrapArg(newValue));
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
        getCastWrappedObject().setExpression(connection, (RefBaseObject) unwrapArg(newValue));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Returns the linked parent part as wrapped by wrapResult.
     */
    public MappingPart getParent() throws JmiException {
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          return (MappingPart) wrapResult(getCastWrappedObject().getParent(connection));
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return (MappingPart) wrapResult(getCastWrappedObject().getParent(connection));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Stores the parent link after unwrapping the argument.
     */
    public void setParent(MappingPart newValue) throws JmiException {
try {
if (synchronize) {
  synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    assertConnectionAlive();
    attachConnectionIfRequired();
          getCastWrappedObject().setParent(connection, (RefBaseObject) unwrapArg(newValue));
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
        getCastWrappedObject().setParent(connection, (RefBaseObject) unwrapArg(newValue));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * The list returned by the wrapped object is passed through wrapResult and cast to
     * List<MappingPart>; getActiveChildren builds on this method.
     */
    public List<MappingPart> getChildren() throws JmiException {
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          return (List<MappingPart>) wrapResult(getCastWrappedObject().getChildren(connection));
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return (List<MappingPart>) wrapResult(getCastWrappedObject().getChildren(connection));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Follows the target link and casts the wrapped result to XsdFeature.
     */
    public XsdFeature getTarget() throws JmiException {
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          return (XsdFeature) wrapResult(getCastWrappedObject().getTarget(connection));
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return (XsdFeature) wrapResult(getCastWrappedObject().getTarget(connection));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Unwraps the feature before storing it as the target.
     */
    public void setTarget(XsdFeature newValue) throws JmiException {
try {
if (synchronize) {
  synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    assertConnectionAlive();
    attachConnectionIfRequired();
          getCastWrappedObject().setTarget(connection, (RefBaseObject) unwrapArg(newValue));
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
        getCastWrappedObject().setTarget(connection, (RefBaseObject) unwrapArg(newValue));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Returns the linked part as wrapped; resolve uses this to pick between the link and this
     * wrapper.
     */
    public MappingPart getReferencedMappingPart() throws JmiException {
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          return (MappingPart) wrapResult(getCastWrappedObject().getReferencedMappingPart(connection));
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return (MappingPart) wrapResult(getCastWrappedObject().getReferencedMappingPart(connection));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Unwraps the argument before storing the referenced part.
     */
    public void setReferencedMappingPart(MappingPart newValue) throws JmiException {
try {
if (synchronize) {
  synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    assertConnectionAlive();
    attachConnectionIfRequired();
          getCastWrappedObject().setReferencedMappingPart(connection, (RefBaseObject) unwrapArg(newValue));
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
        getCastWrappedObject().setReferencedMappingPart(connection, (RefBaseObject) unwrapArg(newValue));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Returns the collection from the wrapped object after passing it through wrapResult.
     */
    public Collection<MappingPart> getReferingMappingPart() throws JmiException {
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          return (Collection<MappingPart>) wrapResult(getCastWrappedObject().getReferingMappingPart(connection));
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return (Collection<MappingPart>) wrapResult(getCastWrappedObject().getReferingMappingPart(connection));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * The qualified name is treated as a model object here: it goes through wrapResult with the
     * connection, not through the unlocked attribute path.
     */
    public Qname getTargetQname() throws JmiException {
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          return (Qname) wrapResult(getCastWrappedObject().getTargetQname(connection));
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return (Qname) wrapResult(getCastWrappedObject().getTargetQname(connection));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Unlike the plain attribute setters, the qualified name is unwrapped to a RefBaseObject
     * before it is stored.
     */
    public void setTargetQname(Qname newValue) throws JmiException {
try {
if (synchronize) {
  synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    assertConnectionAlive();
    attachConnectionIfRequired();
          getCastWrappedObject().setTargetQname(connection, (RefBaseObject) unwrapArg(newValue));
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
        getCastWrappedObject().setTargetQname(connection, (RefBaseObject) unwrapArg(newValue));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Follows the configuration link and returns the wrapped result.
     */
    public MappingPartConfiguration getConfiguration() throws JmiException {
try {
if (synchronize) {
  synchronizationManager.acquireReadLock();
  try {
    assertConnectionAlive();
    attachConnectionIfRequired();
          return (MappingPartConfiguration) wrapResult(getCastWrappedObject().getConfiguration(connection));
  } finally {
    synchronizationManager.releaseReadLock();
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
          return (MappingPartConfiguration) wrapResult(getCastWrappedObject().getConfiguration(connection));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    /**
     * Unwraps the configuration before storing it.
     */
    public void setConfiguration(MappingPartConfiguration newValue) throws JmiException {
try {
if (synchronize) {
  synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    assertConnectionAlive();
    attachConnectionIfRequired();
          getCastWrappedObject().setConfiguration(connection, (RefBaseObject) unwrapArg(newValue));
  }
} else {
  assertConnectionAlive();
  attachConnectionIfRequired();
        getCastWrappedObject().setConfiguration(connection, (RefBaseObject) unwrapArg(newValue));
}
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }


    /**
     * Operation entry points send a name-free call with an id and a fixed string to
     * ___invokeOperation, which ends in invoke___Operation; each id and string pair matches the
     * one used in refInvokeOperation.
     */
    public List<MappingPart> getActiveChildren() throws JmiException {
// None of the four operations takes arguments, so an empty list is passed.
List<Object> parameterList = new ArrayList<Object>(0);
try {
return (List<MappingPart>) ___invokeOperation(connection, 0, "471379CD585C0CB07B2B11DC8F18001321CBD1B1",
                    parameterList);
} catch (RefException ex) {
// RefException is checked and not part of this method's signature, so it is wrapped in a
// JmiException.
throw new JmiException(ex);
}
    }
    /**
     * Id 1, served by invoke__collectParts.
     */
    public Collection<MappingPart> collectParts() throws JmiException {
List<Object> parameterList = new ArrayList<Object>(0);
try {
return (Collection<MappingPart>) ___invokeOperation(connection, 1, "47231B194E5BEA51847C11DCB3F3001321007C85",
                    parameterList);
} catch (RefException ex) {
throw new JmiException(ex);
}
    }
    /**
     * Id 2, served by invoke__resolve.
     */
    public MappingPart resolve() throws JmiException {
List<Object> parameterList = new ArrayList<Object>(0);
try {
return (MappingPart) ___invokeOperation(connection, 2, "478E2DFF796026F4C44E11DC8C7F001321CBD1B1",
                    parameterList);
} catch (RefException ex) {
throw new JmiException(ex);
}
    }
    /**
     * Id 3, served by invoke__getTargetType.
     */
    public XsdTypeDefinition getTargetType() throws JmiException {
List<Object> parameterList = new ArrayList<Object>(0);
try {
return (XsdTypeDefinition) ___invokeOperation(connection, 3, "47D4F8A86BBB3DD1EE8011DC8B6B001321007C85",
                    parameterList);
} catch (RefException ex) {
throw new JmiException(ex);
}
    }

/**
 * Builds a new list of the children whose isEnabled is true, keeping their order; for children A
 * enabled, B disabled and C enabled it returns A and C, and with no children it returns an empty
 * list.
 */
private List<MappingPart> invoke__getActiveChildren(
      CoreConnection connection)
      throws JmiException {
     
    List<MappingPart> retList = new ArrayList<MappingPart>();
    // Reads the children through the public getter, so the connection checks and read locking of
    // that path apply to this call too.
    List<MappingPart> mps = getChildren();
    for ( int i = 0; i < mps.size(); i++) {
        // Each child's isEnabled call goes through that child's own wrapper and may take its fast
        // path.
        if( mps.get(i).isEnabled()) retList.add(mps.get(i));
    }
    
    return retList;
}

/**
 * The result is computed by evaluating the body expression named collectParts through the
 * session's OCL service against the wrapped object, with an empty parameter map.
 */
private Collection<MappingPart> invoke__collectParts(
      CoreConnection connection)
      throws JmiException {
try {
  Map operationParameters = new HashMap();
  // The evaluated value is passed through wrapResult before the cast, so callers receive wrapped
  // parts.
  return (Collection<MappingPart>) wrapResult(connection.getSession().getOclService()
        .evaluateOclBodyExpression(connection, "collectParts", getCastWrappedObject(),
                operationParameters));
} catch (MoinBaseException ex) {
      // MoinBaseException from the evaluation is turned into a JmiException so it fits the
      // declared throws clause.
      throw new JmiException(ex);
}
}

/**
 * Returns the referenced mapping part when one is set, otherwise this wrapper itself; a part
 * referring to P resolves to P, and a part with no reference resolves to itself.
 */
private MappingPart invoke__resolve(
      CoreConnection connection)
      throws JmiException {
    // The getter is called twice, once for the test and once for the return, and each call takes
    // the checked read path.
    if (getReferencedMappingPart() != null) {
        return getReferencedMappingPart();
    } else {
        return this;
    }
}

/**
 * Same pattern as collectParts, evaluating the body expression named getTargetType and casting the
 * wrapped result to XsdTypeDefinition.
 */
private XsdTypeDefinition invoke__getTargetType(
      CoreConnection connection)
      throws JmiException {
try {
  Map operationParameters = new HashMap();
  return (XsdTypeDefinition) wrapResult(connection.getSession().getOclService()
        .evaluateOclBodyExpression(connection, "getTargetType", getCastWrappedObject(),
                operationParameters));
} catch (MoinBaseException ex) {
      throw new JmiException(ex);
}
}


    /**
     * Reflective entry point: looks up the operation name, then forwards the same id and fixed
     * string that the typed method uses, along with the caller's argument list.
     */
    public Object refInvokeOperation(CoreConnection connection, String requestedOperation,
            List<? extends Object> args) throws RefException {
        // A null name is rejected before the map lookup.
        if (requestedOperation == null) {
            throw new InvalidNameException(requestedOperation);
        }
        Integer operationId = OPERATION_IDS.get(requestedOperation);
        // A name not in OPERATION_IDS gives InvalidCallException, naming the meta object and this
        // method.
        if (operationId == null) {
            throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
        }

        // The string on each case must match the one used by the typed method for the same id.
        switch (operationId) {

            case 0:
            return ___invokeOperation(connection, operationId, "471379CD585C0CB07B2B11DC8F18001321CBD1B1",
                        args);
            case 1:
            return ___invokeOperation(connection, operationId, "47231B194E5BEA51847C11DCB3F3001321007C85",
                        args);
            case 2:
            return ___invokeOperation(connection, operationId, "478E2DFF796026F4C44E11DC8C7F001321CBD1B1",
                        args);
            case 3:
            return ___invokeOperation(connection, operationId, "47D4F8A86BBB3DD1EE8011DC8B6B001321007C85",
                        args);
        }
        // Reached only if OPERATION_IDS holds an id with no case above.
        throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
    }

    /**
     * Dispatch target for ___invokeOperation: maps id 0 to 3 onto the private implementations; the
     * argument list is not passed on because none of them takes parameters.
     */
    public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args) throws RefException {
        switch (operationId) {

            case 0:
            return invoke__getActiveChildren(connection );
            case 1:
            return invoke__collectParts(connection );
            case 2:
            return invoke__resolve(connection );
            case 3:
            return invoke__getTargetType(connection );
        }
        // Any other id gives InvalidCallException with the numeric id.
        throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
    }

        /**
         * Reports MappingPart as the typed interface this wrapper implements.
         */
        public Class<MappingPart> get___JmiInterface(){
                return MappingPart.class;
        }

        /**
         * Gives the fixed text naming both the Java type and the MOF type, separated by a newline.
         */
        protected String metaObjectToString() {
                return "com.sap.glx.ide.model.galaxy.mapping.MappingPart (Java Type)\nGalaxy.Mapping.MappingPart (MOF Type)";
        };




}
