package org.deri.wsmo4j.io.parser.wsml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omwg.ontology.Ontology;
import org.wsmo.common.IRI;
import org.wsmo.common.TopEntity;
import org.wsmo.factory.Factory;
import org.wsmo.factory.WsmoFactory;
import org.wsmo.mediator.Mediator;
import org.wsmo.service.Goal;
import org.wsmo.service.WebService;
import org.wsmo.wsml.Parser;
import org.wsmo.wsml.ParserException;

/**
 * Stand-in for the WSML parser of WSMO4J, which no package registry serves. It reads an optional
 * wsmlVariant, an optional namespace block, then the top-level entities, each a line that begins
 * with its keyword and identifier, then an optional block of non-functional properties, then
 * the rest of the entity up to the next one, kept as written.
 */
public class ParserImpl implements Parser {

	private static final Pattern HEADER = Pattern.compile(
			"\\s*(?:wsmlVariant\\s+_\"[^\"]*\"\\s*)?(?:namespace\\s*\\{([^}]*)\\}\\s*)?");
	private static final Pattern NAMESPACE = Pattern.compile("(?:(\\S+)\\s+)?_\"([^\"]*)\"");
	private static final Pattern ENTITY = Pattern.compile("(?m)^[ \\t]*"
			+ "(ontology|goal|webService|ooMediator|ggMediator|wgMediator|wwMediator)[ \\t]+(_\"[^\"]*\"|\\S+)");
	private static final Pattern NFP_START = Pattern.compile("\\s*nonFunctionalProperties\\b");
	private static final String NFP_END = "endNonFunctionalProperties";
	private static final Pattern NFP_LINE = Pattern.compile("(\\S+)\\s+hasValue\\s+(.+)");
	private static final Pattern FULL_IRI = Pattern.compile("_\"([^\"]*)\"");

	private WsmoFactory wsmoFactory;

	/**
	 * Creates the parser.
	 * @param params "wsmo_factory" for the IRIs, a new one when absent
	 */
	public ParserImpl(Map params) {
		wsmoFactory = (WsmoFactory) params.get("wsmo_factory");
		if (wsmoFactory == null) {
			wsmoFactory = Factory.createWsmoFactory(null);
		}
	}

	/**
	 * Reads the top entities of a WSML document; blank text has none.
	 */
	public TopEntity[] parse(StringBuffer src) throws ParserException {
		String text = src.toString();
		Matcher header = HEADER.matcher(text);
		header.lookingAt();
		Map namespaces = new LinkedHashMap();
		if (header.group(1) != null) {
			String[] decls = header.group(1).split(",");
			for (int i = 0; i < decls.length; i++) {
				Matcher ns = NAMESPACE.matcher(decls[i].trim());
				if (!ns.matches()) {
					throw _error("Expected '[prefix] _\"iri\"' in namespace", text, header.start(1));
				}
				namespaces.put(ns.group(1) == null ? "" : ns.group(1), ns.group(2));
			}
		}
		Vector entities = new Vector();
		Matcher entity = ENTITY.matcher(text).region(header.end(), text.length());
		boolean more = entity.lookingAt();
		if (!more && header.end() < text.length()) {
			throw _error("Expected ontology, goal, webService or a mediator", text, header.end());
		}
		while (more) {
			TopEntity top = _createEntity(entity.group(1),
					_resolve(entity.group(2), namespaces, text, entity.start(2)));
			top.setNamespaces(namespaces);
			int start = entity.end();
			more = entity.find();
			_readBody(top, text, start, more ? entity.start() : text.length());
			entities.add(top);
		}
		return (TopEntity[]) entities.toArray(new TopEntity[0]);
	}

	/**
	 * Creates the entity of the kind that the keyword names.
	 */
	private TopEntity _createEntity(String keyword, IRI id) {
		if (keyword.equals("ontology")) {
			return wsmoFactory.createOntology(id);
		} else if (keyword.equals("goal")) {
			return new Goal(id);
		} else if (keyword.equals("webService")) {
			return new WebService(id);
		}
		return new Mediator(keyword, id);
	}

	/**
	 * Reads the non-functional properties and the rest of an entity from text[start, end).
	 */
	private void _readBody(TopEntity top, String text, int start, int end) throws ParserException {
		Matcher nfp = NFP_START.matcher(text).region(start, end);
		if (nfp.lookingAt()) {
			int close = text.indexOf(NFP_END, nfp.end());
			if (close < 0 || close >= end) {
				throw _error("Missing " + NFP_END, text, nfp.end());
			}
			int offset = nfp.end();
			String[] lines = text.substring(nfp.end(), close).split("\n");
			for (int i = 0; i < lines.length; offset += lines[i++].length() + 1) {
				if (lines[i].isBlank()) {
					continue;
				}
				Matcher kv = NFP_LINE.matcher(lines[i].trim());
				if (!kv.matches()) {
					throw _error("Expected 'key hasValue value'", text, offset);
				}
				String value = kv.group(2).trim();
				top.addNFPValue(_resolve(kv.group(1), top.getNamespaces(), text, offset),
						FULL_IRI.matcher(value).matches() ? _resolve(value, null, text, offset) : value);
			}
			start = close + NFP_END.length();
		}
		top.setRest(text.substring(start, end).stripTrailing());
	}

	/**
	 * Resolves a full IRI, a prefix#local name or a local name in the default namespace.
	 */
	private IRI _resolve(String id, Map namespaces, String text, int offset) throws ParserException {
		Matcher full = FULL_IRI.matcher(id);
		String iri;
		if (full.matches()) {
			iri = full.group(1);
		} else {
			int hash = id.indexOf('#');
			String ns = (String) namespaces.get(hash < 0 ? "" : id.substring(0, hash));
			if (ns == null) {
				throw _error("No namespace for " + id, text, offset);
			}
			iri = ns + id.substring(hash + 1);
		}
		try {
			return wsmoFactory.createIRI(iri);
		} catch (IllegalArgumentException ex) {
			throw _error(ex.getMessage(), text, offset);
		}
	}

	/**
	 * Creates the exception that says what could not be read and on which line.
	 */
	private ParserException _error(String what, String text, int offset) {
		int line = 1;
		for (int i = 0; i < offset; i++) {
			if (text.charAt(i) == '\n') {
				line++;
			}
		}
		return new ParserException(what + " at line " + line);
	}
}
