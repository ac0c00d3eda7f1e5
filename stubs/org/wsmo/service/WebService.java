package org.wsmo.service;

import org.wsmo.common.IRI;
import org.wsmo.common.TopEntity;

/**
 * Stand-in for the web service of the WSMO4J API, which no package registry serves: a top entity
 * that WSML begins with the keyword "webService".
 */
public class WebService extends TopEntity {

	/**
	 * Creates the web service.
	 * @param identifier IRI of the web service
	 */
	public WebService(IRI identifier) {
		super("webService", identifier);
	}
}
