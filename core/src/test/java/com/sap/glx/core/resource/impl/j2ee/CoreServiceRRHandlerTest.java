/*
 * Runs the core service's repository handler on the application server a J2EEHost plays, started
 * once for the class. Each test builds file versions whose content the host's repository also
 * serves, hands them to the handler inside a user transaction as the repository would, and then
 * reads GLX_C_DEPL_INFO to see which deploy units were recorded and under which artifact type.
 */
package com.sap.glx.core.resource.impl.j2ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler;
import com.sap.glx.repository.db.api.DeploymentId;
import com.sap.glx.repository.db.api.ObjectId;
import com.sap.glx.repository.exceptions.HandlerException;
import com.sap.glx.repository.handler.api.IActivationChange;
import com.sap.glx.repository.handler.api.IContentVersion;
import com.sap.glx.repository.handler.api.IVersionMeta;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.VersionId;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The handler registered with the repository routes each version by its file path: flows
 * (.csv under gen_bpm/) to the flow handler, .err to the exception handler, .endpoint to the
 * endpoint handler. Each records the deploy unit under its artifact type.
 */
public class CoreServiceRRHandlerTest {

	/**
	 * One host serves every test in the class, so its contents map and the captured handler are
	 * shared by all tests.
	 */
	private static final J2EEHost HOST = new J2EEHost();

	@BeforeClass
	public static void startRuntime() throws Exception {
		HOST.start();
		ServiceFrameImplTest.awaitNormal();
	}

	@AfterClass
	public static void stopRuntime() throws Exception {
		HOST.stop();
	}

	/** A version of a file as the repository hands it over, which the repository also serves. */
	private static class Version implements IContentVersion, IVersionMeta, IActivationChange {
		private final String path;
		private final byte[] content;
		/**
		 * Each version gets a freshly generated ID, so two versions of one path still differ,
		 * while the file ID is a hash of the path.
		 */
		private final UID<VersionId> id = UIDGenerator.getInstance().generateUID(VersionId.class);

		Version(String path, String content) {
			this.path = path;
			this.content = content.getBytes(StandardCharsets.UTF_8);
			// Storing the bytes under the version ID lets the host's repository serve them back
			// when the handler asks for content.
			HOST.contents.put(id, this.content);
		}

		public IVersionMeta getVersionMeta() {
			return this;
		}

		public InputStream getContentInputStream() {
			return new ByteArrayInputStream(content);
		}

		public String getFilePath() {
			return path;
		}

		public UID<VersionId> getVersionHash() {
			return id;
		}

		public UID<ObjectId> getFileId() {
			return UIDGenerator.getInstance().hashUID(path, ObjectId.class);
		}

		/**
		 * Every version hashes the same string, so all versions belong to one deployment.
		 */
		public UID<DeploymentId> getDeploymentId() {
			return UIDGenerator.getInstance().hashUID("deployment", DeploymentId.class);
		}

		public ActivationMode getActivationMode() {
			return ActivationMode.ACTIVATE;
		}

		public IVersionMeta getNewActiveVersionInfo() {
			return this;
		}

		public IVersionMeta getCurrentActiveVersionInfo() {
			// No current active version, so each change activates a file as if for the first time.
			return null;
		}
	}

	/**
	 * Returns the artifact type recorded for a deploy unit, read without a transaction, or null
	 * when the unit has no row.
	 */
	private static String artifactType(String deployUnit) throws Exception {
		Connection con = ((DataSource) new InitialContext().lookup("jdbc/notx/SAP/GLX_CORE")).getConnection();
		try {
			PreparedStatement ps = con.prepareStatement("SELECT TYPEINFO FROM GLX_C_DEPL_INFO WHERE DEPLOYUNITID = ?");
			ps.setString(1, deployUnit);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			con.close();
		}
	}

	private interface HandlerCall {
		void call(CoreServiceRRHandler handler) throws Exception;
	}

	/** The repository calls its handler in a transaction of its own. */
	private static void asRepository(HandlerCall call) throws Exception {
		UserTransaction tx = (UserTransaction) new InitialContext().lookup("/UserTransaction");
		tx.begin();
		try {
			call.call(HOST.rrHandler());
			tx.commit();
		} finally {
			// After a commit the status is no transaction, so rollback runs only when the call or
			// the commit threw, undoing the handler's work before the exception propagates.
			if (tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
				tx.rollback();
			}
		}
	}

	@Test
	public void versionsGoToTheHandlerOfTheirFileType() throws Exception {
		// A flow under gen_bpm/ and an err whose header names compiler version 2 go in one
		// addVersion call; the endpoint arrives through changeActiveVersion instead.
		asRepository(handler -> handler.addVersion(null, Arrays.<IContentVersion> asList(new Version("gen_bpm/orders/flow.csv", "NETWORK,flow,Flow\n"),
				new Version("orders/boundary.err", "# EXCEPTION_COMPILER_VERSION=2\nNETWORK,errors,Errors\n"))));
		asRepository(handler -> handler.changeActiveVersion(Collections.<IActivationChange> singletonList(
				new Version("orders/service.endpoint", "NETWORK,endpoint,Endpoint\n"))));

		// Deploy units are named by each file's NETWORK line, not by its path.
		assertEquals("csv", artifactType("flow"));
		assertEquals("err", artifactType("errors"));
		assertEquals("endpoint", artifactType("endpoint"));
	}

	@Test
	public void aPathNoHandlerTakesRefusesTheWholeList() throws Exception {
		try {
			// The first path lies under gen_bpm/ like the accepted flow above, the second does
			// not; refusing the whole list leaves other without a row.
			asRepository(handler -> handler.addVersion(null, Arrays.<IContentVersion> asList(
					new Version("gen_bpm/orders/other.csv", "NETWORK,other,Other\n"), new Version("orders/flow.csv", "NETWORK,outside,Outside\n"))));
			fail("a csv outside gen_bpm/ was taken");
		} catch (HandlerException expected) {
		}
		assertEquals(null, artifactType("other"));
	}

	@Test
	public void anErrOfAnOlderExceptionCompilerIsRefused() throws Exception {
		try {
			asRepository(handler -> handler.addVersion(null, Collections.<IContentVersion> singletonList(
					new Version("orders/old.err", "# EXCEPTION_COMPILER_VERSION=1\nNETWORK,old,Old\n"))));
			fail("an err of compiler version 1 was taken");
		} catch (HandlerException expected) {
		}
		assertEquals(null, artifactType("old"));
	}
}
