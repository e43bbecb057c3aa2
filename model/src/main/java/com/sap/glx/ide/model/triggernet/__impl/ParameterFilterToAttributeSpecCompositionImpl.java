package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.ParameterFilterToAttributeSpecComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

/**
 * An implementation of ParameterFilterToAttributeSpecComposition.
 */
public final class ParameterFilterToAttributeSpecCompositionImpl
    extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl
{
/**
 * Default Constructor.
 */
public ParameterFilterToAttributeSpecCompositionImpl()
{
}

public ParameterFilterToAttributeSpecCompositionImpl(
    Object workspace,
    String mofId,
    RefPackage immediatePackage,
    RefObject metaObject)
{
    super(workspace, mofId, immediatePackage, metaObject);
}

/**
 * Checks if the link exists.
 *
 * @param _AttributePredicate
 * @param _ParameterFilter
 * @return    true if link exists
 */
public boolean exists(
    RefBaseObject _AttributePredicate,
    RefBaseObject _ParameterFilter)
        throws JmiException
{
    return exists(get___CurrentConnection(), _AttributePredicate, _ParameterFilter);
}

/**
 * Checks if the link exists.
 *
 * @param _AttributePredicate
 * @param _ParameterFilter
 * @return    true if link exists
 */
public boolean exists(
    CoreConnection connection,
    RefBaseObject _AttributePredicate,
    RefBaseObject _ParameterFilter)
        throws JmiException
{
    // The argument order is swapped here. The filter goes first because the end id given is the
    // attributePredicate end, whose single link ParameterFilterImpl caches. The predicate is the
    // object checked at that end.
    return ___existsMult1(connection, _ParameterFilter, _AttributePredicate, "45EEA3DB86C5952388684C8E291CE920538CF6B9");
}

/**
 * Get the attributePredicate - method derived from the associated role.
 *
 * @param _ParameterFilter
 * @return  attributePredicate
 */
public RefBaseObject getAttributePredicate(
    RefBaseObject _ParameterFilter)
        throws JmiException
{
    return getAttributePredicate(get___CurrentConnection(), _ParameterFilter);
}

/**
 * Get the attributePredicate - method derived from the associated role.
 *
 * @param _ParameterFilter
 * @return  attributePredicate
 */
public RefBaseObject getAttributePredicate(
    CoreConnection connection,
    RefBaseObject _ParameterFilter)
        throws JmiException
{
        // This navigates from the filter across the attributePredicate end. The cast makes it fail
        // with ClassCastException for an object that is not a CorePartitionable.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ParameterFilter, "45EEA3DB86C5952388684C8E291CE920538CF6B9");
}

/**
 * Get the parameterFilter - method derived from the associated role.
 *
 * @param _AttributePredicate
 * @return  parameterFilter
 */
public RefBaseObject getParameterFilter(
    RefBaseObject _AttributePredicate)
        throws JmiException
{
    return getParameterFilter(get___CurrentConnection(), _AttributePredicate);
}

/**
 * Get the parameterFilter - method derived from the associated role.
 *
 * @param _AttributePredicate
 * @return  parameterFilter
 */
public RefBaseObject getParameterFilter(
    CoreConnection connection,
    RefBaseObject _AttributePredicate)
        throws JmiException
{
    // get the LinkEnd information
    com.sap.tc.moin.repository.core.EndAndMetaObject eamo = get___EndAndMetaObject(0);
    // The filter is found as the composite parent of the predicate, using end index 0, rather than
    // through a stored link.
    return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _AttributePredicate, eamo);
}

/**
 * Creates a new link.
 *
 * @param _AttributePredicate
 * @param _ParameterFilter
 * @return    true if new link
 */
public boolean add(
    RefBaseObject _AttributePredicate,
    RefBaseObject _ParameterFilter)
        throws JmiException
{
    // The predicate is passed first and the filter second, and remove keeps the same order.
    // Swapping them would put each object at the other end. The casts throw ClassCastException for
    // a RefBaseObject that is not a RefObject.
    return refAddLink((RefObject)_AttributePredicate, (RefObject)_ParameterFilter);
}

/**
 * Creates a new link.
 *
 * @param _AttributePredicate
 * @param _ParameterFilter
 * @return    true if new link
 */
public boolean add(
    CoreConnection connection,
    RefBaseObject _AttributePredicate,
    RefBaseObject _ParameterFilter)
        throws JmiException
{
    // This uses the same end order as the overload without a connection. Only the connection used
    // for the change differs.
    return refAddLink(connection, (RefObject)_AttributePredicate, (RefObject)_ParameterFilter);
}

/**
 * Removes a link.
 *
 * @param _AttributePredicate
 * @param _ParameterFilter
 * @return    true if link was removed
 */
public boolean remove(
    RefBaseObject _AttributePredicate,
    RefBaseObject _ParameterFilter)
        throws JmiException
{
    return refRemoveLink((RefObject)_AttributePredicate, (RefObject)_ParameterFilter);
}

/**
 * Removes a link.
 *
 * @param _AttributePredicate
 * @param _ParameterFilter
 * @return    true if link was removed
 */
public boolean remove(
    CoreConnection connection,
    RefBaseObject _AttributePredicate,
    RefBaseObject _ParameterFilter)
        throws JmiException
{
    return refRemoveLink(connection, (RefObject)_AttributePredicate,(RefObject)_ParameterFilter);
}

/**
 * @param firstEnd
 * @param secondEnd
 * @return    true, if the link between the two arguments exists
 *          or false if one of the arguments is null.
 */
public boolean refLinkExists(
    CoreConnection connection,
    RefObject firstEnd,
    RefObject secondEnd) 
    throws JmiException
{
    // A null end short-circuits to false, so null never reaches checkTypesForRefLinkExists or
    // exists.
    if ((firstEnd == null) || (secondEnd == null))
    {
        return false;
    }
    checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
    // firstEnd is taken as the predicate and secondEnd as the filter, which is the order exists
    // expects. The type check above runs first.
    return exists(connection, (RefBaseObject) firstEnd, (RefBaseObject) secondEnd);
}

@SuppressWarnings("unchecked")
public Class<ParameterFilterToAttributeSpecComposition> get___JmiInterface()
{
    return ParameterFilterToAttributeSpecComposition.class;
}

@SuppressWarnings("unchecked")
public Wrapper<ParameterFilterToAttributeSpecComposition> createWrapper(CoreConnection conn, boolean synchronize)
{
    return new ParameterFilterToAttributeSpecCompositionWrapper(conn, this, synchronize);
}
}
