package org.wsmo.common;

/**
 * Stand-in for the IRI of the WSMO4J API, which no package registry serves: an absolute IRI,
 * equal to another IRI when their texts are. WsmoFactory.createIRI makes it.
 */
public class IRI {

	private String iri;

	/**
	 * Creates the IRI; WsmoFactory has checked that the text is absolute.
	 * @param iri text of the IRI
	 */
	public IRI(String iri) {
		this.iri = iri;
	}

	/**
	 * Two IRIs are equal when their texts are.
	 */
	public boolean equals(Object other) {
		return other instanceof IRI && iri.equals(other.toString());
	}

	/**
	 * Hash code of the text.
	 */
	public int hashCode() {
		return iri.hashCode();
	}

	/**
	 * Returns the text of the IRI.
	 */
	public String toString() {
		return iri;
	}
}
