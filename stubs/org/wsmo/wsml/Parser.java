package org.wsmo.wsml;

import org.wsmo.common.TopEntity;
import org.wsmo.common.exception.InvalidModelException;

/**
 * Stand-in for the WSML parser of the WSMO4J API, which no package registry serves.
 * Factory.createParser makes one.
 */
public interface Parser {

	/**
	 * Reads the top entities of a WSML document.
	 * @param src text of the document
	 * @return the entities, in the order of the document
	 * @throws ParserException when the text cannot be read
	 */
	public TopEntity[] parse(StringBuffer src) throws ParserException, InvalidModelException;
}
