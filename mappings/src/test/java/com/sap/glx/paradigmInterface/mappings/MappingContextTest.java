/*
 * Tests mapping contexts against a fresh in-memory workflow model that is set up before each test.
 * Helpers create scope objects with an original name and turn a context into its list of names, so
 * the assertions compare names in order. One test checks the names reported by a mapping objects
 * filter. Another builds a pool holding a multi-instance embedded scope and checks the source and
 * target contexts of a mapping activity inside it. The last checks that an activity without a
 * scope is refused.
 */
package com.sap.glx.paradigmInterface.mappings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sap.glx.ide.model.galaxy.GalaxyPackage;
import com.sap.glx.ide.model.galaxy.__impl.GalaxyPackageImpl;
import com.sap.glx.ide.model.galaxy.workflow.DataObject;
import com.sap.glx.ide.model.galaxy.workflow.EmbeddedScope;
import com.sap.glx.ide.model.galaxy.workflow.MappingActivity;
import com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics;
import com.sap.glx.ide.model.galaxy.workflow.Pool;
import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.glx.ide.model.galaxy.workflow.WorkflowPackage;
import com.sap.glx.paradigmInterface.util.ContextFactory;
import com.sap.glx.paradigmInterface.util.exceptions.ContextEvaluationException;
import com.sap.mapping.dtmodel.mapping.IContextObject;
import com.sap.mapping.dtmodel.mapping.MappingContext;
import com.sap.tc.moin.repository.core.CoreSession;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MappingContextTest {

    /**
     * Workflow package proxy from the connection made in connect; every model object in the tests
     * is created through it.
     */
    private WorkflowPackage workflow;

    /**
     * Runs before each test, so each test works on a new session and a new model.
     */
    @Before
    public void connect() throws Exception {
        CoreSession session = new CoreSession();
        session.registerPackage(GalaxyPackageImpl.class);
        try (InputStream table = GalaxyPackageImpl.class.getResourceAsStream("/com/sap/glx/ide/model/galaxy/associations.txt")) {
            session.declareAssociations(table);
        }
        workflow = session.createConnection().getPackage(GalaxyPackage.PACKAGE_DESCRIPTOR).getWorkflow();
    }

    /**
     * Sets the original name, which context objects report as their name, and returns the object
     * typed as passed so that creating and naming fit in one expression.
     */
    private <T extends ScopeObject> T named(T scopeObject, String name) {
        scopeObject.setOriginalName(name);
        return scopeObject;
    }

    /**
     * The data object has no scope until the caller sets one.
     */
    private DataObject dataObject(String name) {
        return named((DataObject) workflow.getDataObject().refCreateInstance(), name);
    }

    /**
     * Keeps the context's order, which the assertions rely on.
     */
    private static List<String> names(IContextObject[] context) {
        List<String> names = new ArrayList<String>();
        for (IContextObject contextObject : context) {
            names.add(contextObject.getName());
        }
        return names;
    }

    /** The filter shows the task input root with four task parameters. */
    @Test
    public void filtersTheTaskInput() {
        GlxMappingObjectsFilter filter = new GlxMappingObjectsFilter();
        assertEquals("TaskInput", filter.rootElementName());
        assertEquals(new HashSet<String>(Arrays.asList("UIRequest", "TextVariables", "TaskInputExtension", "TaskAttributes")),
                filter.childrenElementNames());
    }

    /**
     * A mapping activity in a multi-instance scope reads every variable in reach but writes
     * neither the looping variables nor the process instance attributes.
     */
    @Test
    public void narrowsTheTargetContextOfAMappingActivity() throws ContextEvaluationException {
        Pool pool = (Pool) workflow.getPool().refCreateInstance();
        // Order and ProcessInstanceAttributes sit in the pool, the outermost scope.
        dataObject("Order").setScope(pool);
        dataObject("ProcessInstanceAttributes").setScope(pool);
        EmbeddedScope loop = named((EmbeddedScope) workflow.getEmbeddedScope().refCreateInstance(), "Per item");
        loop.setScope(pool);
        MultiInstanceLoopCharacteristics characteristics =
                (MultiInstanceLoopCharacteristics) workflow.getMultiInstanceLoopCharacteristics().refCreateInstance();
        // Item and Done get no scope, so they reach the context only through the loop
        // characteristics.
        characteristics.setCurrentCollectionItemDo(dataObject("Item"));
        characteristics.setNumberOfCompletedIterationsDo(dataObject("Done"));
        loop.setLoopCharacteristics(characteristics);
        dataObject("Price").setScope(loop);
        MappingActivity activity = named((MappingActivity) workflow.getMappingActivity().refCreateInstance(), "Copy price");
        activity.setScope(loop);

        MappingContext context = new MappingActivityContextProvider().createMappingContext(new ContextFactory(), activity);

        // Expected source order traced through ContextFactory: the loop scope's own container
        // Price, then its looping variables Item and Done, then the pool's Order and
        // ProcessInstanceAttributes; the pool is not an embedded scope, so the walk stops there.
        assertEquals(Arrays.asList("Price", "Item", "Done", "Order", "ProcessInstanceAttributes"), names(context.getSourceContext()));
        // The target context is expected to drop Item, Done and ProcessInstanceAttributes and to
        // keep the rest in source order.
        assertEquals(Arrays.asList("Price", "Order"), names(context.getTargetContext()));
    }

    /** An activity outside every scope has no context. */
    @Test
    public void refusesAnActivityOutsideAScope() {
        try {
            new ContextFactory().createGlobalContextForMappableObject(
                    named((MappingActivity) workflow.getMappingActivity().refCreateInstance(), "Loose"));
            // Reached only if no exception was thrown; the catch accepts the expected one and lets
            // the test pass.
            fail();
        } catch (ContextEvaluationException expected) {
        }
    }
}
