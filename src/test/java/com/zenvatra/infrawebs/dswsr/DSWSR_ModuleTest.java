package com.zenvatra.infrawebs.dswsr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.wsmo.common.exception.SynchronisationException;

/**
 * Tests each job of DSWSR_Module, constructed and activated as main() does, on a repository in
 * target/ that is emptied before each test.
 */
public class DSWSR_ModuleTest {

	private static final String NS = "namespace { _\"http://example.org/\", dc _\"http://purl.org/dc/elements/1.1#\" }\n";
	private static final String DC = "http://purl.org/dc/elements/1.1#";
	private static final String WS = "http://example.org/carWS";

	private DSWSR_Module module;

	/**
	 * Empties the repository, then creates and activates the module.
	 */
	@Before
	public void setUp() {
		_delete(new File("target/test-repository"));
		module = new DSWSR_Module();
		module.activate();
	}

	/**
	 * Adds, gets, lists and deletes an entity of each kind; an absent one reads as "".
	 */
	@Test
	public void testAddGetListDeleteEachKind() throws Exception {
		String[][] kinds = { { "Goal", "goal", "listGoals" }, { "Mediator", "ooMediator", "listMediators" },
				{ "Ontology", "ontology", "listOntologies" }, { "WebService", "webService", "listWebServices" } };
		for (int i = 0; i < kinds.length; i++) {
			String iri = "http://example.org/" + kinds[i][1];
			_call("add" + kinds[i][0], _wsml(kinds[i][1], kinds[i][1], "\"added\""));
			assertArrayEquals(new String[] { iri }, (String[]) _call(kinds[i][2]));
			String wsml = (String) _call("get" + kinds[i][0], iri);
			assertTrue(wsml, wsml.contains(kinds[i][1] + " _\"" + iri + "\""));
			assertTrue(wsml, wsml.contains("_\"" + DC + "title\" hasValue \"added\""));
			_call("delete" + kinds[i][0], iri);
			assertEquals(0, ((String[]) _call(kinds[i][2])).length);
			assertEquals("", _call("get" + kinds[i][0], iri));
		}
	}

	/**
	 * Saving replaces the entity with that IRI; a document of another kind is refused.
	 */
	@Test
	public void testSaveReplaces() throws Exception {
		module.saveGoal(_wsml("goal", "rent", "\"first\""));
		module.saveGoal(_wsml("goal", "rent", "\"second\""));
		_assertRefused("saveGoal", _wsml("webService", "rent", "\"third\""));
		String goal = module.getGoal("http://example.org/rent");
		assertTrue(goal, goal.contains("\"second\"") && !goal.contains("\"first\""));
	}

	/**
	 * A second add of an IRI, a document of another kind and unreadable WSML are refused with a
	 * SynchronisationException.
	 */
	@Test
	public void testAddRefused() throws Exception {
		module.addGoal(_wsml("goal", "rent", "\"first\""));
		_assertRefused("addGoal", _wsml("goal", "rent", "\"second\""));
		assertTrue(module.getGoal("http://example.org/rent").contains("\"first\""));
		_assertRefused("addGoal", _wsml("webService", "carWS", "\"ws\""));
		assertEquals(1, module.listGoals().length);
		assertEquals(0, module.listWebServices().length);
		_assertRefused("addOntology", "ontology booking");
		_assertRefused("addOntology", NS + "concept Booking");
		assertEquals(0, module.listOntologies().length);
	}

	/**
	 * What was stored is there again after a new activate().
	 */
	@Test
	public void testStoredAfterActivate() {
		module.addWebService(_wsml("webService", "carWS", "\"ws\""));
		module.activate();
		assertArrayEquals(new String[] { WS }, module.listWebServices());
	}

	/**
	 * getNFP gives one expression a property value, IRI values written as IRIs.
	 */
	@Test
	public void testGetNFP() {
		module.addWebService(NS + "webService carWS\n nonFunctionalProperties\n  dc#title hasValue \"Cars\"\n"
				+ "  dc#subject hasValue _\"http://example.org/booking\"\n endNonFunctionalProperties\n");
		HashSet expected = new HashSet();
		expected.add("_\"" + WS + "\"[_\"" + DC + "title\" hasValue \"Cars\"]");
		expected.add("_\"" + WS + "\"[_\"" + DC + "subject\" hasValue _\"http://example.org/booking\"]");
		HashSet found = new HashSet();
		for (Object le : module.getNFP(WS)) {
			found.add(le.toString());
		}
		assertEquals(expected, found);
		assertTrue(module.getNFP("http://example.org/none").isEmpty());
	}

	/**
	 * A G Model is stored, replaced, read, listed and removed; an unknown entity and a blank
	 * expression are refused.
	 */
	@Test
	public void testGModel() {
		module.addOntology(_wsml("ontology", "booking", "\"o\""));
		String iri = "http://example.org/booking";
		String le = "_\"" + iri + "\"[view hasValue main]";
		assertTrue(module.storeGModel(iri, le, new byte[] { 1 }));
		assertTrue(module.storeGModel(iri, " " + le, new byte[] { 1, 2 }));
		assertArrayEquals(new byte[] { 1, 2 }, module.getGModel(iri, le));
		assertArrayEquals(new String[] { le }, module.listLEForEntity(iri));
		assertTrue(module.removeGModel(iri, le));
		assertFalse(module.removeGModel(iri, le));
		assertNull(module.getGModel(iri, le));
		assertEquals(0, module.listLEForEntity(iri).length);
		assertFalse(module.storeGModel("http://example.org/none", le, new byte[] { 1 }));
		assertFalse(module.storeGModel(iri, " ", new byte[] { 1 }));
	}

	/**
	 * An advertisement is created, published, read and deleted; one not held reads as "", and a
	 * document of another kind is not published.
	 */
	@Test
	public void testAdvertisement() throws Exception {
		assertEquals("", module.createAdvertisement(WS));
		module.addWebService(_wsml("webService", "carWS", "\"Cars\""));
		String adv = module.createAdvertisement(WS);
		assertTrue(adv, adv.startsWith("ontology _\"" + WS + "/advertisement\""));
		assertTrue(adv, adv.contains("_\"" + DC + "title\" hasValue \"Cars\""));
		assertTrue(adv, adv.contains("_\"" + DC + "relation\" hasValue _\"" + WS + "\""));
		module.publish(adv);
		assertEquals(adv, module.getAdvertisement(WS + "/advertisement"));
		module.deleteAdvertisement(WS + "/advertisement");
		assertEquals("", module.getAdvertisement(WS + "/advertisement"));
		_assertRefused("publish", _wsml("webService", "carWS", "\"ws\""));
	}

	/**
	 * A subscription is notified until it is dropped.
	 */
	@Test
	public void testSubscribeNotifyUnsubscribe() {
		String key = module.subscribe("cars");
		String line = "***Notifying subscription " + key + " (cars): advertisement " + WS
				+ "/advertisement for " + WS;
		assertTrue(_notify().contains(line));
		module.unsubscribe(key);
		assertFalse(_notify().contains(line));
	}

	/**
	 * pause() waits until resume() is called, then returns true.
	 */
	@Test
	public void testPauseResume() throws Exception {
		boolean[] paused = new boolean[1];
		Thread pauser = new Thread(() -> paused[0] = module.pause());
		pauser.start();
		while (pauser.isAlive() && pauser.getState() != Thread.State.WAITING) {
			Thread.sleep(10);
		}
		assertTrue(module.resume());
		pauser.join(5000);
		assertTrue(paused[0]);
	}

	/**
	 * Notifies about the advertisement of the web service and returns what was printed.
	 */
	private String _notify() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			module.notify(WS + "/advertisement", WS);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/**
	 * A WSML document of one entity, with a dc title.
	 */
	private String _wsml(String keyword, String name, String title) {
		return NS + keyword + " " + name + "\n nonFunctionalProperties\n  dc#title hasValue " + title
				+ "\n endNonFunctionalProperties\n";
	}

	/**
	 * Calls the module's method of that name with String arguments.
	 */
	private Object _call(String name, String... args) throws Exception {
		Class[] types = new Class[args.length];
		Arrays.fill(types, String.class);
		Method method = DSWSR_Module.class.getMethod(name, types);
		return method.invoke(module, (Object[]) args);
	}

	/**
	 * Asserts that the module's method of that name refuses the argument with a
	 * SynchronisationException.
	 */
	private void _assertRefused(String name, String arg) throws Exception {
		try {
			_call(name, arg);
			fail(name + " took " + arg);
		} catch (InvocationTargetException ex) {
			assertTrue(ex.getCause().toString(), ex.getCause() instanceof SynchronisationException);
		}
	}

	/**
	 * Deletes a file or folder with all that it holds.
	 */
	private void _delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			_delete(files[i]);
		}
		file.delete();
	}
}
