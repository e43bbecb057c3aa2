/*
 * Declares the HardwiredAction subtype of Action, which adds a string className attribute to the
 * inherited priority. Its Descriptors holder forwards PRIORITY() to Action.DESCRIPTORS, so both
 * types share one priority descriptor instance, and it builds the className descriptor lazily on
 * first request.
 */
package com.sap.glx.ide.model.actions;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public interface HardwiredAction extends Action {

    public String getClassName() throws JmiException;
    public void setClassName(String newValue) throws JmiException;

    public final static ClassDescriptor<RefClass, HardwiredAction> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, HardwiredAction>("45EEA3DB7C4689A00F8B40A80916FCE4D35991FB", "sap.com/glx/tnet", new String[] { "Actions", "HardwiredAction" });

    public final static Descriptors DESCRIPTORS = new Descriptors();

    static final class Descriptors {

        Descriptors() {
        }

        /**
         * Returns a descriptor typed on Action rather than HardwiredAction, because the priority
         * attribute belongs to Action.
         */
        public AttributeDescriptor<Attribute, Action, Integer> PRIORITY() {
            return Action.DESCRIPTORS.PRIORITY();
        }

        private AttributeDescriptor<Attribute, HardwiredAction, String> __className;

        /**
         * Synchronized lazy creation: the first caller builds the descriptor and every later
         * caller gets that same object.
         */
        public synchronized AttributeDescriptor<Attribute, HardwiredAction, String> CLASS_NAME() {
            if (__className == null) {
                __className = new AttributeDescriptor<Attribute, HardwiredAction, String>("45EEA3DBD35ED870FA6143E33370D2809A2CA45B", "sap.com/glx/tnet", new String[] { "Actions", "HardwiredAction", "className" });
            }
            return __className;
        }

    }

}
