// Stand-in for the mapping tool's design-time model (com.sap.mapping.dtmodel): the context objects
// a mapping may read (source) and write (target).
package com.sap.mapping.dtmodel.mapping;

public class MappingContext {

    private final IContextObject[] sourceContext;
    private final IContextObject[] targetContext;

    public MappingContext(IContextObject[] sourceContext, IContextObject[] targetContext) {
        this.sourceContext = sourceContext;
        this.targetContext = targetContext;
    }

    public IContextObject[] getSourceContext() {
        return sourceContext;
    }

    public IContextObject[] getTargetContext() {
        return targetContext;
    }
}
