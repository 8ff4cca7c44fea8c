/*
 * Loads dom4j documents from a W3C DOM tree, a file, a stream, a URL, a classpath path or an XML
 * string, using an optional document factory. Every parsing call builds a new SAXReader through
 * createReader, so no reader state is shared between calls. newInstance returns one shared loader
 * created with no factory.
 */
package tw.com.dratavia.gaia.base.xml.dom4j;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.io.DOMReader;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import tw.com.dratavia.gaia.base.log.GaiaLog;

public class FileLoader {
	static FileLoader inst = new FileLoader();

	public static FileLoader newInstance() {
		return inst;
	}

	protected org.dom4j.DocumentFactory factory;

	public FileLoader() {
		factory = null;
	}

	public FileLoader(DocumentFactory factory) {
		this.factory = factory;
	}

	public Document buildDocment(org.w3c.dom.Document doc) {
		// DOMReader converts a tree that is already built, so the entity settings of createReader
		// play no part here.
		DOMReader xmlReader = new DOMReader(factory);
		Document factDoc = xmlReader.read(doc);
		return factDoc;
	}

	// reader that does not resolve external entities
	private SAXReader createReader() {
		SAXReader reader = new SAXReader(factory);
		try {
			// If the parser rejects a feature, the exception is logged at info, any later feature
			// stays unset, and the reader is still returned.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			Class clz = this.getClass();
			if (GaiaLog.isInfoEnabled(clz))
				GaiaLog.info(clz, "Ignore this exception", e);
		}
		return reader;
	}

	public Document parse(File aFile) throws DocumentException {
		SAXReader reader = createReader();
		Document factDoc = reader.read(aFile);
		return factDoc;
	}

	public Document parse(InputStream input) throws DocumentException {
		SAXReader reader = createReader();
		Document factDoc = reader.read(input);
		return factDoc;
	}

	public Document parse(String path) throws DocumentException {
		URL url = null;
		try {
			// A leading slash is resolved on the classpath, and a missing resource gives null and
			// falls through to the file path.
			if (path.startsWith("/")) {
                url = this.getClass().getResource(path);
            } else {
                // A string that is not a valid URL throws here, is logged, and is then read as a
                // plain file path.
                url = new URL(path);
            }
		} catch (Exception e) {
			Class clz = this.getClass();
			if (GaiaLog.isInfoEnabled(clz))
				GaiaLog.info(clz, "Ignore this exception", e);
		}
		if (url != null) {
			return this.parse(url);
		}
		return this.parse(new File(path));
	}

	public Document parse(URL url) throws DocumentException {
		SAXReader reader = createReader();
		Document factDoc = reader.read(url);
		return factDoc;
	}

	public Document parseXmlString(String aXml) throws DocumentException {
		Document factDoc = createReader().read(new InputSource(new StringReader(aXml)));
		return factDoc;
	}
}
