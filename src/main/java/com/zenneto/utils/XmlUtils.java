package com.zenneto.utils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtils {

	/**
	 * get node
	 * 
	 * @param el
	 * @param tagName
	 * @return first matching node, or null
	 */
	public static Node getNode(Element el, String tagName) {
		Node node = null;
		if (el != null) {
			// The search covers all descendants in document order, so the first match may be
			// deeply nested; item(0) gives null on an empty list.
			NodeList nodeList = el.getElementsByTagName(tagName);
			if (nodeList != null) {
				node = nodeList.item(0);
			}
		}
		return node;
	}

	public static NodeList getNodeList(Element el, String tagName) {
		// Null only when el is null; a tag that is absent gives an empty list.
		NodeList nodeList = null;
		if (el != null) {
			nodeList = el.getElementsByTagName(tagName);
			if (nodeList == null) {
				nodeList = null;
			}
		}
		return nodeList;
	}

	/**
	 * get node
	 * 
	 * @param doc
	 * @param tagName
	 * @return first matching node, or null
	 */
	public static Node getNode(Document doc, String tagName) {
		Node node = null;
		if (doc != null) {
			NodeList nodeList = doc.getElementsByTagName(tagName);
			if (nodeList != null) {
				node = nodeList.item(0);
			}
		}
		return node;
	}

	/**
	 * Element get first text
	 * 
	 * @param el
	 * @param tagName
	 * @return text of the first matching node, or null
	 */
	public static String getFirstTextByTagName(Element el, String tagName) {
		Node node = getNode(el, tagName);
		// getTextContent joins the text of all descendant nodes, not just the direct text child.
		return node == null ? null : node.getTextContent();
	}

	/**
	 * Document get first text
	 * 
	 * @param doc
	 * @param tagName
	 * @return text of the first matching node, or null
	 */
	public static String getFirstTextByTagName(final Document doc, final String tagName) {
		Node node = getNode(doc, tagName);
		return node == null ? null : node.getTextContent();
	}
}
