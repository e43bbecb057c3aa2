/*
 * Declares typed access to the association between a Switch and a SwitchPredicate, built on
 * RefAssociation, with single-valued navigation both ways. It mirrors the switchPredicate
 * reference that Switch declares.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.configuration.SwitchPredicate;

public interface SwitchesUpdatesUsing extends com.sap.tc.moin.repository.mmi.reflect.RefAssociation {

    /**
     * The name path ends in switchesUpdatesUsing with a lowercase first letter, so any lookup by
     * that name must use this spelling.
     */
    public static final com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<SwitchesUpdatesUsing> ASSOCIATION_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<>(
            "45EEA3DB7E6AD1FDEF764B2632B39B8CE3C62794",
            "sap.com/glx/tnet",
            new String[] {"Triggernet", "switchesUpdatesUsing"});

    /**
     * The parameter is named _switch because switch is a Java keyword; the SwitchPredicate comes
     * first.
     */
    boolean exists(SwitchPredicate switchPredicate, Switch _switch)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    SwitchPredicate getSwitchPredicate(Switch _switch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    Switch getSwitch(SwitchPredicate switchPredicate) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    boolean add(SwitchPredicate switchPredicate, Switch _switch)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    boolean remove(SwitchPredicate switchPredicate, Switch _switch)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
