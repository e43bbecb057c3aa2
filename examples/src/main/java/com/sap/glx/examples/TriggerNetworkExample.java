/*
 * Sets up a session with the three model packages and the association table, then builds one
 * network. The network holds subnet "orders" with class Order and its attribute amount, a join
 * matchOrder with two inputs and one output, and a target approveOrder with one input and a
 * scripted action. The join's output is linked to the target's input and the model is printed by
 * walking it from the network. After the class gets version identifier "v2" and that link is
 * removed, the model is printed again. Every model object is made through package proxies from one
 * connection.
 */
package com.sap.glx.examples;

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
import com.sap.glx.ide.model.triggernet.Node;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.glx.ide.model.triggernet.Target;
import com.sap.glx.ide.model.triggernet.TriggernetPackage;
import com.sap.glx.ide.model.triggernet.__impl.TriggernetPackageImpl;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.ClassVersioningCallback;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a small trigger network through the generated 004 API on the in-memory modeling
 * framework, reads it back, versions its class and unlinks a channel.
 */
public final class TriggerNetworkExample {

    public static void main(String[] args) throws IOException {
        // The framework host's part: the repository, the generated packages, the association
        // metadata and a connection.
        CoreSession session = new CoreSession();
        session.registerPackage(TriggernetPackageImpl.class);
        session.registerPackage(ClassesPackageImpl.class);
        session.registerPackage(ActionsPackageImpl.class);
        // declareAssociations reads the table while the stream is open, so it must run inside the
        // try; the stream is closed before any connection exists.
        try (InputStream table = GalaxyClass.class.getResourceAsStream("/com/sap/glx/ide/model/associations.txt")) {
            session.declareAssociations(table);
        }
        CoreConnection connection = session.createConnection();
        // Each descriptor selects the package proxy for this connection; every object below is
        // created through one of these three.
        TriggernetPackage tnet = connection.getPackage(TriggernetPackage.PACKAGE_DESCRIPTOR);
        ClassesPackage classes = connection.getPackage(ClassesPackage.PACKAGE_DESCRIPTOR);
        ActionsPackage actions = connection.getPackage(ActionsPackage.PACKAGE_DESCRIPTOR);

        // refCreateInstance returns a reflective object, so each creation is cast to the interface
        // of the class proxy it came from.
        Network network = (Network) tnet.getNetwork().refCreateInstance();
        Subnet subnet = (Subnet) tnet.getSubnet().refCreateInstance();
        subnet.setName("orders");
        // Linking the subnet to the network is how print reaches it, since print starts from
        // network.getSubnet().
        subnet.setNetwork(network);

        GalaxyClass order = (GalaxyClass) classes.getGalaxyClass().refCreateInstance();
        order.setName("Order");
        Attribute amount = (Attribute) classes.getAttribute().refCreateInstance();
        amount.setName("amount");
        // These association calls take the part first and its owner second: the attribute then the
        // class here, and the class then the subnet on the next line.
        classes.getGalaxyClassToAttributeComposition().add(amount, order);
        tnet.getSubnetToClassCompositio().add(order, subnet);

        Join join = (Join) tnet.getJoin().refCreateInstance();
        join.setName("matchOrder");
        // Setting the subnet is what makes each node appear in subnet.getNode() when printing.
        join.setSubnet(subnet);
        Target target = (Target) tnet.getTarget().refCreateInstance();
        target.setName("approveOrder");
        target.setSubnet(subnet);
        ScriptedAction script = (ScriptedAction) actions.getScriptedAction().refCreateInstance();
        // The script is only stored as text; print echoes it and nothing here runs it.
        script.setScriptText("order:Order.approve();");
        target.setAction(script);

        // The two inputs are not kept; being owned by the join is enough for it to report 2
        // input(s).
        input(tnet, join);
        input(tnet, join);
        Output joined = (Output) tnet.getOutput().refCreateInstance();
        joined.setOwner(join);
        Input approve = input(tnet, target);
        // add takes the input before the output; with this link, print lists "output -> input of
        // approveOrder" under matchOrder.
        tnet.getOutputToInputAssociation().add(approve, joined);

        print(network);
        // Runs on the order class alone, so the second listing shows whatever it changed there.
        new ClassVersioningCallback(order).incorporateVersionIdentifier("v2");
        // Removing the link leaves the output owned by the join, so the counts stay at 2 inputs
        // and 1 output and only the arrow line disappears.
        tnet.getOutputToInputAssociation().remove(approve, joined);
        System.out.println("-- after versioning the class and unlinking the join's output:");
        print(network);
    }

    /**
     * Setting the owner places the new input among the node's input channels; it is returned so
     * the caller can link it.
     */
    private static Input input(TriggernetPackage tnet, Node owner) {
        Input input = (Input) tnet.getInput().refCreateInstance();
        input.setOwner(owner);
        return input;
    }

    /**
     * For each subnet, prints its classes with their attributes on one line each, then each node
     * with its channel counts, the nodes its outputs feed and, for targets, the script text.
     */
    private static void print(Network network) {
        for (Subnet subnet : network.getSubnet()) {
            System.out.println("subnet " + subnet.getName());
            for (GalaxyClass galaxyClass : subnet.getGalaxyClass()) {
                System.out.print("  class " + galaxyClass.getName());
                for (Attribute attribute : galaxyClass.getAttribute()) {
                    System.out.print(" ." + attribute.getName());
                }
                System.out.println();
            }
            for (Node node : subnet.getNode()) {
                System.out.println("  " + node.refMetaObject() + " " + node.getName() + ": " + node.getInputChannels().size()
                        + " input(s), " + node.getOutputChannels().size() + " output(s)");
                for (Output output : node.getOutputChannels()) {
                    // An output's targets are inputs, so the owner of each input names the node on
                    // the receiving end.
                    for (Input input : output.getTargets()) {
                        System.out.println("    output -> input of " + input.getOwner().getName());
                    }
                }
                // instanceof is false for a null action or one of another kind, so only targets
                // with a scripted action print an action line, and the cast runs only then.
                if (node instanceof Target && ((Target) node).getAction() instanceof ScriptedAction) {
                    System.out.println("    action: " + ((ScriptedAction) ((Target) node).getAction()).getScriptText());
                }
            }
        }
    }
}
