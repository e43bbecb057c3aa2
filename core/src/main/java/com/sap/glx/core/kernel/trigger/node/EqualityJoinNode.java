/*
 * Abstract subtype of JoinNode that adds no members of its own.
 */
package com.sap.glx.core.kernel.trigger.node;

public abstract class EqualityJoinNode extends JoinNode {

}
