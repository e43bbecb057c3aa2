/*
 * Function subtype that adds no attributes or operations of its own; only its descriptor sets it
 * apart.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Rule.RulesetFunction: instances are RulesetFunctionImpl elements, seen through RulesetFunctionWrapper.
 */
public interface RulesetFunction extends Function {

    /**
     * Name path Galaxy, Rule, RulesetFunction under the "sap.com/glx/ide" string.
     */
    public static final ClassDescriptor<RefClass, RulesetFunction> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, RulesetFunction>(
            "B0D96BF2B29BF4EC2DBBD1041CB4515927099CD1",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "RulesetFunction"});

}
