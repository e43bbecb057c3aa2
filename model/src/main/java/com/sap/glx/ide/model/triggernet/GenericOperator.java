/*
 * Declares an operator configured by a list of string parameters and an implementation class name.
 * Its Descriptors class forwards the five node features to Node.DESCRIPTORS and lazily builds two
 * attribute descriptors of its own, one for parameters and one for implementationClass. Each of
 * these is cached after the first synchronized call. Only the implementation class has a setter
 * here; the parameters are exposed through a list getter alone.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public interface GenericOperator extends Operator {

    public static final class Descriptors {
    
    
        Descriptors(){}
    
    
         	public AttributeDescriptor<Attribute,Node,String> NAME(){
            	return Node.DESCRIPTORS.NAME();
            }
    
         	public AttributeDescriptor<Attribute,Node,String> CUSTOM_CONFIGURATION(){
            	return Node.DESCRIPTORS.CUSTOM_CONFIGURATION();
            }
    
          	/**
          	 * Cached descriptor for the list-valued parameters attribute; it stays null until
          	 * PARAMETERS() first runs.
          	 */
          	private AttributeDescriptor<Attribute,GenericOperator,java.util.List<String>> __parameters;
         	/**
         	 * Synchronized, so concurrent first calls do not create two descriptors. The value
         	 * type is a List of String, which matches getParameters.
         	 */
         	public synchronized AttributeDescriptor<Attribute,GenericOperator,java.util.List<String>> PARAMETERS(){
            	if(__parameters == null){
                	__parameters = new AttributeDescriptor<Attribute,GenericOperator,java.util.List<String>>("45EEA3DBF62B77A6C5974D4E3C5EA576F2B1D019","sap.com/glx/tnet",new String[]{"Triggernet","GenericOperator","parameters"});
                }
                return __parameters;
            }
    
          	private AttributeDescriptor<Attribute,GenericOperator,String> __implementationClass;
         	/**
         	 * Follows the same lazy, synchronized pattern as PARAMETERS, with a single String as
         	 * the value type.
         	 */
         	public synchronized AttributeDescriptor<Attribute,GenericOperator,String> IMPLEMENTATION_CLASS(){
            	if(__implementationClass == null){
                	__implementationClass = new AttributeDescriptor<Attribute,GenericOperator,String>("45EEA3DBBFA755350A2B46F92C70D9D3A325E382","sap.com/glx/tnet",new String[]{"Triggernet","GenericOperator","implementationClass"});
                }
                return __implementationClass;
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
    	public static final ClassDescriptor<RefClass,GenericOperator> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass,GenericOperator>("45EEA3DB9737A931847F4A292D899581A518D99F","sap.com/glx/tnet",new String[]{"Triggernet","GenericOperator"});

    /**
     * No setter is declared for parameters, only this list getter.
     */
    java.util.List<String> getParameters() throws JmiException;

    String getImplementationClass() throws JmiException;
    void setImplementationClass(String implementationClass) throws JmiException;

}
