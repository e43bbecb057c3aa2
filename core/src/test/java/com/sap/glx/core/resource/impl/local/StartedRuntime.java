package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.deploy.api.DeployActuator;
import com.sap.glx.deploy.api.DeployController;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.InitialContext;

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

	/** Deploys the CSV units and activates them in one lazy step through GLXCORE/Deploy. */
	public static List<String> deploy(TransitionManager tm, String... units) throws Exception {
		DeployController dc = (DeployController) new InitialContext().lookup(DeployController.DEFAULT_JNDI_NAME);
		TransitionTicket ticket = tm.begin();
		try {
			DeployActuator da = dc.createActuator(ticket, false, true);
			List<String> ids = da.deploy(DeployActuator.CONTENT_CSV, units);
			da.activate(ids);
			da.executeDeployWork();
			ticket.commit();
			return ids;
		} finally {
			ticket.close();
		}
	}

	/** Deploys and activates the CSV units in this runtime. */
	public List<String> deploy(String... units) throws Exception {
		return deploy(getRuntimeManager().getTransitionManager(), units);
	}

	/** The rows the query finds in the runtime's database, each its columns' values joined by commas. */
	public List<String> rows(String sql) throws Exception {
		Connection con = getRuntimeManager().getResource().getNoTXDBConnection();
		try {
			ResultSet rs = con.createStatement().executeQuery(sql);
			List<String> rows = new ArrayList<String>();
			while (rs.next()) {
				StringBuilder row = new StringBuilder();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.append(i > 1 ? "," : "").append(rs.getString(i));
				}
				rows.add(row.toString());
			}
			return rows;
		} finally {
			con.close();
		}
	}
}
