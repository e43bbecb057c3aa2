package com.sap.glx.core.dock.storage;

import com.sap.glx.core.kernel.control.ActivationUnit;
import com.sap.glx.core.util.concurrent.NamedLockManager;

import java.util.Map;

/**
 * Gives each StorageGroup its object map, the activation unit for its key, and a lock manager.
 */
public interface StorageFactory<K, V>
{
	public Map<K, V> create();
	
	public ActivationUnit activationUnit(K key);
	
	/**
	 * Returns the <code>NamedLockManager</code> used by <code>StorageGroup</code>s to 
	 * acquire exclusive locks.
	 * @return the <code>NamedLockManager</code>.
	 * @see NamedLockManager
	 */
	public NamedLockManager getNamedLockManager();
}
