package org.wsmo.common;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the top entity of the WSMO4J API, which no package registry serves: an entity of
 * a WSML document with its identifier, its non-functional properties, the namespaces of its
 * document and the rest of its WSML text, kept as written.
 */
public class TopEntity {

	private String keyword;
	private IRI identifier;
	private Map nfpValues = new LinkedHashMap();
	private Map namespaces = new LinkedHashMap();
	private String rest = "";

	/**
	 * Creates an entity with no non-functional properties.
	 * @param keyword the WSML keyword that begins the entity
	 * @param identifier IRI of the entity
	 */
	protected TopEntity(String keyword, IRI identifier) {
		this.keyword = keyword;
		this.identifier = identifier;
	}

	/**
	 * Returns the WSML keyword that begins the entity.
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 * Returns the IRI of the entity.
	 */
	public IRI getIdentifier() {
		return identifier;
	}

	/**
	 * Returns the non-functional properties: a Map of key IRI to the Set of its values, each an
	 * IRI or the value's text as written.
	 */
	public Map listNFPValues() {
		return nfpValues;
	}

	/**
	 * Adds a value, an IRI or a text, to the non-functional property of the given key.
	 * @param key IRI of the property
	 * @param value the value to add
	 */
	public void addNFPValue(IRI key, Object value) {
		if (!nfpValues.containsKey(key)) {
			nfpValues.put(key, new LinkedHashSet());
		}
		((Set) nfpValues.get(key)).add(value);
	}

	/**
	 * Returns the namespaces of the entity's document: prefix to IRI text, "" for the default one.
	 */
	public Map getNamespaces() {
		return namespaces;
	}

	/**
	 * Sets the namespaces of the entity's document.
	 * @param namespaces prefix to IRI text, "" for the default one
	 */
	public void setNamespaces(Map namespaces) {
		this.namespaces = namespaces;
	}

	/**
	 * Returns the WSML text of the entity after its identifier and non-functional properties.
	 */
	public String getRest() {
		return rest;
	}

	/**
	 * Sets the WSML text of the entity after its identifier and non-functional properties.
	 * @param rest the text as written
	 */
	public void setRest(String rest) {
		this.rest = rest;
	}
}
