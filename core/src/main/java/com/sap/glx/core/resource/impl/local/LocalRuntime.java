package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.kernel.DefaultRuntimeManager;
import com.sap.glx.core.kernel.RuntimeLifecycleControl;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.impl.TraceResource;

import java.io.FileInputStream;
import java.util.Properties;

public class LocalRuntime implements RuntimeLifecycleControl {
    
    public static final String DB_DRIVER = "local.db.driver";
    public static final String DB_URL = "local.db.url";
    public static final String DB_USER = "local.db.user";
    public static final String DB_PASSWORD = "local.db.password";
    public static final String DB_STMT_PREFIX = "local.db.init";
    public static final String DB_TEARDOWN_PREFIX = "local.db.teardown";
    public static final String TRACING = "local.trace";

    /**
     * volatile so getRuntimeManager on another thread sees the latest assignment, including null
     * after stop.
     */
    private volatile RuntimeManager runtime = null;
    
    private Properties properties;
    
    private LocalResourceImpl resource;
    
    protected LocalResourceFactory resourceFactory = new LocalResourceFactory();
    
    public LocalRuntime() {
    }

    /**
     * Starts the runtime with the properties file named by args[0] and keeps it up until the
     * process is stopped, which dismisses it.
     */
    public static void main(String[] args) throws Exception {
        final LocalRuntime lr = new LocalRuntime();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                lr.dismiss();
            }
        });
        lr.startup(args);
        Thread.currentThread().join();
    }

    public RuntimeManager getRuntimeManager() {
        return runtime;
    }

    public void startup(String[] args) throws Exception {
        Properties p = new Properties();
        // With no arguments the runtime starts on empty properties. Otherwise the first argument
        // is read as a properties file path.
        if (args.length > 0) {
            FileInputStream in = new FileInputStream(args[0]);
            try {
                p.load(in);
            } finally {
                in.close();
            }
        }
        startup(p);
    }

    public void startup(Properties p) throws Exception {
        properties = p;
        // reboot() applies these properties only when no resource exists yet.
        reboot();
    }

    public void miniInit() throws Exception {
        /* This facility creates just a minimal resource required for
         * (mostly unit) test cases which need resource capabilities... 
         */

        // dummy configuration settings so that resource will be created
        properties = new Properties();

        // create the runtime...this will _not_ start the runtime!
        runtime = new DefaultRuntimeManager(this);

        // create the resource
        createResource();
    }

    @Deprecated
    public void shutdown() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // stop the runtime
        stopRuntime();

        // destroy the resource
        destroyResource();
    }

    @Override
    public void reboot() throws GlxCoreException {
        // this wil be NULL for implementations which have never been started
        // but must terminate anyway
        stopRuntime();

        // create the runtime...this will _not_ start the runtime!
        runtime = new DefaultRuntimeManager(this);

        // (re)create the resource and start the runtime
        createResource();
        runtime.start(resource);
    }

    @Override
    public void emergency() throws GlxCoreException {
        // Unlike reboot, this destroys the resource first, so a fresh one is built.
        dismiss();

        // create the runtime...this will _not_ start the runtime!
        runtime = new DefaultRuntimeManager(this);

        // (re)create the resource and start the runtime
        createResource();
        runtime.start(resource);
    }

    private void createResource() throws ResourceException {

        // Tracing is installed before the resource is created so creation can trace. runtime must
        // already be assigned because it is passed in.
        if (resource == null) {

            // set up tracing
            LocalTraceableImpl lt = new LocalTraceableImpl(properties);
            TraceResource.getInstance().setLogging(lt);

            // create and init the local resource
            resource = resourceFactory.createLocalResource(properties, runtime, this);
        }
    }

    private void stopRuntime() {
        if (runtime != null) {
            runtime.stop();
            // Cleared so a second stop does nothing.
            runtime = null;
        }
    }

    private void destroyResource() {

        // destroy the local resource
        if (resource != null) {
           resource.destroy();
           resource = null;
       }

       // end local tracing
       TraceResource.getInstance().destroy();
    }
}
