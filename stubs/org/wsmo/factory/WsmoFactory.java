package org.wsmo.factory;

import java.net.URI;

import org.omwg.ontology.Ontology;
import org.wsmo.common.IRI;

/**
 * Stand-in for the WSMO factory of the WSMO4J API, which no package registry serves.
 * Factory.createWsmoFactory makes one.
 */
public class WsmoFactory {

	/**
	 * Creates an IRI.
	 * @param iri text of an absolute IRI
	 * @return the IRI
	 * @throws IllegalArgumentException when the text is not an absolute IRI
	 */
	public IRI createIRI(String iri) {
		if (!URI.create(iri).isAbsolute()) {
			throw new IllegalArgumentException("Not an absolute IRI: " + iri);
		}
		return new IRI(iri);
	}

	/**
	 * Creates an empty ontology.
	 * @param id IRI of the ontology
	 * @return the ontology
	 */
	public Ontology createOntology(IRI id) {
		return new Ontology(id);
	}
}
