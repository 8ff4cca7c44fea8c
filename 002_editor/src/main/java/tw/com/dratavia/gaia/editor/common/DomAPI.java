package tw.com.dratavia.gaia.editor.common;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.common.data.VectorHashtable;

/**
 * This class provide the static API to read and write the DOM elements.
 *
 */
public final class DomAPI {

    /** Get the element's own text: its direct text and CDATA children joined and trimmed.*/
    public static final String getTextValue(Element element) {
        StringBuffer sb = new StringBuffer();
        NodeList nl = element.getChildNodes();
        // Only direct children count; text inside nested elements is left out.
        for (int i = 0; i < nl.getLength(); i++) {
            // CDATASection is a Text too.
            if (nl.item(i) instanceof Text) {
                sb.append(nl.item(i).getNodeValue());
            }
        }
        // Trimming drops indentation around the text; an element with no text gives "".
        return sb.toString().trim();
    }

    /** Set the element's own text, replacing its direct text children.*/
    public static final void setTextValue(Element element, String value) {
        NodeList nl = element.getChildNodes();
        // Walks backwards because the NodeList is live: removing forwards would skip the node that
        // slides into the freed index. CDATA children are removed too, being Text.
        for (int i = nl.getLength() - 1; i >= 0; i--) {
            if (nl.item(i) instanceof Text) {
                element.removeChild(nl.item(i));
            }
        }
        // The new text goes after any remaining child elements, not where the old text stood.
        element.appendChild(element.getOwnerDocument().createTextNode(value));
    }

    /** Get the attributes of the element, names to values, in the order the DOM lists them.*/
    public static final ListMap getAttributes(Element element) {
        ListMap attributes = new VectorHashtable();
        // NamedNodeMap defines no order, so the result follows whatever order the DOM gives.
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            Node attr = map.item(i);
            attributes.add(attr.getNodeName(), attr.getNodeValue());
        }
        return attributes;
    }

    /** Get the element as indented XML text, without the XML declaration.*/
    public static final String toString(Element element) {
        StringWriter sw = new StringWriter();
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // An Apache output property; a transformer that doesn't know it may ignore it.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(new DOMSource(element), new StreamResult(sw));
        } catch (Exception e) {
            // On failure the trace is printed and whatever was written so far, possibly "", is
            // returned.
            e.printStackTrace();
        }
        return sw.toString();
    }
}
