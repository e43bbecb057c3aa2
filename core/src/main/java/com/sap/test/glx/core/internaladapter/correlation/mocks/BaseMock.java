/*
 * Holds a class name, a network id and an ordered list of attribute values, and replay() turns
 * them into a mocked GalaxyClass and GalaxyObject through GalaxyMocks. Call the setters before
 * replay(). getGalaxyClass and getGalaxyObject return null until replay() has run. Calling
 * replay() again rebuilds both mocks from the current state.
 */
package com.sap.test.glx.core.internaladapter.correlation.mocks;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.internaladapter.correlation.configuration.GalaxyAttributeDefinition;
import com.sap.guid.GUID;
import com.sap.test.glx.core.util.GalaxyAttributeValue;
import com.sap.test.glx.core.util.GalaxyMocks;

import java.util.ArrayList;
import java.util.List;

public class BaseMock {

    private String networkId;

    private GalaxyClass galaxyClass;
    private GalaxyObject galaxyObject;

    private String className;

    private final List<GalaxyAttributeValue> attributes = new ArrayList<>();

    public BaseMock(String className) {
        // Each instance starts with its own fresh GUID hex string, so two mocks with the same
        // class name get different mocked class names unless setNetworkId overrides this.
        this.networkId = new GUID().toHexString();
        this.className = className;
    }

    public void setGalaxyAttributes(List<GalaxyAttributeValue> galaxyAttributes) {
        // Replaces the stored values rather than adding to them, and copies the entries so that
        // later changes to the caller's list do not reach this mock.
        this.attributes.clear();
        this.attributes.addAll(galaxyAttributes);
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void replay() {

        // One definition is taken from each value, in list order, so the mocked class sees the
        // attributes in the same order as the object.
        List<GalaxyAttributeDefinition> attributeDefinitions = new ArrayList<>();
        for(GalaxyAttributeValue goValue : attributes) {
            attributeDefinitions.add(goValue.getGalaxyAttributeDefinition());
        }

        // The mocked class name joins the class name and network id with an underscore, so
        // "CorrelationKey" and "abc" give "CorrelationKey_abc".
        galaxyClass = GalaxyMocks.mockGalaxyClass(this.className + "_" + this.networkId,
                CorrelationMocks.CORRELATION_ADAPTER_NAME, networkId, attributeDefinitions);

        galaxyObject = GalaxyMocks.mockGalaxyObject(galaxyClass, attributes);

    }

    public List<GalaxyAttributeValue> getGalaxyAttributes() {
        return new ArrayList<>(attributes);
    }

    public GalaxyClass getGalaxyClass() {
        return galaxyClass;
    }

    public GalaxyObject getGalaxyObject() {
        return galaxyObject;
    }

}
