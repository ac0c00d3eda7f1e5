package org.wsmo.common.exception;

/**
 * Stand-in for the invalid model exception of the WSMO4J API, which no package registry serves:
 * the checked exception that a parser may throw for a document that breaks the model.
 */
public class InvalidModelException extends Exception {
}
