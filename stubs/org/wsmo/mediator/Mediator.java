package org.wsmo.mediator;

import org.wsmo.common.IRI;
import org.wsmo.common.TopEntity;

/**
 * Stand-in for the mediator of the WSMO4J API, which no package registry serves: a top entity
 * that WSML begins with ooMediator, ggMediator, wgMediator or wwMediator.
 */
public class Mediator extends TopEntity {

	/**
	 * Creates the mediator.
	 * @param keyword the kind of mediator, as WSML writes it
	 * @param identifier IRI of the mediator
	 */
	public Mediator(String keyword, IRI identifier) {
		super(keyword, identifier);
	}
}
