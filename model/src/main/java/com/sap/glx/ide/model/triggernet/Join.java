/*
 * Declares a join operator: a cross product that also refers to a JoinPredicate, reached through
 * getJoinPredicate and setJoinPredicate. Its Descriptors class forwards the five inherited node
 * features to Node.DESCRIPTORS and adds one lazily created reference descriptor for joinPredicate.
 * CLASS_DESCRIPTOR identifies the type by an id, the sap.com/glx/tnet namespace and the path
 * Triggernet, Join.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.configuration.JoinPredicate;
import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public interface Join extends CrossProduct {

    public static final class Descriptors {
    
    
        /**
         * Package-private, so outside code uses the shared DESCRIPTORS instance.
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
    
          	private ReferenceDescriptor<Reference,Join,JoinPredicate> __joinPredicate;
         	/**
         	 * A synchronized check-then-create keeps a single descriptor even when several threads
         	 * request it first. Its path is Triggernet, Join, joinPredicate.
         	 */
         	public synchronized ReferenceDescriptor<Reference,Join,JoinPredicate> JOIN_PREDICATE(){
            	if(__joinPredicate == null){
                	__joinPredicate = new ReferenceDescriptor<Reference,Join,JoinPredicate>("45EEA3DBF29C3F5FBFB142C50A8F9C994E32AC52","sap.com/glx/tnet",new String[]{"Triggernet","Join","joinPredicate"});
                }
                return __joinPredicate;
            }
     	}
    
    	public static final Descriptors DESCRIPTORS = new Descriptors();
    	/**
    	 * Separate from the joinPredicate descriptor: this one describes the Join type as a whole.
    	 */
    	public static final ClassDescriptor<RefClass,Join> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass,Join>("45EEA3DB0F50BF5BA68B4E3B3EB19849BECB8576","sap.com/glx/tnet",new String[]{"Triggernet","Join"});
    	JoinPredicate getJoinPredicate() throws JmiException;
    	void setJoinPredicate(JoinPredicate joinPredicate) throws JmiException;

}
