package org.infrawebs.integrationframework.connector;

import com.atos.integrationframework.esb.adapter.ESBAdapter;
import com.atos.integrationframework.exception.IFException;

/**
 * Stand-in for the connector of the INFRAWEBS integration framework, which no package registry
 * serves. No ESB runs here: setup only records the configuration it is given, and says so.
 */
public class INFRAWEBSIFConnector {

	private static INFRAWEBSIFConnector instance = new INFRAWEBSIFConnector();

	private String connectorConfig;
	private String muleConfig;
	private ESBAdapter.ExecutionMode mode;

	/**
	 * Sets up the one connector with its configuration.
	 * @param connectorConfig file name of the connector configuration
	 * @param muleConfig file name of the Mule configuration of the ESB adapter
	 * @param mode execution mode of the ESB adapter
	 */
	public static void setup(String connectorConfig, String muleConfig,
			ESBAdapter.ExecutionMode mode) throws IFException {
		instance.connectorConfig = connectorConfig;
		instance.muleConfig = muleConfig;
		instance.mode = mode;
		System.out.println("***IF connector set up: " + connectorConfig + ", " + muleConfig + ", " + mode);
	}

	/**
	 * Returns the one connector.
	 */
	public static INFRAWEBSIFConnector getInstance() {
		return instance;
	}
}
