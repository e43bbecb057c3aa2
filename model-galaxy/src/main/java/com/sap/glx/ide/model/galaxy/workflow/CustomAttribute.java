/*
 * A View subtype holding an ordered list of attribute label texts and a boolean flag that marks
 * those labels as translatable.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.text.ScopeDataElementNameText;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.List;

/**
 * Metamodel class Galaxy.Workflow.CustomAttribute: instances are CustomAttributeImpl elements, seen through CustomAttributeWrapper.
 */
public interface CustomAttribute extends View {

    /**
     * Descriptor for this class, keyed by a fixed identifier string and the
     * Galaxy/Workflow/CustomAttribute path.
     */
    public static final ClassDescriptor<RefClass, CustomAttribute> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, CustomAttribute>(
            "50240CCAF5FCB29FAE6D6FF6F45756165D96AE80",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "CustomAttribute"});

    /**
     * Flag read and written separately from the label list.
     */
    boolean isAttributeLabelsTranslatable() throws JmiException;
    void setAttributeLabelsTranslatable(boolean newValue) throws JmiException;
    /**
     * Returns a List with no setter, so changes go through the returned list.
     */
    List<ScopeDataElementNameText> getAttributeLabels() throws JmiException;
}
