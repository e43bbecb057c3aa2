// Stand-in for the application server's cluster: the answer to a message its sender waits for.
// The runtime sends no such messages, so this stand-in has no content.
package com.sap.engine.frame.cluster.message;

public class MessageAnswer {
}
