/*
 * Declares the filter operator as an Operator that adds no features of its own; ConstantFilter
 * builds on it. Its Descriptors class only forwards the five inherited node descriptors to
 * Node.DESCRIPTORS, so changes to them show up here without an edit. CLASS_DESCRIPTOR identifies
 * the type by an id, the sap.com/glx/tnet namespace and the path Triggernet, Filter.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public interface Filter extends Operator {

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
    	public static final ClassDescriptor<RefClass,Filter> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass,Filter>("45EEA3DB45A12E0E3DF740A70F6897B521C8A418","sap.com/glx/tnet",new String[]{"Triggernet","Filter"});
}
