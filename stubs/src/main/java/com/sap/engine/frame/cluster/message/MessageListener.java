// Stand-in for the application server's cluster: receives the messages other nodes send.
package com.sap.engine.frame.cluster.message;

public interface MessageListener {

	void receive(int clusterId, int messageType, byte[] body, int offset, int length);

	/** Receives a message whose sender waits for the answer. */
	MessageAnswer receiveWait(int clusterId, int messageType, byte[] body, int offset, int length) throws Exception;
}
