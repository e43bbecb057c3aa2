// Stand-in for the application server's user management: who is logged on.
package com.sap.security.api;

public interface ILogonAuthentication {

	/** @return the user of the running code, or null if none is logged on */
	IUser getLoggedInUser();
}
