/*
 * Tests the trigger-network metamodel API against a repository session built fresh for every test.
 * connect registers the three metamodel packages and the association table, then takes package
 * proxies from a new connection. Each test builds instances with refCreateInstance, links them
 * through setters or association proxies, and checks what navigation reads back. The checks cover
 * links seen from both ends, single-valued ends that replace their partner, unlinking, cascading
 * refDelete, and the errors of the reflective API. The private helpers create an instance and
 * attach it to its parent in one step.
 */
package com.sap.glx.ide.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.ide.model.actions.ActionsPackage;
import com.sap.glx.ide.model.actions.ScriptedAction;
import com.sap.glx.ide.model.actions.__impl.ActionsPackageImpl;
import com.sap.glx.ide.model.classes.Attribute;
import com.sap.glx.ide.model.classes.ClassesPackage;
import com.sap.glx.ide.model.classes.GalaxyClass;
import com.sap.glx.ide.model.classes.__impl.ClassesPackageImpl;
import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Join;
import com.sap.glx.ide.model.triggernet.Network;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.glx.ide.model.triggernet.Target;
import com.sap.glx.ide.model.triggernet.TriggernetPackage;
import com.sap.glx.ide.model.triggernet.__impl.TriggernetPackageImpl;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class TriggerNetworkModelTest {

    /**
     * The package proxies are reassigned by connect before each test, so a test sees only the
     * instances it created itself through them.
     */
    private TriggernetPackage tnet;
    private ClassesPackage classes;
    private ActionsPackage actions;

    @Before
    public void connect() throws Exception {
        // The packages and associations are declared on the session before the connection is
        // created from it, and the proxies are then taken from that connection.
        CoreSession session = new CoreSession();
        session.registerPackage(TriggernetPackageImpl.class);
        session.registerPackage(ClassesPackageImpl.class);
        session.registerPackage(ActionsPackageImpl.class);
        // try-with-resources closes the classpath stream once declareAssociations has read it.
        try (InputStream table = getClass().getResourceAsStream("/com/sap/glx/ide/model/associations.txt")) {
            session.declareAssociations(table);
        }
        CoreConnection connection = session.createConnection();
        tnet = connection.getPackage(TriggernetPackage.PACKAGE_DESCRIPTOR);
        classes = connection.getPackage(ClassesPackage.PACKAGE_DESCRIPTOR);
        actions = connection.getPackage(ActionsPackage.PACKAGE_DESCRIPTOR);
    }

    /**
     * The subnet is set into the network at once, so it is listed by network.getSubnet().
     */
    private Subnet subnet(Network network) {
        Subnet subnet = (Subnet) tnet.getSubnet().refCreateInstance();
        subnet.setNetwork(network);
        return subnet;
    }

    /**
     * The target is placed in the subnet as one of its nodes, as returned by getNode.
     */
    private Target target(Subnet subnet) {
        Target target = (Target) tnet.getTarget().refCreateInstance();
        target.setSubnet(subnet);
        return target;
    }

    /**
     * The script text is stored as given; the tests only read it back through getScriptText.
     */
    private ScriptedAction action(String script) {
        ScriptedAction action = (ScriptedAction) actions.getScriptedAction().refCreateInstance();
        action.setScriptText(script);
        return action;
    }

    /** A trigger network built through the generated API reads back by navigation. */
    @Test
    public void buildsAndNavigatesATriggerNetwork() {
        // Builds one subnet holding class Order with attribute amount, a join with two inputs and
        // one output, and a target whose single input is linked to that output.
        Network network = (Network) tnet.getNetwork().refCreateInstance();
        Subnet subnet = subnet(network);
        GalaxyClass order = (GalaxyClass) classes.getGalaxyClass().refCreateInstance();
        order.setName("Order");
        Attribute amount = (Attribute) classes.getAttribute().refCreateInstance();
        amount.setName("amount");
        // The part is passed first and the composite second: the attribute, then the class that
        // owns it.
        classes.getGalaxyClassToAttributeComposition().add(amount, order);
        tnet.getSubnetToClassCompositio().add(order, subnet);
        Join join = (Join) tnet.getJoin().refCreateInstance();
        join.setName("match");
        join.setSubnet(subnet);
        Target target = target(subnet);
        target.setName("approve");
        target.setAction(action("approve();"));
        Input first = (Input) tnet.getInput().refCreateInstance();
        Input second = (Input) tnet.getInput().refCreateInstance();
        first.setOwner(join);
        second.setOwner(join);
        Output joined = (Output) tnet.getOutput().refCreateInstance();
        joined.setOwner(join);
        Input approve = (Input) tnet.getInput().refCreateInstance();
        approve.setOwner(target);
        // The input that receives comes first and the output that sends comes second, matching
        // add(amount, order) above.
        tnet.getOutputToInputAssociation().add(approve, joined);

        // Going through toArray lets the repository's collection be compared as a plain list,
        // whatever type it is.
        assertEquals(Collections.singletonList(subnet), Arrays.asList(network.getSubnet().toArray()));
        assertEquals(network, subnet.getNetwork());
        // Nodes come back in the order they joined the subnet: the join, then the target.
        assertEquals(Arrays.asList(join, target), Arrays.asList(subnet.getNode().toArray()));
        assertEquals(Arrays.asList(first, second), join.getInputChannels());
        // Follows the join's only output to its linked inputs, and from the first input to its
        // owner, which is the target.
        assertEquals(target, join.getOutputChannels().get(0).getTargets().iterator().next().getOwner());
        assertEquals("approve();", ((ScriptedAction) target.getAction()).getScriptText());
        assertEquals("Order", subnet.getGalaxyClass().iterator().next().getName());
        assertEquals("amount", order.getAttribute().get(0).getName());
        // refImmediateComposite returns the class because the composition added at the start made
        // it the attribute's owner.
        assertEquals(order, amount.refImmediateComposite());
        assertEquals("approve", target.refGetValue("name"));
    }

    @Test
    public void compositeParentAndChildrenStayInStepOnBothEnds() {
        // A target moved between two subnets must leave the old parent's node list every time.
        Network network = (Network) tnet.getNetwork().refCreateInstance();
        Subnet first = subnet(network);
        Subnet second = subnet(network);
        Target target = target(first);

        // Setting the parent from the child end removes the target from first and adds it to
        // second.
        target.setSubnet(second);
        assertTrue(first.getNode().isEmpty());
        assertEquals(Collections.singletonList(target), Arrays.asList(second.getNode().toArray()));
        assertEquals(second, target.refImmediateComposite());

        // Adding through the composition proxy moves the target back, so a child has one composite
        // at a time.
        tnet.getSubnetToNodeComposition().add(target, first);
        assertTrue(second.getNode().isEmpty());
        assertEquals(first, target.getSubnet());
        assertEquals(first, tnet.getSubnetToNodeComposition().getSubnet(target));
    }

    @Test
    public void singleValuedEndIsReplacedNotAdded() {
        Target target = target(subnet((Network) tnet.getNetwork().refCreateInstance()));
        ScriptedAction first = action("first();");
        ScriptedAction second = action("second();");
        target.setAction(first);

        // The target end holds one action, so adding second replaces first instead of adding to
        // it.
        tnet.getTargetToActionAssociation().add(second, target);
        assertEquals(second, target.getAction());
        // After the replacement, first is linked to no target at all.
        assertNull(tnet.getTargetToActionAssociation().getTarget(first));
        assertFalse(tnet.getTargetToActionAssociation().exists(first, target));
    }

    @Test
    public void unlinkRemovesTheLinkFromBothEnds() {
        Output output = (Output) tnet.getOutput().refCreateInstance();
        Input input = (Input) tnet.getInput().refCreateInstance();
        tnet.getOutputToInputAssociation().add(input, output);
        Target target = target(subnet((Network) tnet.getNetwork().refCreateInstance()));
        target.setAction(action("run();"));

        // remove reports true because the link added above existed.
        assertTrue(tnet.getOutputToInputAssociation().remove(input, output));
        // Setting null clears the single-valued action end.
        target.setAction(null);
        assertTrue(output.getTargets().isEmpty());
        assertTrue(tnet.getOutputToInputAssociation().getSources(input).isEmpty());
        assertNull(target.getAction());
        // The second remove finds no link and reports false.
        assertFalse(tnet.getOutputToInputAssociation().remove(input, output));
    }

    @Test
    public void deletingASubnetRemovesItsNodesAndTheLinksOfTheirChannels() {
        Network network = (Network) tnet.getNetwork().refCreateInstance();
        Subnet deleted = subnet(network);
        Subnet kept = subnet(network);
        Join join = (Join) tnet.getJoin().refCreateInstance();
        join.setSubnet(deleted);
        Output joined = (Output) tnet.getOutput().refCreateInstance();
        joined.setOwner(join);
        Target target = target(kept);
        Input approve = (Input) tnet.getInput().refCreateInstance();
        approve.setOwner(target);
        tnet.getOutputToInputAssociation().add(approve, joined);

        // Deleting the subnet also deletes the join it contains and the join's output, and drops
        // the link from that output to approve.
        deleted.refDelete();
        assertEquals(Collections.singletonList(kept), Arrays.asList(network.getSubnet().toArray()));
        assertEquals(Collections.singletonList(kept), tnet.getSubnet().refAllOfClass());
        assertTrue(tnet.getJoin().refAllOfClass().isEmpty());
        assertTrue(tnet.getOutput().refAllOfClass().isEmpty());
        // approve and target live in the kept subnet and survive, but approve no longer has a
        // source.
        assertTrue(tnet.getOutputToInputAssociation().getSources(approve).isEmpty());
        assertEquals(Collections.singletonList(approve), target.getInputChannels());
    }

    @Test(expected = JmiException.class)
    public void abstractClassRefusesAnInstance() {
        // Node is abstract, so its class proxy throws JmiException.
        tnet.getNode().refCreateInstance();
    }

    @Test
    public void refGetValueRejectsUnknownAndMissingNames() {
        Target target = (Target) tnet.getTarget().refCreateInstance();
        try {
            // An unknown attribute name gives InvalidCallException; fail() makes the test fail if
            // the call returns.
            target.refGetValue("colour");
            fail();
        } catch (InvalidCallException expected) {
        }
        try {
            // A null name gives InvalidNameException instead.
            target.refGetValue(null);
            fail();
        } catch (InvalidNameException expected) {
        }
    }
}
