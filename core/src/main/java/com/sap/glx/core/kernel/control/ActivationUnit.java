/*
 * Unit of activation, ordered by comparison with other units: it is activated and deactivated
 * within a transition ticket (deactivation may throw), reports whether it is active and its type,
 * and can be reset, locked with or without priority, put to slumber and woken up.
 */
package com.sap.glx.core.kernel.control;

import com.sap.glx.core.dock.storage.impl.ActivationUnitType;
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.concurrent.locks.Lock;

public interface ActivationUnit extends Comparable<ActivationUnit> {

    void activate(final TransitionTicket txTicket);

    void deactivate(final TransitionTicket txTicket) throws ActivationException;

    boolean isActive();

    ActivationUnitType getType();

    void reset();

    Lock lock(final boolean prioritize);

    void slumber();

    void wakeup();

}
