/*
 * Immutable pair of a hash string and a user name, set once by the constructor and read back
 * through the GalaxyLoginData getters.
 */
package com.sap.glx.core.login;

import com.sap.glx.core.login.api.GalaxyLoginData;

public class GalaxyLoginDataImpl implements GalaxyLoginData {
	
	private String userName;
	private String hashAsString;

	public GalaxyLoginDataImpl(String hashAsString, String userName) {
		this.hashAsString = hashAsString;
		this.userName = userName;
	}

	public String getHashAsString() {
		return hashAsString;
	}

	public String getUserName() {
		return userName;
	}

}
