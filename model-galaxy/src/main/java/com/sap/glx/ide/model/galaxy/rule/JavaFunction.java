/*
 * Function subtype whose only own attribute is a class name, held as a string and read and written
 * through a getter and setter that can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Rule.JavaFunction: instances are JavaFunctionImpl elements, seen through JavaFunctionWrapper.
 */
public interface JavaFunction extends Function {

    public static final ClassDescriptor<RefClass, JavaFunction> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, JavaFunction>(
            "B9F2B36C799ED533801D286DE1BEA74763C8F458",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "JavaFunction"});

    /**
     * Plain string attribute; nothing in this interface checks that it names a loadable class.
     */
    String getClassName() throws JmiException;
    void setClassName(String className) throws JmiException;
}
