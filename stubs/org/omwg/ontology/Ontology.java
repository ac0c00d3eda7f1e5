package org.omwg.ontology;

import org.wsmo.common.IRI;
import org.wsmo.common.TopEntity;

/**
 * Stand-in for the ontology of the WSMO4J API, which no package registry serves: a top entity
 * that WSML begins with the keyword "ontology".
 */
public class Ontology extends TopEntity {

	/**
	 * Creates the ontology.
	 * @param identifier IRI of the ontology
	 */
	public Ontology(IRI identifier) {
		super("ontology", identifier);
	}
}
