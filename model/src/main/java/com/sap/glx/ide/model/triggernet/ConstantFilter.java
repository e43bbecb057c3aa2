/*
 * Declares the model interface for a filter node that refers to a constant predicate, adding a
 * getter and a setter for that predicate to what Filter inherits. The nested Descriptors class
 * hands out metadata descriptors. The five inherited node features are returned straight from
 * Node.DESCRIPTORS, while the constantPredicate reference descriptor is built on first request and
 * kept. The single DESCRIPTORS instance and CLASS_DESCRIPTOR are the entry points for reflective
 * access.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.configuration.ConstantPredicate;
import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public interface ConstantFilter extends Filter {

    public static final class Descriptors {
    
    
        /**
         * Package-private constructor, so code outside this package reaches descriptors only
         * through DESCRIPTORS.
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
    
          	private ReferenceDescriptor<Reference,ConstantFilter,ConstantPredicate> __constantPredicate;
         	/**
         	 * Synchronized lazy creation means concurrent first calls still share one descriptor,
         	 * and later calls return the cached one. The descriptor names the reference by an id,
         	 * the sap.com/glx/tnet namespace and the path Triggernet, ConstantFilter,
         	 * constantPredicate.
         	 */
         	public synchronized ReferenceDescriptor<Reference,ConstantFilter,ConstantPredicate> CONSTANT_PREDICATE(){
            	if(__constantPredicate == null){
                	__constantPredicate = new ReferenceDescriptor<Reference,ConstantFilter,ConstantPredicate>("45EEA3DB8C217C87AAF147F539D781CF00001E20","sap.com/glx/tnet",new String[]{"Triggernet","ConstantFilter","constantPredicate"});
                }
                return __constantPredicate;
            }
     	}
    
    	public static final Descriptors DESCRIPTORS = new Descriptors();
    	/**
    	 * Identifies the ConstantFilter type itself, using the same namespace and a two-element
    	 * path.
    	 */
    	public static final ClassDescriptor<RefClass,ConstantFilter> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass,ConstantFilter>("45EEA3DBD4E7DE5897DA4743006699CC98A5D679","sap.com/glx/tnet",new String[]{"Triggernet","ConstantFilter"});
    	ConstantPredicate getConstantPredicate() throws JmiException;
    	void setConstantPredicate(ConstantPredicate constantPredicate) throws JmiException;

}
