/*
 * Runs the local runtime end to end as an embedding host would. main loads and adjusts the shipped
 * settings, starts the runtime and, inside a try whose finally dismisses it, deploys and activates
 * the unit in one ticket, docks the OrderDesk adapter, then creates each order in a persistent
 * ticket of its own and keeps its reference. It then polls the execution monitor until as many
 * transitions have run or failed as orders were created, or ten seconds pass, and prints each
 * order's storage group. OrderDesk takes its class from configure and prints each method the
 * runtime invokes on it.
 */
package com.sap.glx.examples;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.DockingPort;
import com.sap.glx.core.dock.api.DockingPortAccess;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.monitor.StorageEntry;
import com.sap.glx.core.dock.api.monitor.StorageManagerMonitor;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.api.monitor.ExecutionSystemMonitor;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.resource.impl.local.LocalRuntime;
import com.sap.glx.deploy.api.DeployActuator;
import com.sap.glx.deploy.api.DeployController;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.naming.InitialContext;

/**
 * Embeds the local runtime: starts it from the shipped settings, deploys and activates the unit
 * orders.csv beside this class, docks an adapter that creates two orders, waits for the ship
 * transitions the trigger network runs on them, prints what the monitors report and stops.
 */
public final class RuntimeExample {

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        // try-with-resources closes the settings stream once it is loaded.
        try (InputStream shipped = LocalRuntime.class.getResourceAsStream("/local-runtime.properties")) {
            settings.load(shipped);
        }
        // A fresh database in memory on every run, and only warnings of the runtime's trace.
        settings.setProperty("local.db.url", "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
        settings.setProperty("local.trace.outThreshold", "WARNING");
        LocalRuntime runtime = new LocalRuntime();
        runtime.startup(settings);
        try {
            InitialContext jndi = new InitialContext();

            DeployController deploy = (DeployController) jndi.lookup(DeployController.DEFAULT_JNDI_NAME);
            TransitionTicket ticket = runtime.getRuntimeManager().getTransitionManager().begin();
            try (InputStream unit = RuntimeExample.class.getResourceAsStream("orders.csv")) {
                // The same lazy form as StartedRuntime.deploy: deploy and activate share one
                // ticket, and executeDeployWork runs before the commit.
                DeployActuator actuator = deploy.createActuator(ticket, false, true);
                // The single stream is read as UTF-8, and the returned unit ids feed the
                // activation.
                List<String> units = actuator.deploy(DeployActuator.CONTENT_CSV, "UTF-8", Collections.singleton(unit).iterator());
                actuator.activate(units);
                actuator.executeDeployWork();
                ticket.commit();
                System.out.println("Deployed and activated " + units + "; active deploy units: " + deploy.getDeployUnits());
            } finally {
                // Closing in finally releases the ticket even when the deploy throws before the
                // commit.
                ticket.close();
            }

            OrderDesk desk = new OrderDesk();
            // desk.order is assigned only in configure, so the creation loop below relies on
            // configure having run for the deployed class.
            DockingPortAccess access = ((DockingPort) jndi.lookup(DockingPort.DEFAULT_JNDI_NAME)).dock(desk);
            List<GalaxyObjectReference> orders = new ArrayList<GalaxyObjectReference>();
            for (String id : new String[] { "o1", "o2" }) {
                // Each order gets its own ticket, made persistent before the object is created;
                // its reference is taken in the same ticket and kept for the storage lookup.
                ticket = access.getTransitionManager().begin();
                try {
                    ticket.setPersistent();
                    orders.add(desk.order.create(ticket, id, "new").reference(ticket));
                    ticket.commit();
                } finally {
                    ticket.close();
                }
                System.out.println("Created Order " + id);
            }

            MonitorPort monitors = (MonitorPort) jndi.lookup(MonitorPort.DEFAULT_JNDI_NAME);
            ExecutionSystemMonitor execution = monitors.getMonitor(ExecutionSystemMonitor.class);
            // With two orders the loop ends once run and failed transitions add up to two, or
            // after ten seconds; failures count too, so a failing script still ends the wait
            // early.
            long deadline = System.currentTimeMillis() + 10000;
            while (execution.getTransitionCount() + execution.getFailedTransitions() < orders.size()
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            // Printed after a timeout as well, which then shows fewer transitions than orders.
            System.out.println("Execution system: " + execution.getTransitionCount() + " transitions run, "
                    + execution.getFailedTransitions() + " failed");
            StorageManagerMonitor storage = monitors.getMonitor(StorageManagerMonitor.class);
            for (GalaxyObjectReference order : orders) {
                // The storage monitor is keyed by the group id in hex, taken from each kept
                // reference.
                StorageEntry group = storage.getGroup(order.getGroupID().toHexString());
                for (StorageEntry.StorageObject object : group.getObjects()) {
                    StringBuilder line = new StringBuilder("Storage: " + object.getName() + " " + object.getOID()
                            + " in group status " + group.getStatus() + ":");
                    for (StorageEntry.StorageObjectAttribute attribute : object.getAttributes()) {
                        line.append(' ').append(attribute.getName()).append('=').append(attribute.getValue());
                    }
                    System.out.println(line);
                }
            }
        } finally {
            runtime.dismiss();
            System.out.println("Runtime stopped");
        }
    }

    /** The host's adapter: it owns the class Order and is called by the ship script. */
    static final class OrderDesk implements AdapterPlug, InvocationHandler {

        /**
         * Holds the last class configure saw; the orders are created through it.
         */
        GalaxyClass order;

        public String getAdapterName() {
            return "example.orderdesk";
        }

        /**
         * Every class of the configuration gets this object as its invocation handler, and the
         * field keeps the last one.
         */
        public void configure(AdapterConfiguration configuration, TransitionTicket ticket, ConfigurationMode mode) {
            for (GalaxyClass c : configuration.getGalaxyClasses()) {
                c.setInvocationHandler(this);
                order = c;
                System.out.println("Adapter configured with class " + c.getName() + " and "
                        + configuration.getConfiguration().getProperties());
            }
        }

        public Object invoke(GalaxyObject obj, int method, List<Object> args, TransitionTicket ticket)
                throws TransitionException {
            // The method index is resolved through the object's class, and attribute 0 is read in
            // the calling ticket.
            System.out.println("Transition ran " + obj.getAssociatedClass().getMethod(method).getName() + " on Order "
                    + obj.getAttributeValue(0, ticket));
            return null;
        }

        public void unconfigure(AdapterConfiguration configuration, TransitionTicket ticket, ConfigurationMode mode) {
        }

        public ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
            return null;
        }

        /**
         * The remaining lifecycle and object callbacks do nothing in this example.
         */
        public void enterMode(RuntimeMode mode) {
        }

        public void shutdown() {
        }

        public void slumber() {
        }

        public void wakeup() {
        }

        public void onConstruction(GalaxyObject obj, TransitionTicket ticket) {
        }

        public void onDestruction(GalaxyObject obj, TransitionTicket ticket) {
        }

        public void valueChanged(GalaxyObject obj, int attribute, Object oldValue, Object newValue, TransitionTicket ticket) {
        }
    }
}
