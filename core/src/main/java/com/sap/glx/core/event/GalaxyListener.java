package com.sap.glx.core.event;

import java.util.EventListener;

/**
 * A common marker interface for event listener objects.
 */
public interface GalaxyListener extends EventListener
{

}
