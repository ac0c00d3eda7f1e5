package org.wsmo.service;

import org.wsmo.common.IRI;
import org.wsmo.common.TopEntity;

/**
 * Stand-in for the goal of the WSMO4J API, which no package registry serves: a top entity
 * that WSML begins with the keyword "goal".
 */
public class Goal extends TopEntity {

	/**
	 * Creates the goal.
	 * @param identifier IRI of the goal
	 */
	public Goal(IRI identifier) {
		super("goal", identifier);
	}
}
