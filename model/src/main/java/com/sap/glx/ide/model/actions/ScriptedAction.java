/*
 * Declares the ScriptedAction subtype of Action, which adds a string scriptText attribute to the
 * inherited priority. Its Descriptors holder forwards PRIORITY() to Action.DESCRIPTORS, so both
 * subtypes and Action share one priority descriptor instance, and it builds the scriptText
 * descriptor lazily on first request.
 */
package com.sap.glx.ide.model.actions;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public interface ScriptedAction extends Action {

    public String getScriptText() throws JmiException;
    public void setScriptText(String newValue) throws JmiException;

    public final static ClassDescriptor<RefClass, ScriptedAction> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ScriptedAction>("45EEA3DB1ACF80FA697E4662074BFAE7B3B285BD", "sap.com/glx/tnet", new String[] { "Actions", "ScriptedAction" });

    public final static Descriptors DESCRIPTORS = new Descriptors();

    static final class Descriptors {

        Descriptors() {
        }

        /**
         * Returns a descriptor typed on Action rather than ScriptedAction, because the priority
         * attribute belongs to Action.
         */
        public AttributeDescriptor<Attribute, Action, Integer> PRIORITY() {
            return Action.DESCRIPTORS.PRIORITY();
        }

        private AttributeDescriptor<Attribute, ScriptedAction, String> __scriptText;

        /**
         * Synchronized lazy creation: the first caller builds the descriptor and every later
         * caller gets that same object.
         */
        public synchronized AttributeDescriptor<Attribute, ScriptedAction, String> SCRIPT_TEXT() {
            if (__scriptText == null) {
                __scriptText = new AttributeDescriptor<Attribute, ScriptedAction, String>("45EEA3DB3FE293CA90024E341D1ED338E1EC4369", "sap.com/glx/tnet", new String[] { "Actions", "ScriptedAction", "scriptText" });
            }
            return __scriptText;
        }

    }

}
