package org.wsmo.wsml;

/**
 * Stand-in for the parser exception of the WSMO4J API, which no package registry serves: WSML
 * text that cannot be read, with what and where.
 */
public class ParserException extends Exception {

	/**
	 * Creates the exception.
	 * @param message what could not be read, and where
	 */
	public ParserException(String message) {
		super(message);
	}
}
