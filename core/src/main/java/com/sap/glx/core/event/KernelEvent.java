package com.sap.glx.core.event;

/**
 * Any event object that belongs to the transition kernel.
 * 
 */
abstract public class KernelEvent extends GalaxyEvent
{
}
