// Stand-in for the application server's user management: plain users kept in memory. The
// logged-in user is the IUser among the principals of the Subject the code runs as
// (Subject.doAs).
package com.sap.security.api;

import com.sap.security.api.srvUser.IServiceUserFactory;

import java.io.Serializable;
import java.security.AccessController;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.Subject;

public final class UMFactory {

	private static final Map<String, IUser> SERVICE_USERS = new ConcurrentHashMap<String, IUser>();

	private static final IServiceUserFactory SERVICE_USER_FACTORY = new IServiceUserFactory() {

		public IUser getServiceUser(String name) throws UMException {
			IUser user = SERVICE_USERS.get(name);
			if (user == null) {
				throw new NoSuchUserException("No service user " + name);
			}
			return user;
		}

		public IUser createServiceUser(String name) throws UMException {
			IUser user = new User(name);
			if (SERVICE_USERS.putIfAbsent(name, user) != null) {
				throw new DuplicateKeyException("Service user " + name + " exists already");
			}
			return user;
		}
	};

	private static final ILogonAuthentication LOGON_AUTHENTICATOR = new ILogonAuthentication() {

		public IUser getLoggedInUser() {
			Subject subject = Subject.getSubject(AccessController.getContext());
			if (subject != null) {
				for (IUser user : subject.getPrincipals(IUser.class)) {
					return user;
				}
			}
			return null;
		}
	};

	private UMFactory() {
	}

	public static IServiceUserFactory getServiceUserFactory() {
		return SERVICE_USER_FACTORY;
	}

	public static ILogonAuthentication getLogonAuthenticator() {
		return LOGON_AUTHENTICATOR;
	}

	private static final class User implements IUser, Serializable {

		private static final long serialVersionUID = 1L;

		private final String name;

		User(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getUniqueID() {
			// The unique ID here is built from the name alone, whereas the application server's
			// user management also puts the data source into a user's unique ID.
			return "USER." + name;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof User && name.equals(((User) other).name);
		}

		@Override
		public int hashCode() {
			return name.hashCode();
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
