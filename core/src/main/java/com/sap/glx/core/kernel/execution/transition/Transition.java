package com.sap.glx.core.kernel.execution.transition;

import com.sap.glx.core.dock.api.DockObjectView;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.TupleView;
import com.sap.glx.core.kernel.trigger.node.DestinationNode;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.IGUID;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A Transition is a grouping of Galaxy Objects that are executed together as a whole unit.
 * 
 * Each transition is associated with one destination node and a tuple of arguments.
 */
public abstract class Transition implements Comparable<Transition>, TransitionView
{
    /**
     * Data derived from the arguments and computed once per transition: the arguments sorted by
     * OID, and the group ids of committed arguments.
     */
    public static final class TransitionArguments
    {
      private static final Comparator<Pair<GalaxyObject, Integer>> 
          lockingComparator = new Comparator<Pair<GalaxyObject, Integer>>()
          {
              @SuppressWarnings("unchecked")
              public int compare(Pair<GalaxyObject, Integer> o1, Pair<GalaxyObject, Integer> o2)
              {
                  // OIDs are compared through a raw Comparable, so all OIDs must be mutually
                  // comparable or sorting throws ClassCastException.
                  return ((Comparable) o1.first.getOID()).compareTo(o2.first.getOID());
              }
          };

  
        private final Pair<GalaxyObject, Integer>[] sortedTransitionArguments;
    
        private final SortedSet<IGUID> transitionArgumentsGroupIds;
    
        /**
         * Creates a {@link TransitionArguments} for a specific {@link Transition}.
         * <p>
         * Derived data such as sorted arguments and GroupIDs are calculated.
         * @param args the given {@link Transition Transition's} arguments.
         * @throws TransitionException if a {@link GalaxyObject} could not be resolved in the given ticket.
         */
        private TransitionArguments(Tuple<GalaxyObject> args, TransitionTicket ticket) throws TransitionException
        {
            // Each pair keeps its original index so that a position can be mapped back after
            // sorting.
            this.sortedTransitionArguments = new Pair[args.length()];
            transitionArgumentsGroupIds = new TreeSet<>();
    
            for (int i = 0; i < args.length(); i++)
            {
                GalaxyObject go = args.get(i);
                sortedTransitionArguments[i] = new Pair<GalaxyObject, Integer>(go, i);
    
                // only committed dock objects contribute a group id
                if (go instanceof DockObject && ((DockObject) go).isCommitted())
                {
                    // Ids go into a TreeSet, so duplicates collapse and iteration is sorted.
                    // Uncommitted arguments add no id.
                    transitionArgumentsGroupIds.add(go.reference(ticket).getGroupID());
                }
            }

            // Arrays.sort on objects is stable, so arguments with equal OIDs keep their original
            // order.
            Arrays.sort(sortedTransitionArguments, lockingComparator);
        }
    
        /**
         * Returns the sorted group ids of the committed arguments.
         */
        public final SortedSet<IGUID> getGroupIds()
        {
            // The internal set is returned directly, not copied, so changes to it are seen by
            // every later caller.
            return transitionArgumentsGroupIds;
        }
    
    
        /**
         * Returns an array containing pairs of arguments with their according index
         * in the original arguments, sorted by OID.
         */
        public final Pair<GalaxyObject, Integer>[] getSortedTransitionArguments()
        {
            // The internal array is returned directly, not copied, so changes to it are seen by
            // every later caller.
            return sortedTransitionArguments;
        }
    };

    public static Set<GalaxyClass> EMPTYSET = new HashSet<GalaxyClass>();

    private static final Trace TRACE = new Trace(Transition.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/execution/transition/Transition.java#1 $");

    // LOCAL VARS
    private static long ID_SEQUENCE = 0L;

    protected DestinationNode destination;

    protected Tuple<GalaxyObject> arguments;

    /**
     * Must stay volatile for the double-checked locking in getTransitionArguments. Without it,
     * another thread could see a partly built object.
     */
    private volatile TransitionArguments transitionArguments;

    private final Object transitionArgumentsGuard = new Object();

    /**
     * Set from System.currentTimeMillis() at construction. Reads and writes go through
     * synchronized accessors.
     */
    protected long timestamp;

    protected final int priority;

    // edge-trigger or level-trigger when access token is returned
    // edge-trigger should be default
    protected boolean edgeTriggered = true;

    protected GalaxyClassRegistry classes;

    /**
     * Outcome codes: 0 success, 1 persistent failure, 2 transient failure that leads to a retry.
     */
    public final static int TRANSITION_SUCCESS = 0; // successful execution

    public final static int TRANSITION_FAILURE = 1; // persistent execution failure

    public final static int TRANSITION_TRANSIENT = 2; // execution failed transiently -> retry

    public Transition(DestinationNode destination, Tuple<GalaxyObject> arguments, int priority)
    {
        this.destination = destination;
        this.arguments = arguments;
        this.timestamp = System.currentTimeMillis();
        this.priority = priority;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.glx.core.kernel.execution.transition.TransitionView#getTimestamp()
     */
    public synchronized long getTimestamp()
    {
        return timestamp;
    }

    public synchronized void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(this.getClass().getName() + "(");
        for (int i = 0; i < arguments.length(); i++)
        {
            sb.append(arguments.get(i));
            if (i < arguments.length() - 1)
                sb.append(",");
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Gets the next transition ID.
     */
    public static synchronized long getNextID()
    {
        // Post-increment, so the first id is 0. Because the method is a synchronized static, ids
        // are unique for this loaded class.
        return ID_SEQUENCE++;
    }

    /**
     * Implements the execution logic of the transition.
     */
    public abstract void execute(TransitionTicket ticket) throws KernelException;

    /**
     * Gets the type id (concrete return value is implementation specific).
     */
    public abstract long getTransitionTypeId();

    /**
     * Returns a list of arguments for this transition.
     */
    public Tuple<GalaxyObject> getArguments()
    {
        return arguments;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.glx.core.kernel.execution.transition.TransitionView#getInstanceArguments()
     */
    @SuppressWarnings("unchecked")
    public TupleView<DockObjectView> getInstanceArguments()
    {
        return (TupleView) arguments;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.glx.core.kernel.execution.transition.TransitionView#getAssociatedTargetNode()
     */
    public TriggerNode getAssociatedTargetNode()
    {
        return destination;
    }

    /**
     * Sets the class registry and executes the transition.
     * @param ticket an active transaction
     * @throws KernelException if the execution failed
     */
    public final void commence(TransitionTicket ticket, GalaxyClassRegistry classreg) throws KernelException
    {
        final String SIGNATURE = "commence(TransitionTicket, GalaxyClassRegistry)";

        if (TRACE.beLogged(Trace.Severity.PATH))
        {
            TRACE.entering(SIGNATURE, new Object[] { ticket, classreg });
        }

        // The registry must be set before execute runs, because execute may rely on classes. If
        // execute throws, the exit is not traced.
        this.classes = classreg;

        execute(ticket);

        TRACE.exiting(SIGNATURE);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof Transition)
        {
            Transition t = (Transition) o;
            // Equality uses only the type id and the arguments by position. Priority, timestamp
            // and destination are ignored.
            if (t.getTransitionTypeId() == this.getTransitionTypeId())
            {
                // Two null argument tuples are equal. One null and one non-null are not equal.
                if (arguments == null || t.arguments == null)
                {
                    return arguments == null && t.arguments == null;
                }
                else
                    if (arguments.length() == t.getArguments().length())
                    {
                        for (int i = 0; i < arguments.length(); i++)
                        {
                            if (!arguments.get(i).equals(t.getArguments().get(i)))
                            {
                                return false;
                            }
                        }
                    }
                    else
                    {
                        return false;
                    }

                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Consistent with equals. XOR does not depend on order, so permuted arguments share a hash
        // but are still unequal.
        int result = (int) (getTransitionTypeId() % Integer.MAX_VALUE);
        if (arguments != null)
        {
            for (int i = 0; i < arguments.length(); i++)
            {
                result ^= arguments.get(i).hashCode();
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public int compareTo(Transition t)
    {
        // Orders by type id first.
        long tmp = this.getTransitionTypeId() - t.getTransitionTypeId();

        if (tmp == 0)
        {
            if (arguments != null)
            {
                if (t.arguments != null)
                {
                    // Arguments compare in reverse: t's arguments against this one's.
                    return t.arguments.compareTo(arguments);
                }
                else
                {
                    // Null arguments sort before non-null arguments.
                    return 1;
                }
            }
            else
            {
                if (t.arguments != null)
                {
                    return -1;
                }
                else
                {
                    return 0;
                }
            }
        }

        return tmp < 0 ? -1 : 1;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.glx.core.kernel.execution.transition.TransitionView#getTransitionMetadata()
     */
    public TransitionMetadata getTransitionMetadata()
    {
        // The base class has no metadata. ScriptTransition overrides this.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.glx.core.kernel.execution.transition.TransitionView#describe()
     */
    public String describe()
    {
        // The base class has no description. ScriptTransition overrides this.
        return null;
    }

    /**
     * Whether the transition is edge-triggered. Defaults to true.
     */
    public boolean isEdgeTriggered()
    {
        return edgeTriggered;
    }

    public void setEdgeTriggered(boolean edgeTriggered)
    {
        this.edgeTriggered = edgeTriggered;
    }

    /**
     * Returns the TransitionArguments for this transitions. If {@link TransitionArguments} are
     * needed, they are created and the internal state is set.
     * @throws TransitionException if the arguments could not be resolved in the given ticket
     */
    public final TransitionArguments getTransitionArguments(TransitionTicket ticket) throws TransitionException
    {
        // if TransitionArguments have not been calculated yet, create them directly
        // doublecheck if other thread already created them
        if (transitionArguments == null)
        {
            // Only the first call uses its ticket, and later calls return the cached result
            // whatever ticket they pass. If construction throws, nothing is cached and the next
            // call tries again.
            synchronized (transitionArgumentsGuard)
            {
                if (transitionArguments == null)
                {
                    transitionArguments = new TransitionArguments(getArguments(), ticket);
                }
            }
        }

        return transitionArguments;
    }



}
