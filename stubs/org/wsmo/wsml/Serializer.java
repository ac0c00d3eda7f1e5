package org.wsmo.wsml;

import org.wsmo.common.TopEntity;

/**
 * Stand-in for the WSML serializer of the WSMO4J API, which no package registry serves.
 * Factory.createSerializer makes one.
 */
public interface Serializer {

	/**
	 * Writes the entities as one WSML document.
	 * @param item the entities to write
	 * @param target buffer that the document is appended to
	 */
	public void serialize(TopEntity[] item, StringBuffer target);
}
