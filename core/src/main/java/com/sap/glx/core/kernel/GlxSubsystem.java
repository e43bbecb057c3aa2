package com.sap.glx.core.kernel;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.kernel.api.RuntimeMode;

/**
 * 
 * Interface for sub systems to be forwarded life cycle commands.
 * 
 * @param <Run> specifies the runtime context for which the subsystems registry is build.
 *
 */
public interface GlxSubsystem<Run>
{
    /**
     * This method is called by the kernel during startup. The parameter rt can be used to register objects of interest at the runtime
     * for its internal use. The registered objects must be made available by the query port for subsystem exported interfaces.
     * @param rt runtime context for which the subsystem is initialized
     */
    void init(Run rt);

    /**
     * This method is called by the kernel during startup. All objects and API's registered earlier during the init phase can now be used to startup the subsystem.
     * @throws GlxException in case of critical errors detected in the configuration at start time.
     */
    void startup() throws GlxException;

    /**
     * This method is called by the kernel during shutdown. Stop all sub systems activities during this method, clean up all internal structures but do not release components as they can be requested by the kernel after this method returns. 
     */
    void shutdown();

    /**
     * @return the name of a subsystem. This name will be used by the kernel as logical key to address the subsystem in requests. 
     */
    String getSubsystemName();
    
    /** Invoked during transition from one Galaxy runtime mode into a new one, in order to inform the subsystem about the fact of a new mode and to compel it to reflect this. 
     * The new RuntimeMode supplied is valid until a next mode transition will take place. A subsystem which does not care about mode changes, may ignore this call. 
     * This call is not coupled to the requestTransition call.
     * @param newRuntimeMode the new runtime mode
     * */
    void enterRuntimeMode(RuntimeMode newRuntimeMode);
}
