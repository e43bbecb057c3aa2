// Stand-in for the CORBA module's javax.rmi.PortableRemoteObject, which Java 11 and later no
// longer ship: unexporting hands on to java.rmi's UnicastRemoteObject.
package javax.rmi;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;

public class PortableRemoteObject {

	protected PortableRemoteObject() {
	}

	/** Stops the object from taking remote calls; an object never exported throws NoSuchObjectException. */
	public static void unexportObject(Remote obj) throws NoSuchObjectException {
		UnicastRemoteObject.unexportObject(obj, true);
	}
}
