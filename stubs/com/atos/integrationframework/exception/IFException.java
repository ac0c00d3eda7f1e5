package com.atos.integrationframework.exception;

/**
 * Stand-in for the exception of the INFRAWEBS integration framework, which no package registry
 * serves: the checked exception of the connector and of the manager's calls.
 */
public class IFException extends Exception {
}
