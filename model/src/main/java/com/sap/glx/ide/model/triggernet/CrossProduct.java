/*
 * Declares the cross product operator as an Operator that adds no features of its own. Its
 * Descriptors class only forwards the five inherited node descriptors to Node.DESCRIPTORS, so
 * changes to those node features show up here without an edit. CLASS_DESCRIPTOR identifies the
 * type by an id, a namespace and the path Triggernet, CrossProduct. Join builds on this interface.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public interface CrossProduct extends Operator {

    public static final class Descriptors {
    
    
        /**
         * Package-private, so outside code uses the shared DESCRIPTORS constant.
         */
        Descriptors(){}
    
    
         	public AttributeDescriptor<Attribute,Node,String> NAME(){
            	return Node.DESCRIPTORS.NAME();
            }
    
         	public AttributeDescriptor<Attribute,Node,String> CUSTOM_CONFIGURATION(){
            	return Node.DESCRIPTORS.CUSTOM_CONFIGURATION();
            }
    
         	public ReferenceDescriptor<Reference,Node,Subnet> SUBNET(){
            	return Node.DESCRIPTORS.SUBNET();
            }
    
         	public ReferenceDescriptor<Reference,Node,java.util.List<Input>> INPUT_CHANNELS(){
            	return Node.DESCRIPTORS.INPUT_CHANNELS();
            }
    
         	public ReferenceDescriptor<Reference,Node,java.util.List<Output>> OUTPUT_CHANNELS(){
            	return Node.DESCRIPTORS.OUTPUT_CHANNELS();
            }
     	}
    
    	public static final Descriptors DESCRIPTORS = new Descriptors();
    	public static final ClassDescriptor<RefClass,CrossProduct> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass,CrossProduct>("45EEA3DB1075D2DFED8F46161FC7A5C6C919954F","sap.com/glx/tnet",new String[]{"Triggernet","CrossProduct"});
}
