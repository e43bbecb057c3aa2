/*
 * Declares the Scope metaclass interface, a ModelElement that carries an active flag, subject and
 * description texts, a string identifier, and plain-string original subject and description
 * values. It also reaches its contained scope objects, the service interfaces it offers or uses,
 * the scope references to it and its pool. Single-valued features come as getter and setter pairs.
 * Collection-valued features and the pool have getters only. Every operation may throw
 * JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.core.ModelElement;
import com.sap.glx.ide.model.galaxy.text.ScopeDescriptionText;
import com.sap.glx.ide.model.galaxy.text.ScopeSubjectText;
import com.sap.tc.esmp.mm.wsdl2.Interface;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.Collection;

/**
 * Metamodel class Galaxy.Workflow.Scope: no instances of its own; its subtypes have them.
 */
public interface Scope extends ModelElement {

    public static final ClassDescriptor<RefClass, Scope> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Scope>(
            "8B4AA0D45416E5062CED6C6D6584154EECCC2C34",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "Scope"});

    /**
     * A plain boolean with its setter; isPoolActive further down is a separate query with no
     * setter.
     */
    boolean isActive() throws JmiException;
    void setActive(boolean newValue) throws JmiException;
    /**
     * Subject and description are typed text objects from the text package, while the original
     * variants further down are plain strings with their own getters and setters.
     */
    ScopeSubjectText getSubject() throws JmiException;
    void setSubject(ScopeSubjectText newValue) throws JmiException;
    ScopeDescriptionText getDescription() throws JmiException;
    void setDescription(ScopeDescriptionText newValue) throws JmiException;
    String getIdentifier() throws JmiException;
    void setIdentifier(String newValue) throws JmiException;
    /**
     * No setter here; ScopeContainsScopeObjects, ScopeHasOutsideInServiceInterfaces and
     * ScopeReferenceHasScope declare add and remove that take a Scope together with a ScopeObject,
     * an Interface or a ScopeReference.
     */
    Collection<ScopeObject> getScopeObjects() throws JmiException;
    Collection<Interface> getOutsideInInterfaces() throws JmiException;
    /**
     * Single-valued, unlike the outside-in collection above;
     * ScopeHasInsideOutServiceInterface.getInsideOutInterface also returns one Interface for a
     * Scope.
     */
    Interface getInsideOutInterface() throws JmiException;
    void setInsideOutInterface(Interface newValue) throws JmiException;
    Collection<ScopeReference> getScopeReferences() throws JmiException;
    void setOriginalSubject(String originalSubject) throws JmiException;
    void setOriginalDescription(String originalDescription) throws JmiException;
    String getOriginalSubject() throws JmiException;
    String getOriginalDescription() throws JmiException;
    boolean isPoolActive() throws JmiException;
    /**
     * Read-only, since no setPool is declared.
     */
    Pool getPool() throws JmiException;
}
