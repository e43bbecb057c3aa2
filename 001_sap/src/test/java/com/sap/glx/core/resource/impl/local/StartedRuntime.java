package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.kernel.RuntimeManager;

import java.io.InputStream;
import java.util.Properties;

import org.junit.rules.ExternalResource;

/**
 * A local runtime started as its main does, with the shipped settings, quiet and on a fresh H2
 * database in memory; dismissed after the test. Use it as a JUnit rule.
 */
public class StartedRuntime extends ExternalResource {

	private static int databases = 0;

	private LocalRuntime runtime;

	private final String[] extra;

	/** Pairs of key and value set over the shipped settings, e.g. ("transition.backoff.max.retries", "0"). */
	public StartedRuntime(String... extra) {
		this.extra = extra;
	}

	/** The shipped settings, quiet and on a fresh database in memory. */
	public static Properties settings() throws Exception {
		Properties p = new Properties();
		InputStream in = StartedRuntime.class.getResourceAsStream("/local-runtime.properties");
		try {
			p.load(in);
		} finally {
			in.close();
		}
		p.setProperty("local.trace", "false");
		p.setProperty("local.db.url", "jdbc:h2:mem:localruntime" + (++databases) + ";DB_CLOSE_DELAY=-1");
		return p;
	}

	@Override
	protected void before() throws Throwable {
		runtime = new LocalRuntime();
		Properties p = settings();
		for (int i = 0; i + 1 < extra.length; i += 2) {
			p.setProperty(extra[i], extra[i + 1]);
		}
		runtime.startup(p);
	}

	@Override
	protected void after() {
		runtime.dismiss();
	}

	public LocalRuntime getRuntime() {
		return runtime;
	}

	public RuntimeManager getRuntimeManager() {
		return runtime.getRuntimeManager();
	}
}
