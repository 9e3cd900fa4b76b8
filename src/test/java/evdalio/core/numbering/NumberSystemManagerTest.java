/*
 * Exercises the numbering manager taken from the IoC container, after definitions are registered
 * once from the numbering.xml test resource. The tests cover an unknown id returning null, inline
 * XML registration, stepping with prefix and padding, concurrent generation, end numbers that wrap
 * or fail, and an oversized start number that throws. The manager and its counters are shared by
 * all tests, so each test uses its own ids.
 */
package evdalio.core.numbering;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import evdalio.core.ioc.MKernelIOCFactory;
import evdalio.core.numbering.exception.NumberGenerateException;
import evdalio.core.numbering.impl.NumberSystemManagerDefaultImpl;

import org.junit.BeforeClass;
import org.junit.Test;

public class NumberSystemManagerTest {
	private static NumberSystemManager manager = (NumberSystemManager) MKernelIOCFactory.getIocContainer().getService("numberSystemManager");

	@BeforeClass
	public static void registerSample() {
		manager.registerNumberDefConfig(NumberSystemManagerTest.class.getResourceAsStream("/numbering.xml"));
	}

	private void register(String xml) {
		manager.registerNumberDefConfig(new ByteArrayInputStream(xml.getBytes()));
	}

	private Object next(String id) throws NumberGenerateException {
		return manager.generateNumber(id, null, null, true);
	}

	@Test
	public void containerHandsOutWiredManager() throws Exception {
		assertTrue(manager instanceof NumberSystemManagerDefaultImpl);
		assertNull(next("UnknownNo"));
	}

	@Test
	public void registerAddsDefinitionsPassingOverUnknownAttributes() throws Exception {
		register("<Defs><NumberingDef id='LotNo' prefix='L' startNumber='7' step='2' note='x'/></Defs>");
		// Start 7 plus step 2 gives 9 as the first number, shown after prefix L; the unknown note
		// attribute is ignored.
		assertEquals("L9", next("LotNo"));
	}

	@Test
	public void generatesByStepWithPrefixAndPadding() throws Exception {
		assertEquals(1010L, next("CustomerNo"));
		assertEquals(1020L, next("CustomerNo"));
		Callable<Object> call = new Callable<Object>() {
			public Object call() throws Exception {
				return next("CustomerNo");
			}
		};
		// 400 calls run on 8 threads. Counting on from 1020 in steps of 10 reaches 5020, so 5030
		// comes next only if no number was lost or repeated.
		Executors.newFixedThreadPool(8).invokeAll(Collections.nCopies(400, call));
		assertEquals(5030L, next("CustomerNo"));
		assertEquals("SO00001", next("OrderNo"));
		// Expects today's date as yyyyMMdd followed by a three-digit sequence number.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()) + "001", next("InvoiceNo"));
	}

	@Test
	public void endNumberWrapsWhenCircleElseFails() throws Exception {
		assertEquals(1L, next("TicketNo"));
		assertEquals(2L, next("TicketNo"));
		// After 2 the sequence wraps to 0 instead of failing.
		assertEquals(0L, next("TicketNo"));
		assertEquals(1L, next("BatchNo"));
		try {
			// BatchNo is exhausted after 1, so this call must throw.
			next("BatchNo");
			fail();
		} catch (NumberGenerateException e) {
			assertEquals("Exceed max number!", e.getMessage());
		}
	}

	@Test(expected = NumberGenerateException.class)
	public void databaseFailureBecomesNumberGenerateException() throws Exception {
		// A start number of 10^18 is expected to make generateNumber throw
		// NumberGenerateException.
		register("<Defs><NumberingDef id='HugeNo' startNumber='1000000000000000000'/></Defs>");
		next("HugeNo");
	}
}
