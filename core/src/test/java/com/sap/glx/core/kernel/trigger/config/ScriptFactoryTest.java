package com.sap.glx.core.kernel.trigger.config;

import static org.junit.Assert.fail;

import org.junit.Test;

import com.sap.glx.deploy.api.DeployException;

public class ScriptFactoryTest {

    @Test
    public void integerLiteralOutOfRangeIsDeployException() {
        // 3000000000 lies above the 32-bit int maximum of 2147483647; it is tried as a call
        // argument and as an assignment, and each must be refused with DeployException.
        for (String command : new String[] { "x:m(3000000000);", "x:a=3000000000;" }) {
            try {
                ScriptFactory.parseCommand(null, null, command);
                fail("accepted " + command);
            } catch (DeployException expected) {
            }
        }
    }
}
