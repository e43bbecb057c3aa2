/*
 * Declares a source node that refers to a GalaxyClass, with a getter and a setter for that link on
 * top of what Source inherits. Its Descriptors class forwards the five node features to
 * Node.DESCRIPTORS and lazily creates one reference descriptor for galaxyClass. CLASS_DESCRIPTOR
 * identifies the LocalSource type by an id, the sap.com/glx/tnet namespace and the path
 * Triggernet, LocalSource.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.classes.GalaxyClass;
import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public interface LocalSource extends Source {

    public static final class Descriptors {
    
    
        /**
         * Package-private, so outside code reaches descriptors through DESCRIPTORS.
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
    
          	private ReferenceDescriptor<Reference,LocalSource,GalaxyClass> __galaxyClass;
         	/**
         	 * Synchronized, so the null check and the creation happen together and every caller
         	 * gets the one cached descriptor for the path Triggernet, LocalSource, galaxyClass.
         	 */
         	public synchronized ReferenceDescriptor<Reference,LocalSource,GalaxyClass> GALAXY_CLASS(){
            	if(__galaxyClass == null){
                	__galaxyClass = new ReferenceDescriptor<Reference,LocalSource,GalaxyClass>("46A486055FC04FC0390911DCA12C001321CBD1B1","sap.com/glx/tnet",new String[]{"Triggernet","LocalSource","galaxyClass"});
                }
                return __galaxyClass;
            }
     	}
    
    	public static final Descriptors DESCRIPTORS = new Descriptors();
    	/**
    	 * Describes the LocalSource type as a whole, unlike GALAXY_CLASS, which describes one of
    	 * its references.
    	 */
    	public static final ClassDescriptor<RefClass,LocalSource> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass,LocalSource>("46A486055FC04FC1390911DCB5A4001321CBD1B1","sap.com/glx/tnet",new String[]{"Triggernet","LocalSource"});

    GalaxyClass getGalaxyClass() throws JmiException;
    void setGalaxyClass(GalaxyClass galaxyClass) throws JmiException;

}
