/*
 * Turns reply text into a DOM Document and reads the first text of a tag from an element.
 * getDomElement never returns null, and getValue gives an empty string when the tag is absent.
 */
package com.solvero.wallet;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser {

	// Callers read the document unchecked, so a reply that is not XML gives one with no elements
	public Document getDomElement(String xml) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			try {
				return builder.parse(new InputSource(new StringReader(xml)));
			} catch (Exception e) {
				return builder.newDocument();
			}
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getValue(Element item, String tag) {
		// This matches descendants at any depth, so the first one in document order wins.
		NodeList nl = item.getElementsByTagName(tag);
		return nl.getLength() == 0 ? "" : nl.item(0).getTextContent();
	}
}
