// Stand-in for the modeling repository framework (in-memory core): evaluation of operation bodies written in OCL. The stand-in
// has no OCL engine: the host registers, per operation name, the Java body that computes it.
package com.sap.tc.moin.repository.core;

import com.sap.tc.moin.repository.exception.MoinBaseException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OclService {

    /** The body of one OCL-defined operation. */
    public interface BodyExpression {
        Object evaluate(CoreConnection connection, CorePartitionable self, Map<String, Object> parameters) throws MoinBaseException;
    }

    private final Map<String, BodyExpression> bodies = new ConcurrentHashMap<String, BodyExpression>();

    public void registerBodyExpression(String operationName, BodyExpression body) {
        bodies.put(operationName, body);
    }

    @SuppressWarnings("unchecked")
    public Object evaluateOclBodyExpression(CoreConnection connection, String operationName, CorePartitionable self, Map parameters)
            throws MoinBaseException {
        BodyExpression body = bodies.get(operationName);
        if (body == null) {
            throw new MoinBaseException("no body registered for OCL operation " + operationName);
        }
        return body.evaluate(connection, self, parameters);
    }
}
