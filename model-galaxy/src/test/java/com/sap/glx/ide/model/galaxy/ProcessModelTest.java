/*
 * Exercises the generated workflow, mapping and rule model through its class and association
 * proxies, from building objects to reading them back. Before every test, connect opens a new
 * session, registers the galaxy package, declares associations from a classpath table and keeps
 * the three sub-package proxies as shared fields. The helpers place, connect, part and addStep
 * hide the setter calls so each test reads as model construction. The tests then check navigation
 * in both directions, reflective operation calls by name, links made and removed through an
 * association proxy, and derived operations such as collectParts, getTargetType and
 * collectDataReferences.
 */
package com.sap.glx.ide.model.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.ide.model.galaxy.__impl.GalaxyPackageImpl;
import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.mapping.MappingPackage;
import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.glx.ide.model.galaxy.mapping.MappingTransformerEnum;
import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.glx.ide.model.galaxy.rule.FunctionInvocation;
import com.sap.glx.ide.model.galaxy.rule.Literal;
import com.sap.glx.ide.model.galaxy.rule.Reference;
import com.sap.glx.ide.model.galaxy.rule.RulePackage;
import com.sap.glx.ide.model.galaxy.rule.Step;
import com.sap.glx.ide.model.galaxy.workflow.AutomatedActivity;
import com.sap.glx.ide.model.galaxy.workflow.CatchEventHasTrigger;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.DataConnectorTypeEnum;
import com.sap.glx.ide.model.galaxy.workflow.DataObject;
import com.sap.glx.ide.model.galaxy.workflow.EmbeddedScope;
import com.sap.glx.ide.model.galaxy.workflow.EndEvent;
import com.sap.glx.ide.model.galaxy.workflow.HumanActivity;
import com.sap.glx.ide.model.galaxy.workflow.MultiInstanceFlowConditionEnum;
import com.sap.glx.ide.model.galaxy.workflow.Pool;
import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.glx.ide.model.galaxy.workflow.StartEvent;
import com.sap.glx.ide.model.galaxy.workflow.TimerEventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.WorkflowPackage;
import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition;
import com.sap.tc.esmp.mm.xsd1.__impl.XsdElementDeclarationImpl;
import com.sap.tc.esmp.mm.xsd1.__impl.XsdSimpleTypeDefinitionImpl;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefException;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class ProcessModelTest {

    /**
     * Replaced by connect before each test, so the proxies always belong to the session created
     * for that test.
     */
    private CoreSession session;
    private WorkflowPackage workflow;
    private MappingPackage mapping;
    private RulePackage rule;

    /**
     * The package is registered before the association table is read and before a connection is
     * opened, and the connection then resolves GalaxyPackage by its descriptor. The
     * try-with-resources block closes the table stream even when declareAssociations throws.
     */
    @Before
    public void connect() throws Exception {
        session = new CoreSession();
        session.registerPackage(GalaxyPackageImpl.class);
        try (InputStream table = GalaxyPackageImpl.class.getResourceAsStream("/com/sap/glx/ide/model/galaxy/associations.txt")) {
            session.declareAssociations(table);
        }
        GalaxyPackage galaxy = session.createConnection().getPackage(GalaxyPackage.PACKAGE_DESCRIPTOR);
        workflow = galaxy.getWorkflow();
        mapping = galaxy.getMapping();
        rule = galaxy.getRule();
    }

    /**
     * Returns the same object typed as T, so place on a StartEvent gives back a StartEvent without
     * a cast. Setting the scope adds the object to the scope's scope objects in call order, and
     * buildsAndNavigatesAProcessModel relies on that order.
     */
    private <T extends ScopeObject> T place(T scopeObject, String name, com.sap.glx.ide.model.galaxy.workflow.Scope scope) {
        scopeObject.setOriginalName(name);
        scopeObject.setScope(scope);
        return scopeObject;
    }

    /**
     * The connector gets no scope, so it does not appear among the pool's scope objects. Tests
     * reach it only through the source's outgoing and the target's incoming connectors.
     */
    private SequenceConnector connect(ScopeObject source, ScopeObject target) {
        SequenceConnector connector = (SequenceConnector) workflow.getSequenceConnector().refCreateInstance();
        connector.setSource(source);
        connector.setTarget(target);
        return connector;
    }

    /**
     * Each call builds a new declaration and a new simple type named "string", so two calls with
     * the same name give distinct objects.
     */
    private XsdElementDeclaration element(String name) {
        return new XsdElementDeclarationImpl(session, name, new XsdSimpleTypeDefinitionImpl(session, "string", null));
    }

    /**
     * Either argument may be null, which leaves that link unset. A part can therefore be a
     * mapping's root, a child of another part, or free-standing as in collectsTheMappingPartTree.
     */
    private MappingPart part(Mapping owner, MappingPart parent) {
        MappingPart part = (MappingPart) mapping.getMappingPart().refCreateInstance();
        if (owner != null) {
            part.setMapping(owner);
        }
        if (parent != null) {
            part.setParent(parent);
        }
        return part;
    }

    /**
     * The association's add takes the step first and the expression second. Steps keep the order
     * in which they were added, which collectDataReferences shows in its result.
     */
    private void addStep(Expression expression, Step step) {
        rule.getExpressionHasSteps().add(step, expression);
    }

    /** A process model built through the wrappers reads back by navigation. */
    @Test
    public void buildsAndNavigatesAProcessModel() {
        // The pool is named directly and is not placed, because it is the scope of everything else
        // in this test.
        Pool pool = (Pool) workflow.getPool().refCreateInstance();
        pool.setOriginalName("Order process");
        StartEvent start = place((StartEvent) workflow.getStartEvent().refCreateInstance(), "Order received", pool);
        HumanActivity approve = place((HumanActivity) workflow.getHumanActivity().refCreateInstance(), "Approve order", pool);
        EndEvent end = place((EndEvent) workflow.getEndEvent().refCreateInstance(), "Order done", pool);
        DataObject order = place((DataObject) workflow.getDataObject().refCreateInstance(), "Order", pool);
        order.setXsdElementDeclaration(element("Order"));
        DataConnector toApprove = place((DataConnector) workflow.getDataConnector().refCreateInstance(), "order in", pool);
        toApprove.setType(DataConnectorTypeEnum.INPUT);
        toApprove.setDataObject(order);
        toApprove.setMappableObject(approve);
        connect(start, approve);
        connect(approve, end);
        Mapping input = (Mapping) mapping.getMapping().refCreateInstance();
        approve.setInputMapping(input);
        part(input, null).setTarget(element("TaskInput"));

        // Five objects appear in placement order. The two sequence connectors are absent because
        // connect never sets their scope.
        assertEquals(Arrays.asList(start, approve, end, order, toApprove), pool.getScopeObjects());
        assertEquals(approve, start.getOutgoingConnectors().get(0).getTarget());
        assertEquals(end, approve.getOutgoingConnectors().get(0).getTarget());
        // Incoming connectors are read through an iterator rather than by index.
        assertEquals(start, approve.getIncomingConnectors().iterator().next().getSource());
        assertEquals(pool, end.getScope());
        DataConnector connector = order.getDataConnector().iterator().next();
        assertSame(DataConnectorTypeEnum.INPUT, connector.getType());
        assertEquals(approve, connector.getMappableObject());
        assertEquals("Order", connector.getDataObject().getXsdElementDeclaration().getName());
        assertEquals("TaskInput", approve.getInputMapping().getMappingParts().get(0).getTarget().getName());
        // Setting the input mapping makes the activity the mapping's composite parent.
        assertEquals(approve, input.refImmediateComposite());

        // Clearing the scope removes the end event, and the other four objects keep their relative
        // order.
        end.setScope(null);
        assertEquals(Arrays.asList(start, approve, order, toApprove), pool.getScopeObjects());
        assertNull(end.getScope());
    }

    /** A class with no interface in the tree: its proxy lists no instances and refuses to create one. */
    @Test
    public void gatewayClassProxyRefusesAnInstance() {
        RefClass gateway = workflow.getGateway();
        assertTrue(gateway.refAllOfClass().isEmpty());
        try {
            // fail runs only if creation returned normally instead of throwing.
            gateway.refCreateInstance();
            fail();
        } catch (JmiException expected) {
        }
    }

    /** Operations run in the wrapper, reached by their typed method and by name. */
    @Test
    public void dispatchesOperationsThroughTheWrapper() throws RefException {
        Pool pool = (Pool) workflow.getPool().refCreateInstance();
        pool.setOriginalName("Order process");
        // getName builds its result from the original name. The translate flag starts as false,
        // and the maximum width reads 255.
        assertEquals("Order process", pool.getName().getOriginalText());
        assertFalse(pool.getName().isTranslate());
        assertEquals(255, pool.getName().getMaxWidth());
        pool.setNameTranslatable(true);
        pool.setOriginalNameGenerated(false);
        // After setNameTranslatable(true), the name reports translate as true.
        assertTrue(pool.getName().isTranslate());
        RefObjectWrapperImpl<?> reflective = (RefObjectWrapperImpl<?>) pool;
        // Calling by name through refInvokeOperation returns the same value as the typed getter.
        // An unknown operation name raises InvalidCallException instead.
        assertEquals("Order process", reflective.refInvokeOperation("getOriginalName", Collections.emptyList()));
        try {
            reflective.refInvokeOperation("noSuchOperation", Collections.emptyList());
            fail();
        } catch (InvalidCallException expected) {
        }
    }

    /** Operations that test the wrapper's own type: a scope finds its pool, an event its definition. */
    @Test
    public void operationsFollowTheSuperInterfaces() {
        Pool pool = (Pool) workflow.getPool().refCreateInstance();
        pool.setActive(true);
        EmbeddedScope embedded = place((EmbeddedScope) workflow.getEmbeddedScope().refCreateInstance(), "Check", pool);
        EmbeddedScope inner = place((EmbeddedScope) workflow.getEmbeddedScope().refCreateInstance(), "Check stock", embedded);
        place((AutomatedActivity) workflow.getAutomatedActivity().refCreateInstance(), "Reserve", inner);
        // The inner scope sits two embedded scopes below the pool and still finds the pool, while
        // a pool returns itself.
        assertEquals(pool, inner.getPool());
        assertEquals(pool, pool.getPool());
        // isPoolActive reads the pool's current flag, so clearing the flag afterwards turns the
        // result false.
        assertTrue(inner.isPoolActive());
        pool.setActive(false);
        assertFalse(inner.isPoolActive());

        StartEvent start = (StartEvent) workflow.getStartEvent().refCreateInstance();
        TimerEventDefinition timer = (TimerEventDefinition) workflow.getTimerEventDefinition().refCreateInstance();
        // Setting the trigger is visible from both sides: as the event's definition and in the
        // timer's list of catch events.
        start.setTrigger(timer);
        assertEquals(timer, start.getEventDefinition());
        assertEquals(Collections.singletonList(start), timer.getCatchEvents());
        // An end event with no trigger yields null rather than throwing.
        assertNull(((EndEvent) workflow.getEndEvent().refCreateInstance()).getEventDefinition());
    }

    /** An association proxy links, navigates both ends and unlinks; the event sees the link too. */
    @Test
    public void linksThroughAnAssociationProxy() {
        CatchEventHasTrigger hasTrigger = workflow.getCatchEventHasTrigger();
        StartEvent start = (StartEvent) workflow.getStartEvent().refCreateInstance();
        TimerEventDefinition timer = (TimerEventDefinition) workflow.getTimerEventDefinition().refCreateInstance();
        // add returns true when it creates a new link, and remove returns true when it deletes
        // one. After removal, the event's own trigger getter reads null.
        assertTrue(hasTrigger.add(timer, start));
        assertTrue(hasTrigger.exists(timer, start));
        assertEquals(timer, hasTrigger.getTrigger(start));
        assertEquals(Collections.singletonList(start), hasTrigger.getCatchEvents(timer));
        assertEquals(timer, start.getTrigger());
        assertTrue(hasTrigger.remove(timer, start));
        assertFalse(hasTrigger.exists(timer, start));
        assertNull(start.getTrigger());
    }

    /** collectParts: a part and all parts below it, parents first. */
    @Test
    public void collectsTheMappingPartTree() {
        // Builds a tree with root over first and second, and grandChild below first. The expected
        // list is a depth-first walk with each parent before its children and siblings in creation
        // order. A leaf returns a list holding only itself.
        MappingPart root = part(null, null);
        MappingPart first = part(null, root);
        MappingPart grandChild = part(null, first);
        MappingPart second = part(null, root);
        assertEquals(Arrays.asList(root, first, grandChild, second), root.collectParts());
        assertEquals(Collections.singletonList(second), second.collectParts());
    }

    /** getTargetType: the type of the part's target declaration. */
    @Test
    public void findsTheTargetType() {
        MappingPart part = part(null, null);
        // A part with no target gives a null type. With a target, the type is the very object the
        // declaration holds, checked by identity.
        assertNull(part.getTargetType());
        XsdElementDeclaration target = element("amount");
        part.setTarget(target);
        XsdSimpleTypeDefinition type = (XsdSimpleTypeDefinition) part.getTargetType();
        assertSame(target.getTypeDefinition(), type);
    }

    /** collectDataReferences: the references of an expression, also inside function parameters. */
    @Test
    public void collectsTheDataReferencesOfAnExpression() {
        Expression expression = (Expression) rule.getExpression().refCreateInstance();
        Reference direct = (Reference) rule.getReference().refCreateInstance();
        FunctionInvocation invocation = (FunctionInvocation) rule.getFunctionInvocation().refCreateInstance();
        // The expression holds three steps: a reference, a function invocation and a literal. Only
        // the reference counts directly.
        addStep(expression, direct);
        addStep(expression, invocation);
        addStep(expression, (Literal) rule.getLiteral().refCreateInstance());

        Mapping parameters = (Mapping) mapping.getMapping().refCreateInstance();
        invocation.setParameterMapping(parameters);
        // The argument expression hangs from a child part below the root part of the invocation's
        // parameter mapping. The search must therefore descend through the part tree, not only the
        // roots.
        MappingPart parameter = part(null, part(parameters, null));
        Expression argument = (Expression) rule.getExpression().refCreateInstance();
        Reference nested = (Reference) rule.getReference().refCreateInstance();
        addStep(argument, nested);
        parameter.setExpression(argument);

        // Direct comes first and nested second, and neither the literal nor the invocation appears
        // in the result.
        assertEquals(Arrays.asList(direct, nested), expression.collectDataReferences());
    }

    /** An enumeration literal names its type inside its package, as the package descriptor does. */
    @Test
    public void enumerationLiteralsNameTheirTypeInItsPackage() {
        // Passes only if the package's qualified name has exactly two entries and they match the
        // first two names in the literal's type name.
        assertEquals(Arrays.asList(MappingPackage.PACKAGE_DESCRIPTOR.getQualifiedName()),
                MappingTransformerEnum.COPY.refTypeName().subList(0, 2));
        assertEquals(Arrays.asList(WorkflowPackage.PACKAGE_DESCRIPTOR.getQualifiedName()),
                MultiInstanceFlowConditionEnum.ALL.refTypeName().subList(0, 2));
    }
}
