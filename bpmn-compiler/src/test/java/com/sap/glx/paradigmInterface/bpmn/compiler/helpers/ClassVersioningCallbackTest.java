/*
 * Checks that ClassVersioningCallback puts a version identifier into a galaxy class name only
 * once, even when it is asked twice. A CoreSession with the classes package registered supplies
 * the GalaxyClass through a connection, and the test then reads the resulting name back.
 */
package com.sap.glx.paradigmInterface.bpmn.compiler.helpers;

import static org.junit.Assert.assertEquals;

import com.sap.glx.ide.model.classes.ClassesPackage;
import com.sap.glx.ide.model.classes.GalaxyClass;
import com.sap.glx.ide.model.classes.__impl.ClassesPackageImpl;
import com.sap.tc.moin.repository.core.CoreSession;

import org.junit.Test;

public class ClassVersioningCallbackTest {

    /** The class name takes the version identifier once. */
    @Test
    public void versionsAClassNameOnce() {
        CoreSession session = new CoreSession();
        session.registerPackage(ClassesPackageImpl.class);
        ClassesPackage classes = session.createConnection().getPackage(ClassesPackage.PACKAGE_DESCRIPTOR);
        GalaxyClass order = (GalaxyClass) classes.getGalaxyClass().refCreateInstance();
        order.setName("Order");

        ClassVersioningCallback callback = new ClassVersioningCallback(order);
        callback.incorporateVersionIdentifier("v2");
        // The second call with the same identifier must leave the name as it is, so the expected
        // result is Order_v2 and not Order_v2_v2.
        callback.incorporateVersionIdentifier("v2");

        assertEquals("Order_v2", order.getName());
    }
}
