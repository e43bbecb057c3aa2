/*
 * Checks the SDO persistency query of a freshly started local runtime: reference counting through
 * persist, retain and eradicate, round trips of each kind of value, the persistent flag that keeps
 * a row past its last release, and when delete is allowed. The rule starts a new runtime on its
 * own in-memory database for each test, and setUp fetches the query from that runtime, so no test
 * sees another's rows.
 */
package com.sap.glx.core.sdopersistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.internaladapter.OrderScope;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.glx.core.sdopersistence.api.SDOPersistencyDetails;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.guid.GUID;
import com.sap.guid.IGUID;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class SdoPersistencyImplTest {


	@Rule
	public StartedRuntime started = new StartedRuntime();

	private SdoPersistency sdo;

	@Before
	public void setUp() {
		sdo = started.getRuntimeManager().getQueryPort().getQuery(SdoPersistency.class);
	}

	@Test
	public void dataObjectIsPersistedRestoredRetainedAndEradicated() throws Exception {
		HelperContext scope = OrderScope.define(started.getRuntimeManager());
		DataObject order = scope.getDataFactory().create("urn:orders", "Order");
		order.setString("item", "pens");
		IGUID oid = new GUID();

		sdo.persist(oid, order, new QName("urn:orders", "order"), "scope.orders");
		// The assertions below expect three references in all, one from persist and two from this
		// retain, so the row survives two eradicate calls and the third removes it.
		sdo.retain(oid, 2);

		assertEquals("pens", ((DataObject) sdo.restore(oid)).getString("item"));
		sdo.eradicate(oid);
		sdo.eradicate(oid);
		assertNotNull(sdo.restore(oid));
		sdo.eradicate(oid);
		try {
			sdo.restore(oid);
			fail("restored after its last release");
		} catch (AdapterException expected) {
		}
	}

	@Test
	public void everyValueKindRoundTrips() throws Exception {
		char[] chars = new char[200];
		Arrays.fill(chars, 'x');
		String longText = new String(chars);
		// The values cover a text of 200 characters, a list whose items hold the separator, a
		// backslash, a null and an empty string, a byte array with both extreme values, a decimal
		// whose scale must survive as 1.50 because BigDecimal.equals compares scale, a 200-digit
		// decimal, and boxed integer, boolean and double values.
		List<Object> values = Arrays.<Object>asList("short", longText, Arrays.asList("a|b", null, "", "c\\d"), new byte[] { -1, 0, 127 },
				new BigDecimal("1.50"), new BigDecimal(longText.replace('x', '7')), Integer.valueOf(42), Boolean.TRUE, Double.valueOf(0.5));
		for (Object value : values) {
			IGUID oid = new GUID();
			// A null element name and a null scope are accepted for plain values.
			sdo.persist(oid, value, null, null);
			Object restored = sdo.restore(oid);
			// Arrays compare by identity under equals, so the bytes are compared by content
			// instead.
			if (value instanceof byte[]) {
				assertTrue(Arrays.equals((byte[]) value, (byte[]) restored));
			} else {
				assertEquals(value, restored);
			}
		}
	}

	@Test
	public void persistentFlagKeepsARowPastItsLastReleaseUntilCleared() throws Exception {
		IGUID oid = new GUID();
		sdo.persist(oid, "kept", null, null);

		// Once the flag is set, the eradicate below leaves the row in place, as the details read
		// afterwards show, and the persister name is stored with it.
		sdo.setPersistentFlag(oid, true, false);
		sdo.setPersisterName(oid, "archiver", false);
		sdo.eradicate(oid);

		SDOPersistencyDetails details = sdo.getDataPersistency(oid);
		assertTrue(details.getPersistent());
		assertNotNull(details.getPersistentSetTime());
		assertEquals("archiver", details.getPersisterName());

		// With the third argument true the same call clears the flag and its set time, after which
		// a single eradicate removes the row.
		sdo.setPersistentFlag(oid, true, true);
		details = sdo.getDataPersistency(oid);
		assertFalse(details.getPersistent());
		assertNull(details.getPersistentSetTime());
		sdo.eradicate(oid);
		try {
			sdo.getDataPersistency(oid);
			fail("row kept after its flag was cleared");
		} catch (AdapterException expected) {
		}
	}

	@Test
	public void deleteNeedsTheDestroyedMarkAndRetainAnExistingRow() throws Exception {
		IGUID oid = new GUID();
		sdo.persist(oid, "payload", null, null);

		// delete is refused until the row is marked as belonging to a destroyed context object;
		// after the delete the row is gone, so retain fails.
		try {
			sdo.delete(oid);
			fail("deleted a row whose context object is not destroyed");
		} catch (AdapterException expected) {
		}
		sdo.setContextObjectDestroyed(oid, true);
		sdo.delete(oid);
		try {
			sdo.retain(oid);
			fail("retained a deleted row");
		} catch (AdapterException expected) {
		}
	}
}
