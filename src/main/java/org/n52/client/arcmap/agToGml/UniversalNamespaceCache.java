/*
 * Collects the xmlns declarations of a DOM document into a prefix-to-URI map once, at
 * construction, then answers XPath namespace lookups from that map in both directions. The
 * constructor walks the root element and, unless limited to it, every descendant element
 * depth-first in document order, so outer declarations are met before inner ones. Later lookups
 * never touch the document again, and reverse lookups scan the whole map.
 */
package org.n52.client.arcmap.agToGml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Answers the prefixes that a document declares, so that an XPath may use them. The default
 * namespace is kept under "". A prefix declared twice keeps its first binding.
 */
public class UniversalNamespaceCache implements NamespaceContext {

	private Map<String, String> prefix2Uri = new HashMap<String, String>();

	/**
	 * With toplevelOnly, only the root element's declarations are read; otherwise those of every
	 * element.
	 */
	public UniversalNamespaceCache(Document document, boolean toplevelOnly) {
		storeNamespaces(document.getDocumentElement(), toplevelOnly);
	}

	private void storeNamespaces(Element element, boolean toplevelOnly) {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			String name = attributes.item(i).getNodeName();
			if (name.equals(XMLConstants.XMLNS_ATTRIBUTE)) {
				prefix2Uri.putIfAbsent(XMLConstants.DEFAULT_NS_PREFIX, attributes.item(i).getNodeValue());
			} else if (name.startsWith(XMLConstants.XMLNS_ATTRIBUTE + ":")) {
				// The prefix is the text after the first colon, so xmlns:gml is stored under gml.
				prefix2Uri.putIfAbsent(name.substring(name.indexOf(":") + 1), attributes.item(i).getNodeValue());
			}
		}

		if (!toplevelOnly) {
			NodeList children = element.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
					storeNamespaces((Element) children.item(i), false);
				}
			}
		}
	}

	public String getNamespaceURI(String prefix) {
		// An unbound prefix gives the empty URI rather than null, as NamespaceContext requires for
		// prefixes it does not know.
		String res = XMLConstants.NULL_NS_URI;

		if (prefix2Uri.containsKey(prefix)) {
			res = prefix2Uri.get(prefix);
		}

		return res;
	}

	public String getPrefix(String namespaceURI) {
		String res = null;

		Iterator<String> prefixes = getPrefixes(namespaceURI);
		// When several prefixes share one URI, which one comes first depends on HashMap order, not
		// on document order.
		if (prefixes.hasNext()) {
			res = prefixes.next();
		}

		return res;
	}

	public Iterator<String> getPrefixes(String namespaceURI) {
		ArrayList<String> res = new ArrayList<String>();

		for (Map.Entry<String, String> binding : prefix2Uri.entrySet()) {
			if (binding.getValue().equals(namespaceURI)) {
				res.add(binding.getKey());
			}
		}

		return res.iterator();
	}
}
