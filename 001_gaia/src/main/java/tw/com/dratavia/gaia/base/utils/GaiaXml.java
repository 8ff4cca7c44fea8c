/*
 * Parses a byte array into a DOM document after skipping any bytes before the first '<', using a
 * non-validating parser that loads no external entities and no external DTD.
 */
package tw.com.dratavia.gaia.base.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * util for xml
 * 
 * 
 * 
 */
public class GaiaXml {

	/**
	 * it will remove the bad bytes in header
	 * 
	 * @param ba content
	 * @return the xml instance
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 */
	public Document parseDocument (byte[] ba) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory docbf = DocumentBuilderFactory.newInstance ();
		docbf.setValidating (false);
		// 不載入外部實體與外部DTD
		docbf.setFeature ("http://xml.org/sax/features/external-general-entities", false);
		docbf.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
		// setFeature throws ParserConfigurationException if the factory in use does not support
		// one of these features, so the call fails instead of parsing without the setting.
		docbf.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder parser = docbf.newDocumentBuilder ();
		ByteArrayInputStream bais = new ByteArrayInputStream (ba);
		int i;
		// Byte 60 is '<', and each byte before it is consumed from the stream, e.g. a UTF-8
		// byte-order mark EF BB BF is skipped as three bytes. With no '<' at all, the parser
		// receives an empty stream.
		for (i = 0; i < ba.length; i++) {
			if (ba[i] == 60) break;
			bais.read ();
		}
		Document doc = parser.parse (new InputSource (bais));
		return doc;
	}

}
