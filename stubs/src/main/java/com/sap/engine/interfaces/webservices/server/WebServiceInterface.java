// Stand-in for the application server's web services container interface; the runtime only
// holds it for others to fetch and calls none of its members.
package com.sap.engine.interfaces.webservices.server;

public interface WebServiceInterface {
}
