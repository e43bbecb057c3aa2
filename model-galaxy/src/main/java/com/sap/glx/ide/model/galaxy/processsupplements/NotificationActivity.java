/*
 * Declares the typed view of a notification activity. It is an Activity that adds a subject and a
 * message body as text objects, plus an original subject and message body as plain strings, each
 * with a getter and a setter that may throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.processsupplements;

import com.sap.glx.ide.model.galaxy.text.NotificationMessageBodyText;
import com.sap.glx.ide.model.galaxy.text.NotificationSubjectText;
import com.sap.glx.ide.model.galaxy.workflow.Activity;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.ProcessSupplements.NotificationActivity: instances are NotificationActivityImpl elements, seen through NotificationActivityWrapper.
 */
public interface NotificationActivity extends Activity {

    /**
     * Identifies the class to the metamodel runtime by an id string, a namespace string and its
     * three-part qualified name.
     */
    public static final ClassDescriptor<RefClass, NotificationActivity> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, NotificationActivity>(
            "D9B9FF4CA5C35D1EF102219DBEA8A8D59402876B",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "ProcessSupplements", "NotificationActivity"});

    NotificationSubjectText getSubject() throws JmiException;
    void setSubject(NotificationSubjectText newValue) throws JmiException;
    NotificationMessageBodyText getMessageBody() throws JmiException;
    void setMessageBody(NotificationMessageBodyText newValue) throws JmiException;
    /**
     * The original values are plain strings, kept apart from the text objects returned by
     * getSubject and getMessageBody.
     */
    void setOriginalSubject(String originalSubject) throws JmiException;
    String getOriginalSubject() throws JmiException;
    void setOriginalMessageBody(String originalMessageBody) throws JmiException;
    String getOriginalMessageBody() throws JmiException;
}
