package com.zenvatra.dswsr;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import org.omwg.logicalexpression.LogicalExpression;
import org.omwg.ontology.Ontology;
import org.wsmo.common.IRI;
import org.wsmo.common.TopEntity;
import org.wsmo.common.exception.InvalidModelException;
import org.wsmo.common.exception.SynchronisationException;
import org.wsmo.factory.Factory;
import org.wsmo.factory.LogicalExpressionFactory;
import org.wsmo.factory.WsmoFactory;
import org.wsmo.mediator.Mediator;
import org.wsmo.service.Goal;
import org.wsmo.service.WebService;
import org.wsmo.wsml.Parser;
import org.wsmo.wsml.ParserException;
import org.wsmo.wsml.Serializer;

/**
 * The DSWSR component: the repository of WSMO goals, mediators, ontologies and web services,
 * their G Models and the advertisements published for them. Each entity is a WSML file in the
 * folder of its kind below the working dir, named after its IRI, so it outlives the component.
 */
public class DSWSRComponent {

	private static final String GOALS = "goals";
	private static final String MEDIATORS = "mediators";
	private static final String ONTOLOGIES = "ontologies";
	private static final String WEBSERVICES = "webservices";
	private static final String ADVERTISEMENTS = "advertisements";
	private static final String GMODELS = "gmodels";
	/** Kinds of the WSMO entities that have non-functional properties and G Models */
	private static final String[] ENTITY_KINDS = { GOALS, MEDIATORS, ONTOLOGIES, WEBSERVICES };
	/** Relates an advertisement to its web service */
	private static final String DC_RELATION = "http://purl.org/dc/elements/1.1#relation";

	private File rootDir;
	/** Subscriptions held, by key */
	private Map subscriptions = new LinkedHashMap();

	private WsmoFactory wsmoFactory;
	private LogicalExpressionFactory leFactory;
	private Serializer wsmoSer;
	private Parser wsmoParser;

	/**
	 * Creates the component for the repository below the working dir, made when absent.
	 * @param workDir the working dir
	 */
	public DSWSRComponent(String workDir) {
		rootDir = new File(workDir);
		rootDir.mkdirs();
		wsmoFactory = Factory.createWsmoFactory(null);
		leFactory = Factory.createLogicalExpressionFactory(null);
		wsmoSer = Factory.createSerializer(null);
		wsmoParser = Factory.createParser(null);
	}

	/**
	 * Drops the subscriptions.
	 * @return true
	 */
	public boolean shutdown() {
		subscriptions.clear();
		return true;
	}

	//------------------ Entities ------------------

	/**
	 * Adds a goal.
	 * @throws SynchronisationException when a goal with that IRI is held
	 */
	public void addGoal(Goal goal) throws SynchronisationException {
		_store(GOALS, goal, false);
	}

	/**
	 * Adds a mediator.
	 * @throws SynchronisationException when a mediator with that IRI is held
	 */
	public void addMediator(Mediator mediator) throws SynchronisationException {
		_store(MEDIATORS, mediator, false);
	}

	/**
	 * Adds an ontology.
	 * @throws SynchronisationException when an ontology with that IRI is held
	 */
	public void addOntology(Ontology ontology) throws SynchronisationException {
		_store(ONTOLOGIES, ontology, false);
	}

	/**
	 * Adds a web service.
	 * @throws SynchronisationException when a web service with that IRI is held
	 */
	public void addWebService(WebService ws) throws SynchronisationException {
		_store(WEBSERVICES, ws, false);
	}

	/**
	 * Saves a goal, replacing the one with that IRI.
	 */
	public void saveGoal(Goal goal) {
		_store(GOALS, goal, true);
	}

	/**
	 * Saves a mediator, replacing the one with that IRI.
	 */
	public void saveMediator(Mediator mediator) {
		_store(MEDIATORS, mediator, true);
	}

	/**
	 * Saves an ontology, replacing the one with that IRI.
	 */
	public void saveOntology(Ontology ontology) {
		_store(ONTOLOGIES, ontology, true);
	}

	/**
	 * Saves a web service, replacing the one with that IRI.
	 */
	public void saveWebService(WebService ws) {
		_store(WEBSERVICES, ws, true);
	}

	/**
	 * Deletes the goal with that IRI, if held.
	 */
	public void deleteGoal(IRI id) {
		_file(GOALS, id).delete();
	}

	/**
	 * Deletes the mediator with that IRI, if held.
	 */
	public void deleteMediator(IRI id) {
		_file(MEDIATORS, id).delete();
	}

	/**
	 * Deletes the ontology with that IRI, if held.
	 */
	public void deleteOntology(IRI id) {
		_file(ONTOLOGIES, id).delete();
	}

	/**
	 * Deletes the web service with that IRI, if held.
	 */
	public void deleteWebService(IRI id) {
		_file(WEBSERVICES, id).delete();
	}

	/**
	 * Returns the goal with that IRI, or null.
	 */
	public Goal getGoal(IRI id) {
		return (Goal) _read(GOALS, id);
	}

	/**
	 * Returns the mediator with that IRI, or null.
	 */
	public Mediator getMediator(IRI id) {
		return (Mediator) _read(MEDIATORS, id);
	}

	/**
	 * Returns the ontology with that IRI, or null.
	 */
	public Ontology getOntology(IRI id) {
		return (Ontology) _read(ONTOLOGIES, id);
	}

	/**
	 * Returns the web service with that IRI, or null.
	 */
	public WebService getWebService(IRI id) {
		return (WebService) _read(WEBSERVICES, id);
	}

	/**
	 * Returns the IRIs of the goals held.
	 */
	public List listGoals() {
		return _list(GOALS);
	}

	/**
	 * Returns the IRIs of the mediators held.
	 */
	public List listMediators() {
		return _list(MEDIATORS);
	}

	/**
	 * Returns the IRIs of the ontologies held.
	 */
	public List listOntologies() {
		return _list(ONTOLOGIES);
	}

	/**
	 * Returns the IRIs of the web services held.
	 */
	public List listWebServices() {
		return _list(WEBSERVICES);
	}

	//------------------ NFP ------------------

	/**
	 * Returns one logical expression for each non-functional property value of the entity,
	 * written _"entity"[_"key" hasValue value]; an empty Set when no entity has that IRI.
	 */
	public Set getNFP(IRI id) {
		Set nfpSet = new HashSet();
		TopEntity entity = _findEntity(id);
		if (entity == null) {
			return nfpSet;
		}
		Iterator keyIter = entity.listNFPValues().entrySet().iterator();
		while (keyIter.hasNext()) {
			Map.Entry nfp = (Map.Entry) keyIter.next();
			Iterator valueIter = ((Set) nfp.getValue()).iterator();
			while (valueIter.hasNext()) {
				Object value = valueIter.next();
				nfpSet.add(_expression("_\"" + id + "\"[_\"" + nfp.getKey() + "\" hasValue "
						+ (value instanceof IRI ? "_\"" + value + "\"" : value) + "]"));
			}
		}
		return nfpSet;
	}

	//------------------ G Model ------------------

	/**
	 * Stores the G Model of the entity for the expression, replacing an earlier one.
	 * @return false when no entity has that IRI
	 */
	public boolean storeGModel(IRI id, LogicalExpression le, byte[] gModel) {
		if (_findEntity(id) == null) {
			return false;
		}
		File gmFile = _gModelFile(id, le);
		gmFile.getParentFile().mkdirs();
		try {
			Files.write(gmFile.toPath(), gModel);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
		return true;
	}

	/**
	 * Returns the G Model file of the entity for the expression, or null.
	 */
	public File getGModel(IRI id, LogicalExpression le) {
		File gmFile = _gModelFile(id, le);
		return gmFile.exists() ? gmFile : null;
	}

	/**
	 * Removes the G Model of the entity for the expression.
	 * @return true when a G Model was removed
	 */
	public boolean removeGModel(IRI id, LogicalExpression le) {
		return _gModelFile(id, le).delete();
	}

	/**
	 * Returns the expressions that have a G Model for the entity; empty when none.
	 */
	public Set listLEForEntity(IRI id) {
		Set leSet = new HashSet();
		String[] names = new File(new File(rootDir, GMODELS), _encode(id.toString())).list();
		for (int i = 0; names != null && i < names.length; i++) {
			leSet.add(_expression(URLDecoder.decode(names[i], StandardCharsets.UTF_8)));
		}
		return leSet;
	}

	//------------------ dWSR ------------------

	/**
	 * Creates the advertisement of a web service: the ontology <wsIRI>/advertisement with the
	 * web service's non-functional properties and a dc relation to it. It is not stored.
	 * @return the advertisement, or null when no web service has that IRI
	 */
	public Ontology createAdvertisement(IRI wsIRI) {
		WebService ws = getWebService(wsIRI);
		if (ws == null) {
			return null;
		}
		Ontology adv = wsmoFactory.createOntology(wsmoFactory.createIRI(wsIRI + "/advertisement"));
		adv.listNFPValues().putAll(ws.listNFPValues());
		adv.addNFPValue(wsmoFactory.createIRI(DC_RELATION), wsIRI);
		return adv;
	}

	/**
	 * Publishes an advertisement, replacing the one with that IRI.
	 */
	public void publish(Ontology adv) {
		_store(ADVERTISEMENTS, adv, true);
	}

	/**
	 * Returns the published advertisement with that IRI, or null.
	 */
	public Ontology getAdvertisement(IRI advIRI) {
		return (Ontology) _read(ADVERTISEMENTS, advIRI);
	}

	/**
	 * Deletes the published advertisement with that IRI, if held.
	 */
	public void deleteAdvertisement(IRI advIRI) {
		_file(ADVERTISEMENTS, advIRI).delete();
	}

	/**
	 * Keeps a subscription.
	 * @return the new key of the subscription
	 */
	public String subscribe(String subscr) {
		String key = UUID.randomUUID().toString();
		subscriptions.put(key, subscr);
		return key;
	}

	/**
	 * Drops the subscription with that key.
	 */
	public void unsubscribe(String key) {
		subscriptions.remove(key);
	}

	/**
	 * Tells each subscription held about an advertisement for a description.
	 */
	public void notify(IRI advIRI, IRI descrIRI) {
		Iterator subIter = subscriptions.entrySet().iterator();
		while (subIter.hasNext()) {
			Map.Entry sub = (Map.Entry) subIter.next();
			System.out.println("***Notifying subscription " + sub.getKey() + " (" + sub.getValue()
					+ "): advertisement " + advIRI + " for " + descrIRI);
		}
	}

	//------------------ private auxiliary methods ------------------

	/**
	 * Writes the entity to the file of its kind.
	 * @param replace whether an entity held with that IRI is replaced
	 * @throws SynchronisationException when one is held and not replaced
	 */
	private void _store(String kind, TopEntity entity, boolean replace) {
		File file = _file(kind, entity.getIdentifier());
		if (!replace && file.exists()) {
			throw new SynchronisationException("Repository already holds " + entity.getIdentifier());
		}
		StringBuffer entityBuff = new StringBuffer();
		wsmoSer.serialize(new TopEntity[] { entity }, entityBuff);
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), entityBuff);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	/**
	 * Reads the entity of that kind and IRI, or null when not held.
	 */
	private TopEntity _read(String kind, IRI id) {
		File file = _file(kind, id);
		if (!file.exists()) {
			return null;
		}
		try {
			return wsmoParser.parse(new StringBuffer(Files.readString(file.toPath())))[0];
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		} catch (ParserException | InvalidModelException ex) {
			throw new SynchronisationException("Unreadable " + file + ": " + ex.getMessage());
		}
	}

	/**
	 * Returns the IRIs of the entities of that kind.
	 */
	private List _list(String kind) {
		Vector iris = new Vector();
		String[] names = new File(rootDir, kind).list();
		for (int i = 0; names != null && i < names.length; i++) {
			String name = names[i].substring(0, names[i].length() - ".wsml".length());
			iris.add(wsmoFactory.createIRI(URLDecoder.decode(name, StandardCharsets.UTF_8)));
		}
		return iris;
	}

	/**
	 * Returns the goal, mediator, ontology or web service with that IRI, or null.
	 */
	private TopEntity _findEntity(IRI id) {
		for (int i = 0; i < ENTITY_KINDS.length; i++) {
			TopEntity entity = _read(ENTITY_KINDS[i], id);
			if (entity != null) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * Returns the file of the entity of that kind and IRI.
	 */
	private File _file(String kind, IRI id) {
		return new File(new File(rootDir, kind), _encode(id.toString()) + ".wsml");
	}

	/**
	 * Returns the G Model file of the entity for the expression.
	 */
	private File _gModelFile(IRI id, LogicalExpression le) {
		return new File(new File(new File(rootDir, GMODELS), _encode(id.toString())),
				_encode(le.toString()));
	}

	/**
	 * URL-encodes a text for a file name.
	 */
	private String _encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	/**
	 * Creates the logical expression of a text that is not blank.
	 */
	private LogicalExpression _expression(String text) {
		try {
			return leFactory.createLogicalExpression(text);
		} catch (ParserException ex) {
			throw new SynchronisationException(ex.getMessage());
		}
	}
}
