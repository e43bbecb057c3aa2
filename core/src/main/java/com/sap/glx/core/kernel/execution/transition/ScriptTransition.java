/*
 * Runs a configured Script against the transition's argument tuple. execute tags the current
 * thread name with the trigger network and script name for the duration of the run. It also wraps
 * script failures, except cancellations, in a TransitionException. The metadata view and the
 * string forms read the stored Script's fields on each call rather than caching them.
 */
package com.sap.glx.core.kernel.execution.transition;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.CancelTransitionException;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.trigger.config.Script;
import com.sap.glx.core.kernel.trigger.core.TriggerNetwork;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.node.DestinationNode;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class ScriptTransition extends Transition
{
    private static final GenericTrace TRACE = new GenericTrace(ScriptTransition.class, "$Id$");

    /**
     * Returned by getTransitionTypeId, so it takes part in the inherited equals, hashCode and
     * compareTo.
     */
    private long transitionType;

    private Script script;

    public ScriptTransition(DestinationNode destination, Tuple<GalaxyObject> arguments, Script script,
            long transitionType, int priority)
    {
        super(destination, arguments, priority);
        this.transitionType = transitionType;
        this.script = script;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.glx.core.kernel.execution.transition.Transition#execute(TransitionTicket)
     */
    @Override
    public void execute(TransitionTicket ticket) throws KernelException
    {
        final String SIGNATURE = "execute(TransitionTicket)";
        // Saved before the rename so the finally block can restore it.
        String oldName = Thread.currentThread().getName();
        TriggerNetwork tn = destination.getTriggerNetwork();

        if (TRACE.beLogged(Trace.Severity.DEBUG))
        {
            TRACE.debug(SIGNATURE, "Executing script transition {0} / {1} / {2}, arguments = {3}",
                    tn.getDisplayName(), tn.getId(), script.script_name, arguments);
        }

        Thread.currentThread().setName(
                oldName + " / Script [" + tn.getDisplayName() + '/' + tn.getId() + '/' + script.script_name + ']');
        try
        {
            // Each run builds a fresh Script from the stored one and the current arguments, then
            // executes it with this transition and the ticket.
            new Script(script, arguments).execute(this, ticket);
        }
        catch (KernelException e)
        {
            // A cancellation is rethrown as is, keeping its type. Any other KernelException is
            // wrapped with the script's string form. Unchecked exceptions are not caught and
            // propagate unwrapped.
            if (e instanceof CancelTransitionException)
                throw e;
            else
                throw new TransitionException("An exception occurred while executing the script \"" + script + "\"", e);
        }
        finally
        {
            // the thread name is left in place while debug tracing is active
            if (!TRACE.beLogged(Trace.Severity.DEBUG))
            {
                Thread.currentThread().setName(oldName);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.sap.glx.core.kernel.execution.transition.TransitionView#getTransitionTypeId()
     */
    @Override
    public long getTransitionTypeId()
    {
        return transitionType;
    }

    @Override
    public TransitionMetadata getTransitionMetadata()
    {
        // A new anonymous instance is returned on every call. Its methods read the script's
        // current fields instead of copies.
        return new TransitionMetadata()
        {
            public boolean isParameterExclusive(int idx)
            {
                return script.isExclusivelyAccessed(idx);
            }

            public List<Pair<List<Integer>, List<Integer>>> getMatchScopes()
            {
                // Scripts supply no match scopes, so callers get null, not an empty list.
                return null;
            }

            public int getPriority()
            {
                return priority;
            }

            public int getVersion()
            {
                return 0;
            }

            public String getName()
            {
                return script.script_name;
            }

            public String getSubnet()
            {
                return script.name_space;
            }

            public List<GalaxyClass> getParameterTypes()
            {
                // script.arguments maps each argument name to its (index, class) pair. Keying a
                // TreeMap by index yields the classes in parameter order. For example, {b=(1,B),
                // a=(0,A)} gives [A, B]. If two names share an index, the later entry in iteration
                // order wins.
                SortedMap<Integer, GalaxyClass> arguments = new TreeMap<Integer, GalaxyClass>();
                for (Map.Entry<String, Pair<Integer, GalaxyClass>> argument : script.arguments.entrySet())
                {
                    arguments.put(argument.getValue().first, argument.getValue().second);
                }

                return new ArrayList<GalaxyClass>(arguments.values());
            }

            public Set<GalaxyClass> getInvolvedTypes()
            {
                return script.getInvolvedTypes();
            }

            public int getTotalCommandCount()
            {
                // Sums the five command counters. The local variable count is kept separate and is
                // not part of the total.
                return script.invoke_method_count + script.new_instance_count + script.delete_instance_count
                        + script.assign_value_count + script.release_match_count;
            }

            public int getLocalVariableCount()
            {
                return script.variables.size();
            }

            public int getMethodInvocationCount()
            {
                return script.invoke_method_count;
            }

            public int getNewInstanceCount()
            {
                return script.new_instance_count;
            }

            public int getDeleteInstanceCount()
            {
                return script.delete_instance_count;
            }

            public int getAssignValueCount()
            {
                return script.assign_value_count;
            }

            public int getReleaseMatchCount()
            {
                return script.release_match_count;
            }

            @Override
            public String toString()
            {
                StringBuilder sb = new StringBuilder();
                // One line per argument: its name, a tab and colon, then W if the index is
                // accessed exclusively, otherwise R. Line order follows the map's iteration order.
                for (Map.Entry<String, Pair<Integer, GalaxyClass>> argument : script.arguments.entrySet())
                {
                    sb.append(argument.getKey());
                    sb.append("\t:");
                    sb.append(isParameterExclusive(argument.getValue().first) ? "W\n" : "R\n");
                }

                return sb.toString();
            }

            /*
             * (non-Javadoc)
             * @see com.sap.glx.core.kernel.execution.transition.TransitionMetadata#listInstantiatedClasses()
             */
            public Set<GalaxyClass> listInstantiatedClasses()
            {
                return script.listInstantiatedClasses();
            }
        };
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        // Renders the script name followed by the argument objects, joined with ", ", in
        // parentheses.
        sb.append(script.script_name).append("(").append(StringUtil.join(Arrays.asList(arguments.getObjects()), ", "))
                .append(")");

        return sb.toString();
    }

    @Override
    public String describe()
    {
        StringBuilder sb = new StringBuilder();
        // The false flag is passed through to getScriptText unchanged.
        sb.append(script.getScriptText(false));
        sb.append(" [");
        // The separator is appended only before a following argument, so two arguments give "[a,
        // b]" and none give "[]".
        for (int i = 0; i < arguments.length(); i++)
        {
            sb.append(arguments.get(i).toString());
            if (i < arguments.length() - 1)
                sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }
}
