package com.atos.integrationframework.esb.adapter;

/**
 * Stand-in for the ESB adapter of the INFRAWEBS integration framework, which no package registry
 * serves: only the execution mode that the connector is set up with.
 */
public class ESBAdapter {

	/**
	 * How the adapter exchanges messages with the ESB.
	 */
	public enum ExecutionMode {
		BOTH
	}
}
