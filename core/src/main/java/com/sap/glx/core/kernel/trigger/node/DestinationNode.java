/*
 * Turns create and delete updates on its single input into readying and unreadying of transition
 * instances, and has no outputs. configure reads the entries as the transition kind until a kind
 * is set: an inline <% %> script, a built-in name, or a class whose direct superclass is
 * Transition. Later key=value entries set priority and edge triggering. Script text stays raw
 * until compileScript or the first getScript call parses it, after which the raw text is dropped.
 * renderConfiguration writes the setup back in the same entry format.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.impl.GalaxyClassLoader;
import com.sap.glx.core.kernel.execution.transition.ScriptTransition;
import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.Script;
import com.sap.glx.core.kernel.trigger.config.ScriptFactory;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.deploy.api.DeployException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class DestinationNode extends StatelessTriggerNode implements CSVConfigurable {

    @SuppressWarnings("hiding")
    private static final Trace TRACE = new Trace(DestinationNode.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/node/DestinationNode.java#3 $");

    /**
     * Volatile, so the unsynchronized null check in getScript sees a script fully set by another
     * thread's compilation.
     */
    private volatile Script script = null;

    /**
     * Script body without its <% %> delimiters; null unless a script is configured, and null again
     * after a successful compilation.
     */
    private String script_text = null;

    /**
     * Kind codes need only be distinct: they are set in configureScript and matched in
     * instantiateTransition and renderConfiguration.
     */
    private static final int TRANSITION_NONE = 0;

    /**
     * Kind for a class given by name in the configuration; transitionClass and
     * transitionConstructor are set alongside it.
     */
    private static final int TRANSITION_UNKNOWN = 1;

    private static final int TRANSITION_SCRIPT = 2;
    private static final int TRANSITION_GP_RECEIVE = 10;
    private static final int TRANSITION_GARBAGE = 11;
    private static final int TRANSITION_ACKNOWLEDGEMENT = 12;
    private static final int TRANSITION_PULSAR_CREATE = 13;
    private static final int TRANSITION_ASYNC_RECEIVE = 14;
    private static final int TRANSITION_BENCHMARKING = 9999;


    /**
     * Stays TRANSITION_NONE until configureScript recognizes an entry, and while it does,
     * configure keeps treating entries as transition names.
     */
    private int transitionType = TRANSITION_NONE;

    /**
     * Constructor taking (runtime class of this node, Tuple); it is invoked with this node and an
     * update's objects.
     */
    private Constructor<?> transitionConstructor = null;

    private Class<?> transitionClass = null;

    /**
     * configure accepts any integer priority, not only these two values; renderConfiguration omits
     * it when it equals the normal value.
     */
    public static final int TRANSITION_PRIORITY_NORMAL = 0;

    public static final int TRANSITION_PRIORITY_HIGH = 1;

    private int transitionPriority = TRANSITION_PRIORITY_NORMAL;
    //Initialization to true makes the transitions edge-triggered by default:
    private boolean edgeTriggered = true;

    /**
     * Drawn once per node instance, so every script transition this node creates carries the same
     * ID.
     */
    private long ID = Transition.getNextID();


    /**
     * Failures from configureScript are collected with &= and the loop continues. A malformed
     * option, an unknown key or a non-numeric priority returns false at once. Null entries are
     * skipped once a kind is set.
     */
    public boolean configure(List<String> config) {
        boolean OK = true;
        for (int i = 0; i < config.size(); i++) {
            String s = config.get(i);
            if (transitionType == TRANSITION_NONE) {
                OK &= configureScript(s);
            }
            else if (s != null) {
                String[] s_arr = StringUtil.splitToArray(s, "=");
                if (s_arr.length != 2) {
                    return false;
                }
                String prefix = s_arr[0];
                if (prefix != null) {
                    // Both parts are trimmed, so spaces around the key and the value are ignored.
                    prefix = prefix.trim();
                }
                String suffix = s_arr[1];
                if (suffix != null) {
                    suffix = suffix.trim();
                }
                if (prefix.equals("priority")) {
                    try {
                        transitionPriority = Integer.parseInt(suffix);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                } else if (prefix.equals("edgetriggered")) {
                    // Boolean.parseBoolean yields true only for "true" in any letter case, so any
                    // other value turns edge triggering off.
                    edgeTriggered = Boolean.parseBoolean(suffix);
                } else {
                    return false;
                }
            }
        }
        return OK;
    }

    private boolean configureScript(String transition_name) {
        final String SIGNATURE = "configureScript(String transition_name)";
        // Example: "<%x%>" stores x as script_text. An entry that starts with "<%" but lacks "%>"
        // is rejected and leaves the kind unset.
        if (transition_name.startsWith("<%")) {
            if (!transition_name.endsWith("%>")) {
                TRACE.errorT(SIGNATURE, "BPM.core_svc.000076", "Transition script must be demarcated by <% ... %> tags.");
                return false;
            } else {
                // Script parsing and compilation is deferred to later on (deployment time).
                script_text = transition_name.substring("<%".length(), transition_name.length()-"%>".length());
                transitionType = TRANSITION_SCRIPT;
            }
        } else if ("GPReceiveTransition".equals(transition_name)) {
            transitionType = TRANSITION_GP_RECEIVE;
        } else if ("GarbageCollector".equals(transition_name)) {
            transitionType = TRANSITION_GARBAGE;
        } else if ("Benchmarking".equals(transition_name) || "BenchmarkingTransition".equals(transition_name)) {
            // Both spellings map to the same kind; renderConfiguration writes back the longer one.
            transitionType = TRANSITION_BENCHMARKING;
        } else if ("AcknowledgementTransition".equals(transition_name)) {
            transitionType = TRANSITION_ACKNOWLEDGEMENT;
        } else if ("PulsarCreateTransition".equals(transition_name)) {
            transitionType = TRANSITION_PULSAR_CREATE;
        } else if ("AsyncReceiveTransition".equals(transition_name)) {
            transitionType = TRANSITION_ASYNC_RECEIVE;
        } else {
            try {
                // Any other name is loaded as a class. The kind is set only when the direct
                // superclass is exactly Transition, and the constructor must accept this node's
                // runtime class, which for a subclass of this node is the subclass. A class with
                // any other superclass still returns true but leaves the kind unset.
                transitionClass = Class.forName(transition_name);
                Class<?> superClass = transitionClass.getSuperclass();
                if (superClass != null) {
                    if (superClass == Transition.class) {
                        transitionType = TRANSITION_UNKNOWN;
                        transitionConstructor = transitionClass.getConstructor(new Class<?>[] {this.getClass(), Tuple.class});
                    }
                }
            } catch (ClassNotFoundException cnfe) {
                // A missing class, a missing constructor and a runtime failure during lookup are
                // all traced and reported as false.
                TRACE.catching(SIGNATURE, cnfe);
                TRACE.errorT(SIGNATURE, "BPM.core_svc.000077", "The configured transition java class ''{0}'' does not exist.", new Object[] { transition_name });
                return false;
            } catch (RuntimeException re) {
                TRACE.catching(SIGNATURE, re);
                return false;
            } catch (NoSuchMethodException nsme) {
                TRACE.catching(SIGNATURE, nsme);
                return false;
            }
        }
        return true;
    }

    /**
     * This method compiles the script.
     * 
     * @param classes the class loader used to parse the script
     * @throws DeployException If the script could not be parsed.
     */
    public void compileScript(GalaxyClassLoader classes) throws DeployException {
        // For any other kind this does nothing. If parseScript throws, script_text is kept and
        // script stays null, so a later call can try again.
        if (transitionType == TRANSITION_SCRIPT) {
            script = ScriptFactory.parseScript(classes, script_text);
            /*
             * The script text is not required anymore
             * (the method getScriptText() in class Script
             * returns the pure script text that was passed to the parser).
             */
            script_text = null;
        }
    }

    /**
     * This method returns the compiled script.
     * 
     * @return the (already compiled) script
     * @throws DeployException If the script could not be compiled.
     */
    private Script getScript(GalaxyClassLoader classes) throws DeployException {
        /*
         * If the script has not been compiled yet, this is done now.
         */
        if (null == script) synchronized (this) {
            // Double-checked: the volatile read outside the lock skips synchronization once
            // compiled, and this second check stops two threads from both compiling.
            if (null == script) {
                compileScript(classes);
            }
        }
        return script;
    }

    @Override
    public int inputCount() {
        return 1;
    }

    @Override
    public int outputCount() {
        return 0;
    }

    /**
     * Only the script type and the class-configured type produce an instance. The built-in types
     * and TRANSITION_NONE return null; a reflective failure throws a TriggerException.
     */
    protected final Transition instantiateTransition(Tuple<? extends GalaxyObject> objects, GalaxyClassLoader classes) throws TriggerException {
        final String SIGNATURE = "instantiateTransition(Tuple<? extends GalaxyObject>, GalaxyClassLoader)";
        // A script transition receives this node's shared ID, its configured priority and the
        // edge-triggered flag; the class-configured kind gets none of these.
        switch (transitionType) {
            case TRANSITION_SCRIPT: {
                try {
                    Transition ts = new ScriptTransition(this, (Tuple) objects, getScript(classes), ID, transitionPriority);
                    ts.setEdgeTriggered(edgeTriggered);
                    return ts;
                } catch (DeployException ex) {
                    TRACE.catching(SIGNATURE, ex);
                    TriggerException e = new TriggerException("Error compiling script for destination node " + name, ex);
                    TRACE.throwing(SIGNATURE, e);
                    throw e;
                }

            }
            case TRANSITION_UNKNOWN: {
                try {
                    // Construction passes this node and the update's objects. If the result is not
                    // a Transition, the error is traced and control leaves the switch, so null is
                    // returned.
                    Object o = transitionConstructor.newInstance(new Object[] {this, objects});
                    if (o instanceof Transition) {
                        return (Transition)o;
                    } else {
                        TRACE.errorT(SIGNATURE, "BPM.core_svc.000078", "Configured transition in deployed network is no subclass of Transition.");
                    }
                } catch (SecurityException e) {
                    throw instantiationFailure(SIGNATURE, e);
                } catch (IllegalArgumentException e) {
                    throw instantiationFailure(SIGNATURE, e);
                } catch (InstantiationException e) {
                    throw instantiationFailure(SIGNATURE, e);
                } catch (IllegalAccessException e) {
                    throw instantiationFailure(SIGNATURE, e);
                } catch (InvocationTargetException e) {
                    throw instantiationFailure(SIGNATURE, e);
                }
            }
        }
        return null;
    }
    /**
     * Traces the cause, wraps it in a TriggerException naming this node, traces that too, and
     * returns it for the caller to throw.
     */
    private TriggerException instantiationFailure(String signature, Exception cause) {
        TRACE.catching(signature, cause);
        TriggerException e = new TriggerException("Error instantiating transition for destination node " + name, cause);
        TRACE.throwing(signature, e);
        return e;
    }

    @Override
    public String toString() {
        return this.renderConfiguration();
    }

    public String renderConfiguration() {
        final String SIGNATURE = "renderConfiguration()";
        TRACE.entering(SIGNATURE);
        StringBuilder sb = new StringBuilder();
        // Writes the kind entry first, then, for scripts, the non-default priority and edge flag
        // as key=value entries. TRANSITION_NONE yields an empty string.
        switch (transitionType) {
            case TRANSITION_GP_RECEIVE: {
                sb.append("GPReceiveTransition");
                break;
            }
            case TRANSITION_GARBAGE: {
                sb.append("GarbageCollector");
                break;
            }
            case TRANSITION_ACKNOWLEDGEMENT: {
                sb.append("AcknowledgementTransition");
                break;
            }
            case TRANSITION_PULSAR_CREATE: {
                sb.append("PulsarCreateTransition");
                break;
            }
            case TRANSITION_BENCHMARKING: {
                sb.append("BenchmarkingTransition");
                break;
            }
            case TRANSITION_ASYNC_RECEIVE: {
                sb.append("AsyncReceiveTransition");
                break;
            }
            case TRANSITION_SCRIPT: {
                sb.append("<%");
                // Uses the compiled script's own text once compiled, because script_text is
                // cleared then, and the raw text before that. The text is escaped as a CSV token
                // because the configuration is a comma-separated entry list.
                sb.append(StringUtil.escapeCSVToken(script != null ? script.getScriptText(false) : script_text));
                sb.append("%>");
                if (transitionPriority != TRANSITION_PRIORITY_NORMAL) {
                    sb.append(",priority=");
                    sb.append(transitionPriority);
                }
                if (!edgeTriggered) sb.append(",edgetriggered=false");
                break;
            }
            case TRANSITION_UNKNOWN: {
                sb.append(transitionClass.getName());
                break;
            }
        }
        TRACE.exiting(SIGNATURE);
        return sb.toString();
    }


    public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) throws TriggerException {
        dispatchStartEvent(this, updates);
        Transition instance = null;
        // Only input 0 is read. A create readies a new instance for the update's objects, a delete
        // unreadies a freshly built instance for the same objects, and modifies are ignored. For
        // built-in kinds instantiateTransition returns null, and that null is passed on as is.
        if (updates != null && updates.length > 0 && updates[0] != null) {
            for (Update update : updates[0]) {
                if (update.isCreate()) {
                    instance = instantiateTransition(update.getObjects(), triggerNodeContext.getGalaxyClassLoader());
                    dispatchReadyEvent(instance);
                    triggerNodeContext.readyTransition(instance);
                } else if (update.isDelete()) {
                    instance = instantiateTransition(update.getObjects(), triggerNodeContext.getGalaxyClassLoader());
                    dispatchUnreadyEvent(instance);
                    triggerNodeContext.unreadyTransition(instance);
                }
            }
        }
        // There are no outputs, so null is both the end-event payload and the result.
        dispatchEndEvent(this, null);
        return null;
    }

    @Override
    public void setNodeName(String name) {
        // name is the inherited field used in the TriggerException messages above.
        this.name = name;
    }

}
