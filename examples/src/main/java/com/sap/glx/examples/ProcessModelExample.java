/*
 * Shows how a client sets up the modeling session and then builds and reads back a process model.
 * main registers the outermost package, declares the association table from the classpath and
 * opens a connection, then takes the workflow and mapping packages from it; elements are created
 * through their package's refCreateInstance and linked with setters. The workflow package is held
 * in a static field because connect creates connectors through it, so connect only works once main
 * has set it. place names an element and puts it into a scope, and print walks the finished model
 * from the pool downward through getters such as getScopeObjects and getOutgoingConnectors rather
 * than through the local variables.
 */
package com.sap.glx.examples;

import com.sap.glx.ide.model.galaxy.GalaxyPackage;
import com.sap.glx.ide.model.galaxy.__impl.GalaxyPackageImpl;
import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.mapping.MappingPackage;
import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.DataObject;
import com.sap.glx.ide.model.galaxy.workflow.EmbeddedScope;
import com.sap.glx.ide.model.galaxy.workflow.EndEvent;
import com.sap.glx.ide.model.galaxy.workflow.HumanActivity;
import com.sap.glx.ide.model.galaxy.workflow.Pool;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.glx.ide.model.galaxy.workflow.StartEvent;
import com.sap.glx.ide.model.galaxy.workflow.WorkflowPackage;
import com.sap.tc.esmp.mm.xsd1.__impl.XsdElementDeclarationImpl;
import com.sap.tc.esmp.mm.xsd1.__impl.XsdSimpleTypeDefinitionImpl;
import com.sap.tc.moin.repository.core.CoreSession;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a small process model through the 002 wrappers on the in-memory modeling framework (a
 * pool with an embedded scope, start event, human activity and end event joined by sequence
 * connectors, a data object mapped into the activity) and prints it by navigation.
 */
public final class ProcessModelExample {

    /**
     * Set once in main, before any call to connect.
     */
    private static WorkflowPackage workflow;

    public static void main(String[] args) throws IOException {
        // The framework host's part: the repository, the outermost generated package, the
        // association metadata and a connection.
        CoreSession session = new CoreSession();
        session.registerPackage(GalaxyPackageImpl.class);
        // try-with-resources closes the association table stream as soon as it has been declared.
        try (InputStream table = GalaxyPackageImpl.class.getResourceAsStream("/com/sap/glx/ide/model/galaxy/associations.txt")) {
            session.declareAssociations(table);
        }
        GalaxyPackage galaxy = session.createConnection().getPackage(GalaxyPackage.PACKAGE_DESCRIPTOR);
        workflow = galaxy.getWorkflow();
        MappingPackage mapping = galaxy.getMapping();

        // The pool is the outermost scope: the review scope and the data object are placed
        // directly into it.
        Pool pool = (Pool) workflow.getPool().refCreateInstance();
        pool.setOriginalName("Order process");
        pool.setActive(true);
        // place returns the element typed as the variable it is assigned to, so each line creates,
        // names and places an element in one step.
        EmbeddedScope review = place(workflow.getEmbeddedScope().refCreateInstance(), "Review", pool);
        StartEvent start = place(workflow.getStartEvent().refCreateInstance(), "Order received", review);
        HumanActivity approve = place(workflow.getHumanActivity().refCreateInstance(), "Approve order", review);
        EndEvent end = place(workflow.getEndEvent().refCreateInstance(), "Order approved", review);
        // Two connectors chain start, approval and end; print shows them as arrows after their
        // source.
        connect(start, approve);
        connect(approve, end);

        // One simple type named string serves as the type of both element declarations below.
        XsdSimpleTypeDefinitionImpl string = new XsdSimpleTypeDefinitionImpl(session, "string", null);
        // The data object sits in the pool, while its connector sits in the review scope beside
        // the activity it feeds.
        DataObject order = place(workflow.getDataObject().refCreateInstance(), "Order", pool);
        order.setXsdElementDeclaration(new XsdElementDeclarationImpl(session, "Order", string));
        DataConnector orderIn = place(workflow.getDataConnector().refCreateInstance(), "order in", review);
        orderIn.setDataObject(order);
        orderIn.setMappableObject(approve);
        // The input mapping is attached to the activity and the part to the mapping, which is the
        // path by which print finds the part from the activity.
        Mapping input = (Mapping) mapping.getMapping().refCreateInstance();
        approve.setInputMapping(input);
        MappingPart part = (MappingPart) mapping.getMappingPart().refCreateInstance();
        part.setMapping(input);
        part.setTarget(new XsdElementDeclarationImpl(session, "TaskInput", string));

        print(pool, "");
    }

    @SuppressWarnings("unchecked")
    private static <T extends ScopeObject> T place(Object scopeObject, String name, Scope scope) {
        // Under erasure this cast checks only against ScopeObject; an element of the wrong
        // concrete type fails with a ClassCastException at the caller's assignment.
        T placed = (T) scopeObject;
        placed.setOriginalName(name);
        placed.setScope(scope);
        return placed;
    }

    private static void connect(ScopeObject source, ScopeObject target) {
        // Created from the static workflow package, so main must have set it first; the connector
        // is not placed in any scope.
        SequenceConnector connector = (SequenceConnector) workflow.getSequenceConnector().refCreateInstance();
        connector.setSource(source);
        connector.setTarget(target);
    }

    /** Prints a scope and what it contains, nested scopes indented, by navigating the model. */
    private static void print(Scope scope, String indent) {
        System.out.println(indent + kind(scope) + " '" + scope.getOriginalName() + "' (pool '"
                + scope.getPool().getOriginalName() + "', active " + scope.isPoolActive() + ")");
        for (ScopeObject object : scope.getScopeObjects()) {
            // Nested scopes recurse with two more spaces of indent and get no element line of
            // their own here.
            if (object instanceof Scope) {
                print((Scope) object, indent + "  ");
                continue;
            }
            StringBuilder line = new StringBuilder(indent + "  " + kind(object) + " '" + object.getOriginalName() + "'");
            for (SequenceConnector connector : object.getOutgoingConnectors()) {
                line.append(" -> '").append(connector.getTarget().getOriginalName()).append("'");
            }
            if (object instanceof DataObject) {
                line.append(" of element ").append(((DataObject) object).getXsdElementDeclaration().getName());
            }
            if (object instanceof DataConnector) {
                DataConnector connector = (DataConnector) object;
                line.append(": '").append(connector.getDataObject().getOriginalName()).append("' to '")
                        .append(connector.getMappableObject().getOriginalName()).append("'");
            }
            // Only activities with an input mapping list their parts; the null check spares the
            // others.
            if (object instanceof HumanActivity && ((HumanActivity) object).getInputMapping() != null) {
                for (MappingPart part : ((HumanActivity) object).getInputMapping().getMappingParts()) {
                    line.append(", input mapping to ").append(part.getTarget().getName())
                            .append(" (type ").append(part.getTargetType().getName()).append(")");
                }
            }
            System.out.println(line);
        }
    }

    private static String kind(Object element) {
        // For example, an element of a class named StartEventWrapper prints as StartEvent.
        return element.getClass().getSimpleName().replace("Wrapper", "");
    }
}
