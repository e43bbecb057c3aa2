package com.sap.glx.core.kernel.execution.transition;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.util.api.Pair;

import java.util.List;
import java.util.Set;

/**
 * Describes a transition: parameter access modes, types and command counts. ScriptTransition
 * returns null from getMatchScopes and 0 from getVersion.
 */
public interface TransitionMetadata
{
    /**
     * Whether the parameter with the specified index is accessed in an exclusive way.
     * 
     * @param idx the parameter index
     * @return <code>true</code> if exclusive.
     */
    boolean isParameterExclusive(int idx);
    
    /**
     *  Lists all instantiated classes of this transition.
     */
    public Set<GalaxyClass> listInstantiatedClasses();
    
    /**
     * Returns the match scopes of this transition as pairs of index lists.
     */
    public List<Pair<List<Integer>, List<Integer>>> getMatchScopes();
    
    public int getPriority();

    public int getVersion();

    public String getName();
    
    public String getSubnet();
    
    /**
     * In ScriptTransition, ordered by parameter index.
     */
    public List<GalaxyClass> getParameterTypes();
    
    public Set<GalaxyClass> getInvolvedTypes();

    /**
     * In ScriptTransition, the sum of the five counts below, excluding local variables.
     */
    public int getTotalCommandCount();

    public int getLocalVariableCount();

    public int getMethodInvocationCount();

    public int getNewInstanceCount();

    public int getDeleteInstanceCount();

    public int getAssignValueCount();

    public int getReleaseMatchCount();
}
