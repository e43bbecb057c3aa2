package com.sap.glx.core.kernel.api;

/**
 * Mixin for a locking exception.
 */
public interface LockingException
{
}
