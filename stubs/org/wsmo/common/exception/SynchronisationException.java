package org.wsmo.common.exception;

/**
 * Stand-in for the synchronisation exception of the WSMO4J API, which no package registry
 * serves: unchecked, thrown when a repository cannot do what it is asked.
 */
public class SynchronisationException extends RuntimeException {

	/**
	 * Creates the exception.
	 * @param message what went wrong
	 */
	public SynchronisationException(String message) {
		super(message);
	}

	/**
	 * Creates the exception for what caused it.
	 * @param message what went wrong
	 * @param cause the exception that caused it
	 */
	public SynchronisationException(String message, Throwable cause) {
		super(message, cause);
	}
}
