/*
 * Replays a BaseMock with one string attribute at index 0, then checks that the mocked
 * GalaxyObject returns the initial value and also reflects a later setAttributeValue.
 */
package com.sap.test.glx.core.internaladapter.correlation.mocks;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationConditionAttribute;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.test.glx.core.util.GalaxyAttributeValue;

import java.util.ArrayList;
import java.util.List;

import org.easymock.EasyMock;
import org.junit.Assert;
import org.junit.Test;

public class BaseMockTest {

    @Test
    public void testBasicAttributeHandling() throws TransitionException {

        BaseMock mock = new BaseMock("TestMe");
        List<GalaxyAttributeValue> attributes = new ArrayList<>();
        // Index 0 is the position read and written through the GalaxyObject below.
        attributes.add(new GalaxyAttributeValue(new CorrelationConditionAttribute(0, "attr", GalaxyType.STRING), "Bla"));
        mock.setGalaxyAttributes(attributes);

        mock.replay();

        GalaxyObject go = mock.getGalaxyObject();

        // A nice EasyMock mock returns default values for calls that were not expected, so this
        // test does not depend on what the ticket contains.
        Object value = go.getAttributeValue(0, EasyMock.createNiceMock(TransitionTicket.class));
        Assert.assertTrue(((String)value).equals("Bla"));

        // Reading the value back after setting it shows that the mocked object keeps state between
        // calls instead of returning a fixed value.
        go.setAttributeValue(0, "Blubb", EasyMock.createNiceMock(TransitionTicket.class));
        value = go.getAttributeValue(0, EasyMock.createNiceMock(TransitionTicket.class));
        Assert.assertTrue(((String)value).equals("Blubb"));

    }
}
