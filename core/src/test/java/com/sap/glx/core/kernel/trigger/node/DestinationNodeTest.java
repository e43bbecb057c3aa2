/*
 * Checks that a destination node configured with Benchmarking renders a configuration that a fresh
 * node accepts and renders identically, so rendering and configuring round-trip.
 */
package com.sap.glx.core.kernel.trigger.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class DestinationNodeTest {

    @Test
    public void renderedBenchmarkingConfigurationConfiguresAgain() {
        DestinationNode node = new DestinationNode();
        assertTrue(node.configure(Collections.singletonList("Benchmarking")));
        String rendered = node.renderConfiguration();

        DestinationNode reloaded = new DestinationNode();
        assertTrue(reloaded.configure(Collections.singletonList(rendered)));
        assertEquals(rendered, reloaded.renderConfiguration());
    }
}
