// Stand-in for the service configuration model of the design-time tools: the reference from an
// automated activity to the service it calls (only the type is used).
package com.sap.ide.es.config.mc.model.mc.servicereferences;

import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface ServiceReference extends RefObject {
}
