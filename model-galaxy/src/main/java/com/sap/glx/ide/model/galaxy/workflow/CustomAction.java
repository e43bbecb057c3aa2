/*
 * Typed view of an element that is both a DataObject and a View. It adds two ordered lists of
 * texts, action labels and action descriptions. Each list has its own boolean translatable flag,
 * read and written separately from the list.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.text.ScopeDataElementDescText;
import com.sap.glx.ide.model.galaxy.text.ScopeDataElementNameText;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.List;

/**
 * Metamodel class Galaxy.Workflow.CustomAction: instances are CustomActionImpl elements, seen through CustomActionWrapper.
 */
public interface CustomAction extends DataObject, View {

    /**
     * Descriptor for this class, keyed by a fixed identifier string and the
     * Galaxy/Workflow/CustomAction path.
     */
    public static final ClassDescriptor<RefClass, CustomAction> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, CustomAction>(
            "E4041B3465DA71192374FAA5A3800BDC6D0EFFD9",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "CustomAction"});

    /**
     * Returns a List with no setter, so changes go through the returned list.
     */
    List<ScopeDataElementNameText> getActionLabels() throws JmiException;
    /**
     * This flag is independent of the descriptions flag further down.
     */
    boolean isActionLabelsTranslatable() throws JmiException;
    void setActionLabelsTranslatable(boolean newValue) throws JmiException;
    /**
     * Description texts use the ScopeDataElementDescText type, while labels use the name text
     * type.
     */
    List<ScopeDataElementDescText> getActionDescriptions() throws JmiException;
    boolean isActionDescriptionsTranslatable() throws JmiException;
    void setActionDescriptionsTranslatable(boolean newValue) throws JmiException;
}
