package org.wsmo.factory;

import java.util.HashMap;
import java.util.Map;

import org.wsmo.wsml.Parser;
import org.wsmo.wsml.Serializer;

/**
 * Stand-in for the factory of the WSMO4J API, which no package registry serves: makes the
 * factories, and the parser and serializer of the provider that the parameters name.
 */
public class Factory {

	/**
	 * Creates a WSMO factory.
	 * @param properties unused
	 */
	public static WsmoFactory createWsmoFactory(Map properties) {
		return new WsmoFactory();
	}

	/**
	 * Creates a logical expression factory.
	 * @param properties unused
	 */
	public static LogicalExpressionFactory createLogicalExpressionFactory(Map properties) {
		return new LogicalExpressionFactory();
	}

	/**
	 * Creates the serializer of the class named by the "provider" entry, the WSML one when none.
	 * @param properties the provider and its parameters, or null
	 */
	public static Serializer createSerializer(Map properties) {
		return (Serializer) _createProvider(properties,
				"org.deri.wsmo4j.io.serializer.wsml.SerializerImpl");
	}

	/**
	 * Creates the parser of the class named by the "provider" entry, the WSML one when none.
	 * @param properties the provider and its parameters, such as "wsmo_factory", or null
	 */
	public static Parser createParser(Map properties) {
		return (Parser) _createProvider(properties, "org.deri.wsmo4j.io.parser.wsml.ParserImpl");
	}

	/**
	 * Loads the provider class and creates it with the parameters.
	 * @throws RuntimeException when the class cannot be loaded or created
	 */
	private static Object _createProvider(Map properties, String defaultProvider) {
		Map params = properties == null ? new HashMap() : properties;
		String provider = (String) params.getOrDefault("provider", defaultProvider);
		try {
			return Class.forName(provider).getConstructor(Map.class).newInstance(params);
		} catch (ReflectiveOperationException ex) {
			throw new RuntimeException("Provider " + provider + " could not be created", ex);
		}
	}
}
