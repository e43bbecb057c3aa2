package com.sap.glx.core.resource.impl.j2ee;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.interfaces.shell.ShellInterface;
import com.sap.engine.services.shell.Shell;
import com.sap.engine.services.timeout.TimeoutManager;
import com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler;
import com.sap.glx.core.resource.impl.local.LocalConfigurationManager;
import com.sap.glx.core.resource.impl.local.LocalDBConnectionManager;
import com.sap.glx.core.resource.impl.local.LocalJNDIInitialContextFactory;
import com.sap.glx.core.resource.impl.local.LocalLockingController;
import com.sap.glx.core.resource.impl.local.LocalTransactionManagerFactory;
import com.sap.glx.repository.handler.api.DeployRegistration;
import com.sap.glx.repository.handler.api.IRRHandler;
import com.sap.glx.repository.service.api.IAdministrationManager;
import com.sap.glx.repository.service.api.IMigrationManager;
import com.sap.glx.repository.service.api.IMigrationUtil;
import com.sap.glx.repository.service.api.IRRRegistry;
import com.sap.glx.repository.service.api.IRuntimeRepositoryService;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.scheduler.api.ExecutorScheduler;
import com.sap.scheduler.runtime.JobDefinition;

import java.io.ByteArrayInputStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.sql.DataSource;
import javax.transaction.TransactionManager;
import javax.transaction.TransactionSynchronizationRegistry;
import javax.transaction.UserTransaction;

import org.easymock.Capture;
import org.easymock.EasyMock;

/**
 * Plays the application server for the j2ee resource in a test: binds in the local JNDI what the
 * server provides (an H2 database with the tables of local-runtime.properties behind both data
 * sources, the local JTA transaction manager, the scheduler with its GalaxyTimerJob, the instance
 * MBean, a repository service whose registry keeps the handler registered last), starts one
 * server node of the engine stand-in, with its "timeout" and "shell", and ServiceFrameImpl on it.
 * The cluster namespace GLX follows the server's naming, where looking up an unbound name throws
 * NameNotFoundException (the local JNDI answers null, on which ClusterController would wait for a
 * master forever).
 */
public class J2EEHost {

	private static final AtomicInteger DATABASES = new AtomicInteger();

	/** The content the repository hands out, by version. */
	public final Map<UID<VersionId>, byte[]> contents = new ConcurrentHashMap<UID<VersionId>, byte[]>();

	private final Capture<IRRHandler> rrHandler = EasyMock.newCapture();
	private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
	private final ShellInterface shell = new Shell();
	private LocalDBConnectionManager database;
	private ApplicationServiceContext node;
	private ObjectName instanceName;

	public ServiceFrameImpl start() throws Exception {
		Properties properties = new Properties();
		properties.load(J2EEHost.class.getResourceAsStream("/local-runtime.properties"));
		properties.setProperty("local.db.url", "jdbc:h2:mem:j2ee" + DATABASES.incrementAndGet() + ";DB_CLOSE_DELAY=-1");

		LocalJNDIInitialContextFactory.setup();
		LocalJNDIInitialContextFactory.clear();
		InitialContext jndi = new InitialContext();

		database = new LocalDBConnectionManager(new LocalLockingController(), new LocalConfigurationManager(properties),
				new LocalTransactionManagerFactory(properties));
		jndi.bind("jdbc/SAP/GLX_CORE", dataSource(true));
		jndi.bind("jdbc/notx/SAP/GLX_CORE", dataSource(false));

		Object transactions = perThread(TransactionManager.class, UserTransaction.class, TransactionSynchronizationRegistry.class);
		jndi.bind("/TransactionManager", transactions);
		jndi.bind("/UserTransaction", transactions);
		jndi.bind("java:comp/TransactionSynchronizationRegistry", transactions);

		jndi.bind("scheduler", new ExecutorScheduler(executor, new JobDefinition("GalaxyTimerJob", new GalaxyTimerJob(), "UserData", "RetryCount")));

		MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
		instanceName = new ObjectName("test:j2eeType=SAP_J2EEInstance,name=local,node=" + DATABASES.get());
		mbeans.registerMBean(new StandardMBean(new Instance(), InstanceMBean.class), instanceName);
		jndi.bind("jmx", mbeans);

		jndi.bind("GLXRR/RRService", repository());
		jndi.rebind("GLX", serverNaming(jndi.createSubcontext("GLX")));

		node = new ApplicationServiceContext(1, "server0", InetAddress.getLoopbackAddress(), new Properties());
		node.getContainerContext().getObjectRegistry().registerInterface("timeout", new TimeoutManager(executor));
		node.getContainerContext().getObjectRegistry().registerInterface("shell", shell);
		ServiceFrameImpl service = new ServiceFrameImpl();
		node.start(service);
		return service;
	}

	/** Stops the service as the server does; the node stays up. */
	public void stopService() {
		node.stopService();
	}

	/** Stops the service and the node, and releases what the host set up. */
	public void stop() throws Exception {
		try {
			node.stop();
		} finally {
			executor.shutdownNow();
			database.destroy();
			ManagementFactory.getPlatformMBeanServer().unregisterMBean(instanceName);
			LocalJNDIInitialContextFactory.clear();
			LocalJNDIInitialContextFactory.restore();
		}
	}

	/** @return the handler registered last in the repository's registry */
	public CoreServiceRRHandler rrHandler() {
		return (CoreServiceRRHandler) rrHandler.getValue();
	}

	/** @return the shell the node provides */
	public ShellInterface shell() {
		return shell;
	}

	/** A transactional data source hands out the connection of the thread's transaction. */
	private DataSource dataSource(final boolean transactional) {
		return (DataSource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { DataSource.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getDeclaringClass() == Object.class) {
					return method.invoke(this, args);
				}
				if (!method.getName().equals("getConnection")) {
					throw new UnsupportedOperationException(method.getName());
				}
				return transactional ? database.getDBConnection(false) : database.getNoTXDBConnection();
			}
		});
	}

	/** The transaction objects of the server hand every call to the calling thread's manager. */
	private static Object perThread(Class<?>... interfaces) {
		return Proxy.newProxyInstance(J2EEHost.class.getClassLoader(), interfaces, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				try {
					return method.invoke(method.getDeclaringClass() == Object.class ? this : LocalTransactionManagerFactory.threadManager.get(), args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		});
	}

	/** A context whose unbound names, and those of its subcontexts, throw NameNotFoundException. */
	private static Context serverNaming(final Context local) {
		return (Context) Proxy.newProxyInstance(J2EEHost.class.getClassLoader(), new Class<?>[] { Context.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				Object result;
				try {
					result = method.invoke(local, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				if (method.getName().equals("lookup") && result == null) {
					throw new NameNotFoundException(args[0] + " is not bound");
				}
				return result instanceof Context ? serverNaming((Context) result) : result;
			}
		});
	}

	/** The repository service: its registry keeps the handler, its content comes from contents. */
	private IRuntimeRepositoryService repository() throws Exception {
		IRuntimeRepositoryService service = EasyMock.createNiceMock(IRuntimeRepositoryService.class);
		IRRRegistry registry = EasyMock.createNiceMock(IRRRegistry.class);
		IAdministrationManager administration = EasyMock.createNiceMock(IAdministrationManager.class);
		EasyMock.expect(service.getRuntimeRepositoryRegistry()).andStubReturn(registry);
		EasyMock.expect(service.getAdministrationManager()).andStubReturn(administration);
		EasyMock.expect(service.getMigrationManager(EasyMock.anyString(), EasyMock.anyString(), EasyMock.anyString(), EasyMock.anyObject(IMigrationUtil.class)))
				.andStubAnswer(() -> {
					final IMigrationUtil util = (IMigrationUtil) EasyMock.getCurrentArguments()[3];
					return (IMigrationManager) () -> util.migrateAllTables();
				});
		registry.registerHandler(EasyMock.eq(CoreServiceRRHandler.class), EasyMock.capture(rrHandler), EasyMock.anyObject(DeployRegistration.class));
		EasyMock.expectLastCall().anyTimes();
		EasyMock.expect(administration.getObjectsOfType(EasyMock.anyString())).andStubReturn(Collections.emptyList());
		EasyMock.expect(administration.getBinaryContentOfObject(EasyMock.anyObject(), EasyMock.anyObject())).andStubAnswer(() -> {
			byte[] content = contents.get(EasyMock.getCurrentArguments()[1]);
			return content == null ? null : new ByteArrayInputStream(content);
		});
		EasyMock.replay(service, registry, administration);
		return service;
	}

	/** The server instance's MBean with its ports. */
	public interface InstanceMBean {
		Integer getHttpPort();

		Integer getHttpsPort();
	}

	private static class Instance implements InstanceMBean {
		public Integer getHttpPort() {
			return 50000;
		}

		public Integer getHttpsPort() {
			return -1;
		}
	}
}
