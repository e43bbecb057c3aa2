/*
 * Declares the abstract base for event definitions, which ErrorEventDefinition and
 * MessageEventDefinition extend. It holds an XSD element parameter, lists the throw and catch
 * events linked to it, and resolves a payload element by direction.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.core.ModelElement;
import com.sap.tc.esmp.mm.wsdl2.DirectionEnum;
import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.Collection;

/**
 * Metamodel class Galaxy.Workflow.EventDefinition: no instances of its own; its subtypes have them.
 */
public interface EventDefinition extends ModelElement {

    public static final ClassDescriptor<RefClass, EventDefinition> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, EventDefinition>(
            "EF50C6BA1FBE93D6BC0C7DF0A6C127A082379E53",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "EventDefinition"});

    /**
     * The getter and setter read and write the XSD element on the parameter end of
     * EventDefinitionHasParameter.
     */
    XsdElementDeclaration getParameter() throws JmiException;
    void setParameter(XsdElementDeclaration newValue) throws JmiException;
    /**
     * Throw and catch events come back as separate typed collections.
     */
    Collection<ThrowEvent> getThrowEvents() throws JmiException;
    Collection<CatchEvent> getCatchEvents() throws JmiException;
    /**
     * Takes a DirectionEnum, so the element returned may differ from getParameter and between
     * directions.
     */
    XsdElementDeclaration getPayload(DirectionEnum direction) throws JmiException;
}
