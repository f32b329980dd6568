/*
 * Stand-in for the sigtec JDOM document: a root element holding one content element.
 */
package org.sigtec.jdom;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.xml.sax.InputSource;

public class JdomDocument {

    private final Document document;

    private Element content;

    public JdomDocument(String rootName) {
        document = new Document(new Element(rootName));
    }

    /** Makes the element the one child of the root. */
    public void setContent(Element element) {
        document.getRootElement().removeContent();
        document.getRootElement().addContent(element);
        content = element;
    }

    public Element getContent() {
        return content;
    }

    public Document getDocument() {
        return document;
    }

    /** The document as W3C DOM, built anew on each call from its XML text. */
    public org.w3c.dom.Document getDomDocument() {
        try {
            String xml = new XMLOutputter().outputString(document);
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                    new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
