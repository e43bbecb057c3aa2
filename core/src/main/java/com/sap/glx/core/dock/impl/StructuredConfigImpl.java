package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.StructuredConfiguration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides structured configuration for an adapter.
 */
public class StructuredConfigImpl extends InternalStructuredConfiguration {

    /**
     * The arguments are filled in by position through %1$s and %2$s, so the text can be reordered
     * without changing callers.
     */
    private static final String VALUE_MESSAGE_CONFIGURATION_DATA_LOSS = "Attempt to overwrite existing adapter configuration for \'%1$s\' with following data: \'%2$s\'";

	/** Configuration properties of this node */
	private final Map<String, String> properties;
	/** All children nodes of this branch */
	private final Map<String, StructuredConfiguration> subs;

	public StructuredConfigImpl()
	{
		this( new HashMap<String, String>());
	}

	/**
	 * The map is kept as given, not copied, so later writes to this node go into the caller's map.
	 */
	StructuredConfigImpl(Map<String, String> properties)
	{
		this.properties = properties;
		this.subs = new HashMap<String, StructuredConfiguration>(); 
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public StructuredConfiguration getSubStructure(String key){
		return subs.get(key);
	}

	@Override
	public void addSubStructure(String name, InternalStructuredConfiguration sub) {
		subs.put(name, sub);
	}

	public Set<String> getSubStructureKeys() {
		return subs.keySet();
	}

	/**
	 * This method adds a new config property to the given branch. Branches along the path
	 * that don't exist yet are created.
	 * 
	 * @param configPath
	 *            names of the nested branches leading to the target branch
	 * @param configKey
	 * @param configValue
	 */
	public void addConfigValue(List<String> configPath, String configKey, String configValue) {
		// Walks down the path and creates any missing branch. With an empty path the value lands
		// in this node. Example: ["a","b"] creates a, then b under a.
		StructuredConfigImpl conf = this;
		
		for(int i = 0; i < configPath.size(); i++) {
			// Every existing branch on the path must be a StructuredConfigImpl, because other
			// subtypes fail this cast.
			StructuredConfigImpl subConf = (StructuredConfigImpl)conf.getSubStructure(configPath.get(i));
			if(null == subConf) {
				subConf = new StructuredConfigImpl();
				conf.subs.put(configPath.get(i), subConf);
			}
			conf = subConf;
		}

		/* null values are not stored */
		if(null != configValue) {
			conf.properties.put(configKey, configValue);
		}
	}

	@Override
	public String toString()
	{
		return toString("");
	}

	public String toString(String prefix)
	{
		StringBuilder sb = new StringBuilder();
		// Child branches are printed before this node's own properties. Order within each group
		// follows HashMap iteration. Example: child "a" holding x=1, printed from the root, gives
		// ",a,x=1".
		for(Iterator<String> iter = getSubStructureKeys().iterator(); iter.hasNext();){
			String name = iter.next();
			StructuredConfiguration next = getSubStructure(name);
			sb.append(next.toString(prefix + "," + name));
		}
		for(Iterator<String> pIter = this.properties.keySet().iterator(); pIter.hasNext();){
			String key = pIter.next();
			String value = this.properties.get(key);
			sb.append(prefix)
			  .append(",")
			  .append(key)
			  .append("=")
			  .append(value)
			  .append("\n");
		}
		return sb.toString();
	}


	@Override
	protected InternalStructuredConfiguration createNewInstance(Map<String, String> properties) {
		// Passes the map through without copying it.
		return new StructuredConfigImpl(properties);
	}


}
