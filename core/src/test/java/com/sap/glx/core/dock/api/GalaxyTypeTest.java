package com.sap.glx.core.dock.api;

import static org.junit.Assert.fail;

import com.sap.glx.deploy.api.DeployException;

import org.junit.Test;

public class GalaxyTypeTest {

	/** A filter constant with a malformed identity is a deploy error, not a null constant. */
	@Test
	public void malformedIdentityConstantIsADeployError() {
		try {
			GalaxyType.createTypeCompatibleValue("IDENTITY:not-an-id");
			fail("a malformed identity was accepted");
		} catch (DeployException expected) {
		}
	}
}
