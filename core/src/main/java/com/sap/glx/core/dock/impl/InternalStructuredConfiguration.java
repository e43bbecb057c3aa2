/*
 * Builds a filtered copy of a tree of configuration nodes, keeping or dropping each sub-structure
 * by how it matches a set of pinning rules. The public filterConfiguration copies the root
 * properties into a fresh instance from createNewInstance and starts a recursive walk. For each
 * child the walk asks ConfigurationPinningRules.checkMatch about the path of node names from the
 * root and the child's properties, then adds kept children with addSubStructure. negateResult
 * flips which nodes survive.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class InternalStructuredConfiguration implements StructuredConfiguration {

    /**
     * Implementation of the filter method.
     */
    public InternalStructuredConfiguration filterConfiguration(ConfigurationPinningRules.Filter[] filterRules, boolean negateResult) {
        if(null == filterRules || filterRules.length < 1) {
            // With no rules nothing matches: a negated filter keeps everything, so this object
            // itself is returned, while a normal one gets an empty configuration.
            return negateResult ? this : new StructuredConfigImpl();
        }
        
        InternalStructuredConfiguration filteredConfiguration = this.createNewInstance( (Map<String, String>) ( new HashMap<String, String>( this.getProperties() ) ).clone() );

        ArrayList<String> configPath = new ArrayList<String>();
        
        filterConfiguration(this, filteredConfiguration, configPath, filterRules, negateResult);
        
        return filteredConfiguration;
    }

    protected abstract void addSubStructure(String nodeName, InternalStructuredConfiguration subStructure);
    
    protected abstract InternalStructuredConfiguration createNewInstance(Map<String, String> properties);
    
    private void filterConfiguration(InternalStructuredConfiguration originalParentConf, InternalStructuredConfiguration filteredParentConf, List<String> configPath, ConfigurationPinningRules.Filter[] filterRules, boolean negateResult) {
        
        int level = configPath.size();
        // Reserves this depth's slot in the shared path; each child overwrites it, and the slot is
        // removed at the end so the caller's path is unchanged.
        configPath.add(level, null);
        
        for(String nodeName : originalParentConf.getSubStructureKeys()) {
            configPath.set(level, nodeName);
            InternalStructuredConfiguration originalSubStructure = (InternalStructuredConfiguration) originalParentConf.getSubStructure(nodeName);
            ConfigurationPinningRules.MatchLevel matchLevel = ConfigurationPinningRules.checkMatch(filterRules, configPath, originalSubStructure.getProperties() );
            // Unmatched nodes survive only in a negated filter, fully matched ones only in a
            // normal one, and both are added as the original sub-structure objects.
            if( matchLevel == ConfigurationPinningRules.MatchLevel.NO_MATCH ) {
                if(negateResult) {
                    filteredParentConf.addSubStructure(nodeName, (InternalStructuredConfiguration) originalSubStructure);
                } else {
                    continue;
                }
            } else if (matchLevel == ConfigurationPinningRules.MatchLevel.PARTIAL_MATCH) {
                InternalStructuredConfiguration filteredNode = null;
                if(!negateResult) {
                    filteredNode = createNewInstance( originalSubStructure.getProperties() );
                } else {
                    // negated result: the node's own properties are left out
                    filteredNode = createNewInstance( new HashMap<String, String>() );
                }
                filterConfiguration(originalSubStructure, filteredNode, configPath, filterRules, negateResult);
                // A partly matched node left with neither properties nor children is dropped; for
                // example, in a negated filter a node whose only child fully matches ends up empty
                // and is left out.
                if( (filteredNode.getProperties().size() <= 0 ) && ( filteredNode.getSubStructureKeys().size() <= 0) ) {
                    continue;
                }
                filteredParentConf.addSubStructure(nodeName, filteredNode);
            } else if (matchLevel == ConfigurationPinningRules.MatchLevel.FULL_MATCH) {
                if(!negateResult) {
                    filteredParentConf.addSubStructure(nodeName, originalSubStructure);
                } else {
                    continue;
                }
            }
        }
        configPath.remove(configPath.size()-1);
    }
}
