/*
 * Declares a model object for an input channel that points back to the Node owning it. Unlike the
 * operator interfaces, it extends RefObject directly, so its Descriptors class holds only the
 * lazily created owner reference descriptor. CLASS_DESCRIPTOR names the type by an id, a namespace
 * and the path Triggernet, Input.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface Input extends RefObject {

    public static final class Descriptors {
    
    
        Descriptors(){}
    
    
          	private ReferenceDescriptor<Reference,Input,Node> __owner;
         	/**
         	 * Built on the first synchronized call and reused afterwards.
         	 */
         	public synchronized ReferenceDescriptor<Reference,Input,Node> OWNER(){
            	if(__owner == null){
                	__owner = new ReferenceDescriptor<Reference,Input,Node>("45EEA3DBCFD6EFE839384C54040686B4AC3A7E2E","sap.com/glx/tnet",new String[]{"Triggernet","Input","owner"});
                }
                return __owner;
            }
     	}
    
    	public static final Descriptors DESCRIPTORS = new Descriptors();
    	public static final ClassDescriptor<RefClass,Input> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass,Input>("45EEA3DBC656917D25284D670CDAFA60D7354991","sap.com/glx/tnet",new String[]{"Triggernet","Input"});

    Node getOwner() throws JmiException;
    void setOwner(Node owner) throws JmiException;

}
