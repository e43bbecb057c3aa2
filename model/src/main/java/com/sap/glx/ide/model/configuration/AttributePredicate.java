/*
 * Describes a predicate model element that holds a collection of AttributeTerm objects through a
 * read-only reference. Its metadata descriptors live in the static DESCRIPTORS object, and
 * CLASS_DESCRIPTOR identifies the class.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

public interface AttributePredicate extends RefObject {
    /**
     * One shared descriptor holder; its constructor is visible only inside this package.
     */
    public static final Descriptors DESCRIPTORS = new Descriptors();
    public static final ClassDescriptor<RefClass, AttributePredicate> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, AttributePredicate>( "45EEA3DB1BBF2107F300411A186AA5962440F55D", "sap.com/glx/tnet", new String[] { "Configuration", "AttributePredicate" } );
    

    /**
     * Declared as a getter only, with no setter.
     */
    public Collection<AttributeTerm> getAttributeTerm() throws JmiException;

    public static final class Descriptors {
        private ReferenceDescriptor<Reference, AttributePredicate, Collection<AttributeTerm>> __attributeTerm;

        Descriptors() {
        }

            
        /**
         * Builds the reference descriptor on the first call and returns the cached instance
         * afterwards. The method is synchronized so concurrent first calls yield a single object.
         */
        public synchronized ReferenceDescriptor<Reference, AttributePredicate, Collection<AttributeTerm>> ATTRIBUTE_TERM() {
            if( __attributeTerm == null ) {
                __attributeTerm = new ReferenceDescriptor<Reference, AttributePredicate, Collection<AttributeTerm>>( "45EEA3DBF044F555FACF40A009248ACC097B7858", "sap.com/glx/tnet", new String[] { "Configuration", "AttributePredicate", "attributeTerm" } );
            }
            
            return __attributeTerm;
        }

    }
}
