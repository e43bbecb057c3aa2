// Stand-in for the application server's user management: technical (service) users.
package com.sap.security.api.srvUser;

import com.sap.security.api.IUser;
import com.sap.security.api.UMException;

public interface IServiceUserFactory {

	/** @throws com.sap.security.api.NoSuchUserException if there is no service user of that name */
	IUser getServiceUser(String name) throws UMException;

	/** @throws com.sap.security.api.DuplicateKeyException if a user of that name exists already */
	IUser createServiceUser(String name) throws UMException;
}
