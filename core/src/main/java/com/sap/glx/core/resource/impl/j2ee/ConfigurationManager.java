/*
 * Configuration manager that passes its environment properties unchanged to the common base; the
 * protected constructor limits creation to subclasses and this package.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.glx.core.resource.impl.common.AbstractConfigurationManager;

import java.util.Properties;

/**
 * J2EE Resource Implementation
 *
 */
public class ConfigurationManager extends AbstractConfigurationManager {

    protected ConfigurationManager(Properties env) {
        super(env);
    }

}
