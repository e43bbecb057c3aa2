// Stand-in for the modeling repository framework (in-memory core): an element as the framework holds it (the *Impl behind a wrapper).
package com.sap.tc.moin.repository.core;

import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public interface CorePartitionable extends RefBaseObject {
}
