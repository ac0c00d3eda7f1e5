package org.deri.wsmo4j.io.serializer.wsml;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.wsmo.common.IRI;
import org.wsmo.common.TopEntity;
import org.wsmo.wsml.Serializer;

/**
 * Stand-in for the WSML serializer of WSMO4J, which no package registry serves. It writes the
 * namespaces of the first entity, then each entity: its keyword and full IRI, its non-functional
 * properties with full key IRIs, and the rest of it as kept, so that ParserImpl reads it back.
 */
public class SerializerImpl implements Serializer {

	/**
	 * Creates the serializer.
	 * @param params unused
	 */
	public SerializerImpl(Map params) {
	}

	/**
	 * Writes the entities as one WSML document.
	 */
	public void serialize(TopEntity[] item, StringBuffer target) {
		for (int i = 0; i < item.length; i++) {
			if (i == 0 && !item[0].getNamespaces().isEmpty()) {
				target.append("namespace {");
				Iterator nsIter = item[0].getNamespaces().entrySet().iterator();
				while (nsIter.hasNext()) {
					Map.Entry ns = (Map.Entry) nsIter.next();
					target.append(ns.getKey().equals("") ? " " : "\n\t" + ns.getKey() + " ");
					target.append("_\"" + ns.getValue() + "\"" + (nsIter.hasNext() ? "," : " }\n\n"));
				}
			}
			target.append(item[i].getKeyword() + " _\"" + item[i].getIdentifier() + "\"");
			Map nfps = item[i].listNFPValues();
			if (!nfps.isEmpty()) {
				target.append("\n\tnonFunctionalProperties\n");
				Iterator keyIter = nfps.entrySet().iterator();
				while (keyIter.hasNext()) {
					Map.Entry nfp = (Map.Entry) keyIter.next();
					Iterator valueIter = ((Set) nfp.getValue()).iterator();
					while (valueIter.hasNext()) {
						Object value = valueIter.next();
						target.append("\t\t_\"" + nfp.getKey() + "\" hasValue "
								+ (value instanceof IRI ? "_\"" + value + "\"" : value) + "\n");
					}
				}
				target.append("\tendNonFunctionalProperties");
			}
			target.append(item[i].getRest() + "\n\n");
		}
	}
}
