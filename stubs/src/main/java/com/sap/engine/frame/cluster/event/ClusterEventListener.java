// Stand-in for the application server's cluster: hears of nodes joining, leaving and changing
// state.
package com.sap.engine.frame.cluster.event;

import com.sap.engine.frame.cluster.ClusterElement;

public interface ClusterEventListener {

	void elementJoin(ClusterElement element);

	void elementLoss(ClusterElement element);

	void elementStateChanged(ClusterElement element, byte oldState);
}
