package com.sap.glx.util;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Brings an XSD schema text to one canonical form, so schemas that differ only in formatting give
 * the same type id. Comments, processing instructions and whitespace-only text between elements
 * are dropped, CDATA sections become plain text, attribute quoting and escaping are unified, and
 * attributes are written in a fixed order (namespace declarations first, then the others, each
 * sorted by name). The XML declaration is left out. Namespace declarations are kept as
 * xmlns:prefix="uri", since TypeIdCalculator looks up the SDO XML prefix in the result.
 */
public class XSDNormalizer {

    public static String normalize(String xsdSchema) throws Exception {

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setCoalescing(true);
        Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xsdSchema)));

        removeInsignificantNodes(document);

        // The DOM keeps attributes sorted by name, and the serializer writes them in that order.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.setOutputProperty(OutputKeys.INDENT, "no");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(writer));

        return writer.toString();
    }

    private static void removeInsignificantNodes(Node node) {

        Node child = node.getFirstChild();
        while (child != null) {
            Node next = child.getNextSibling();
            switch (child.getNodeType()) {
            case Node.COMMENT_NODE:
            case Node.PROCESSING_INSTRUCTION_NODE:
                node.removeChild(child);
                break;
            case Node.TEXT_NODE:
                if (child.getNodeValue().trim().isEmpty()) {
                    node.removeChild(child);
                }
                break;
            case Node.ELEMENT_NODE:
                removeInsignificantNodes(child);
                break;
            default:
                break;
            }
            child = next;
        }
    }
}
