/*
 * Checks that a union node configured with the order "1/0" swaps the two objects of an enriched
 * update when it turns it into a regular update. The dock objects are dynamic proxies that answer
 * compareTo, equals, hashCode and toString from a name and return null for any other method.
 */
package com.sap.glx.core.kernel.trigger.node;

import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;

import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.OutputChannel;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;

public class UnionNodeTest {

    /**
     * equals is identity, so assertSame and equals agree; compareTo compares this name with the
     * other object's toString.
     */
    private static DockObject object(final String name) {
        return (DockObject) Proxy.newProxyInstance(UnionNodeTest.class.getClassLoader(), new Class<?>[] { DockObject.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("compareTo")) return name.compareTo(args[0].toString());
                        if (m.getName().equals("equals")) return proxy == args[0];
                        if (m.getName().equals("hashCode")) return name.hashCode();
                        if (m.getName().equals("toString")) return name;
                        return null;
                    }
                });
    }

    @Test
    public void configuredOrderIsApplied() {
        UnionNode node = new UnionNode();
        // With "1/0" the result takes input position 1 first and position 0 second, which is why b
        // is expected at 0 and a at 1.
        node.configure(Collections.singletonList("1/0"));
        node.out = new OutputChannel[1];
        DockObject a = object("a");
        DockObject b = object("b");
        UnionNode.EnrichedUpdate combined = node.new EnrichedUpdate(new Update(null,
                new Tuple<Image>(new Object[] { a, b }), new Tuple<DockObject>(new Object[] { a, b }), null));

        Update result = combined.asRegularUpdate();
        // The input held a then b, so seeing b first proves the configured order was applied
        // rather than the input order.
        assertSame(b, result.getObject(0));
        assertSame(a, result.getObject(1));
    }
}
