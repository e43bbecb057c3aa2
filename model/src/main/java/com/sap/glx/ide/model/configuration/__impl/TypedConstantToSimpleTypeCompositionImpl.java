package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.TypedConstantToSimpleTypeComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Implementation class for <code>com::sap::glx::ide::model::configuration::TypedConstantToSimpleTypeComposition</code>.
 *
 */
public final class TypedConstantToSimpleTypeCompositionImpl extends RefAssociationImpl {

  //Constructors.

  /** for internal use. DO NOT use directly. */
  public TypedConstantToSimpleTypeCompositionImpl() {
    super();
  }

  /** for internal use. DO NOT use directly. */
  public TypedConstantToSimpleTypeCompositionImpl(Object mofClassName, String mofId, RefPackage container, RefObject refAssociationMetaobject) {
    super(mofClassName, mofId, container, refAssociationMetaobject);
  }

  //Methods.

  /** Checks whether a link specified by end1 and end2 value exists.
    * @param _SimpleType The value of association end SimpleType.
    * @param _TypedConstant The value of association end TypedConstant.
    * @return Returns <code>true</code> if an association instance matching the end1 and end2 value exists, <code>false</code> otherwise.
    * @throws JmiException in case of reflective access exception. */
   public boolean exists(RefBaseObject _SimpleType, RefBaseObject _TypedConstant) throws JmiException {
    // Delegates with the current connection and keeps the argument order SimpleType, then
    // TypedConstant.
    return exists(get___CurrentConnection(), _SimpleType, _TypedConstant);
  }

  /** Checks whether a link specified by end1 and end2 value exists.
    * @param connection The current connection to the repository.
    * @param _SimpleType The value of association end SimpleType.
    * @param _TypedConstant The value of association end TypedConstant.
    * @return Returns <code>true</code> if an association instance matching the end1 and end2 value exists, <code>false</code> otherwise.
    * @throws JmiException in case of reflective access exception. */
  public boolean exists(CoreConnection connection, RefBaseObject _SimpleType, RefBaseObject _TypedConstant) throws JmiException {
    // The arguments are swapped: the typed constant goes first and the simple type second. The end
    // id is the same literal that TypedConstantImpl.set___AssociationLink compares against; the
    // two must stay equal.
    return ___existsMult1(connection, _TypedConstant, _SimpleType, "45EEA3DB82880DD4A13244980160B0A8D055B434");
  }

  /** Getter method for the end <code>SimpleType</code>.
    * @param _TypedConstant The value of the association end <code>TypedConstant</code>.
    * @return The value of association end <code>SimpleType</code>.
    * @throws JmiException in case of reflective access exception. */
  public RefBaseObject getSimpleType(RefBaseObject _TypedConstant) throws JmiException {
    return this.getSimpleType(get___CurrentConnection(), _TypedConstant);
  }

  /** Getter method for the end <code>SimpleType</code>.
    * @param _TypedConstant The value of the association end <code>TypedConstant</code>.
    * @param connection The current connection to the repository.
    * @return The value of association end <code>SimpleType</code>.
    * @throws JmiException in case of reflective access exception. */
  public RefBaseObject getSimpleType(CoreConnection connection, RefBaseObject _TypedConstant) throws JmiException {
    // The typed constant is cast to CorePartitionable, so any other RefBaseObject throws
    // ClassCastException. This uses the same end id as exists.
    return (RefBaseObject)___getElementAtOtherLinkEnd(connection, (CorePartitionable)_TypedConstant, "45EEA3DB82880DD4A13244980160B0A8D055B434");
  }

  /** Retrieves the elements linked with the given element specified by the <code>_SimpleType</code> parameter.
    * @param _SimpleType The end element to be used to search for link instances.
    * @return A collection of elements from the association end <code>TypedConstant</code> that have a link instance to the specified element from the association end <code>SimpleType</code>.
    * @throws JmiException in case of reflective access exception. */
  public Collection<RefBaseObject> getTypedConstant(RefBaseObject _SimpleType) throws JmiException {
    return this.getTypedConstant(get___CurrentConnection(), _SimpleType);
  }

  /** Retrieves the elements linked with the given element specified by the <code>_SimpleType</code> parameter.
    * @param connection The current connection to the repository.
    * @param _SimpleType The end element to be used to search for link instances.
    * @return A collection of elements from the association end <code>TypedConstant</code> that have a link instance to the specified element from the association end <code>SimpleType</code>.
    * @throws JmiException in case of reflective access exception. */
  public Collection<RefBaseObject> getTypedConstant(CoreConnection connection, RefBaseObject _SimpleType) throws JmiException {
    // Queries from the simple type side and returns a collection, since several typed constants
    // may point at one simple type, while getSimpleType yields a single element.
    return(___queryElementsAtOtherLinkEnd(connection, (CorePartitionable)_SimpleType, get___EndAndMetaObject(0)));
  }

  /** Adds a new link instance for the specified elements for the association ends.
    * @param _SimpleType The value for the association end <code>SimpleType</code>.
    * @param _TypedConstant The value for the association end <code>TypedConstant</code>.
    * @return Returns <code>true</code> if the specified link has successfully been added, <code>false</code> otherwise.
    * @throws JmiException in case of reflective access exception. */
  public boolean add(RefBaseObject _SimpleType, RefBaseObject _TypedConstant) throws JmiException {

    // Both ends are cast to RefObject, so a non-RefObject argument throws ClassCastException
    // before any link is added.
    return(refAddLink((RefObject)_SimpleType, (RefObject)_TypedConstant));
  }

  /** Adds a new link instance for the specified elements for the association ends.
    * @param connection The current connection to the repository.
    * @param _SimpleType The value for the association end <code>SimpleType</code>.
    * @param _TypedConstant The value for the association end <code>TypedConstant</code>.
    * @return Returns <code>true</code> if the specified link has successfully been added, <code>false</code> otherwise.
    * @throws JmiException in case of reflective access exception. */
  public boolean add(CoreConnection connection, RefBaseObject _SimpleType, RefBaseObject _TypedConstant) throws JmiException {

    return(refAddLink(connection, (RefObject)_SimpleType, (RefObject)_TypedConstant));
  }

  /** Removes the link that has the specified elements for the association ends.
    * @param _SimpleType The value for the association end <code>SimpleType</code>.
    * @param _TypedConstant The value for the association end <code>TypedConstant</code>.
    * @return Returns <code>true</code> if the specified link has successfully been removed, <code>false</code> otherwise.
    * @throws JmiException in case of reflective access exception. */
  public boolean remove(RefBaseObject _SimpleType, RefBaseObject _TypedConstant) throws JmiException {

    // Same cast rule as add. The end order, SimpleType then TypedConstant, must match refAddLink.
    return(refRemoveLink((RefObject)_SimpleType, (RefObject)_TypedConstant));
  }

  /** Removes the link that has the specified elements for the association ends.
    * @param connection The current connection to the repository.
    * @param _SimpleType The value for the association end <code>SimpleType</code>.
    * @param _TypedConstant The value for the association end <code>TypedConstant</code>.
    * @return Returns <code>true</code> if the specified link has successfully been removed, <code>false</code> otherwise.
    * @throws JmiException in case of reflective access exception. */
  public boolean remove(CoreConnection connection, RefBaseObject _SimpleType, RefBaseObject _TypedConstant) throws JmiException {

    return(refRemoveLink(connection, (RefObject)_SimpleType, (RefObject)_TypedConstant));
  }

  /** Checks whether instances are linked via this association specified by the connected objects for the ends of the association.
    * @param connection Current connection.
    * @param end1 Instance to be connected to first end of this Association.
    * @param end2 Instance to be connected to second end of this Association.
    * @return false if one of the refObjects is null,
    * otherwise true if the Association connects the given instances otherwise false.
    * @throws JmiException in case of reflective access exception. */
  @Override
  public boolean refLinkExists(CoreConnection connection, RefObject end1, RefObject end2) throws JmiException {
    // A null end gives false without running the type check.
    if(end1 == null || end2 == null) {
      return false;
    }
    // Verify that the given arguments have correct type
    checkTypesForRefLinkExists(connection, end1, end2);
    // end1 is treated as the simple type and end2 as the typed constant, matching the order used
    // by add and remove.
    return this.exists(connection, end1, end2);
  }

  /** {@inheritDoc} */
  public Class<TypedConstantToSimpleTypeComposition> get___JmiInterface() {
    return(TypedConstantToSimpleTypeComposition.class);
  }

  /** {@inheritDoc} */
  public Wrapper<TypedConstantToSimpleTypeComposition> createWrapper(CoreConnection conn, boolean synchronize) {
    return new TypedConstantToSimpleTypeCompositionWrapper(conn, this, synchronize);
  }

}
