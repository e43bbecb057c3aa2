package com.sap.glx.core.kernel.trigger;

/**
 * An attribute in an input event or input message.
 */
public class AttributeReference {
    /**
     * What input it is.
     */
    public final int inputChannel;

    /**
     * Which parameter
     */
    public final int parameter;

    /**
     * Which attribute in that parameter
     */
    public final int attribute;

    /**
     * The indices are stored as given, with no range check.
     */
    public AttributeReference(int inputChannel, int parameter, int attribute) {
        this.inputChannel = inputChannel;
        this.parameter = parameter;
        this.attribute = attribute;
    }

    public String toString() {
        // For example, channel 2, parameter 0 and attribute 5 give "2/0/5".
        return inputChannel + "/" + parameter + "/" + attribute;
    }

    public int getInputChannel() {
        return inputChannel;
    }
    public int getParameter() {
        return parameter;
    }
}
