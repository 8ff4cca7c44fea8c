/*
 * Checks that FileLoader builds the same dom4j document from a classpath path and from that
 * resource's URL, and that it parses an XML string. It also checks that FileWriter writes one
 * document both as declared, indented XML in a chosen charset and as HTML.
 */
package tw.com.dratavia.gaia.base.xml.dom4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.junit.Test;

public class FileLoaderTest {

	@Test
	public void parsesClasspathPathUrlAndString() throws Exception {
		FileLoader loader = FileLoader.newInstance();
		// A leading slash names a classpath resource, and the test expects its root element to be
		// "beans".
		Document doc = loader.parse("/settings/log-sample.xml");
		assertEquals("beans", doc.getRootElement().getName());
		Document byUrl = loader.parse(getClass().getResource("/settings/log-sample.xml").toString());
		// Comparing the asXML text of both documents shows that the path form and the URL form
		// yield identical trees.
		assertEquals(doc.asXML(), byUrl.asXML());
		assertEquals("b", new FileLoader(org.dom4j.DocumentFactory.getInstance())
				.parseXmlString("<a><b/></a>").getRootElement().element("b").getName());
	}

	@Test
	public void writesXmlAndHtml() throws Exception {
		Document doc = DocumentHelper.parseText("<html><body><p>caf\u00e9</p><br></br></body></html>");
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		new FileWriter(doc).writeAsXML(xml, "ISO-8859-1");
		// The bytes are decoded with the same ISO-8859-1 charset they were written in, so the
		// accented character compares equal.
		String text = xml.toString("ISO-8859-1");
		assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"));
		// The expected text fixes a two-space indent per level, newline separators, and an empty
		// element written as "<br/>".
		assertTrue(text, text.contains("  <body>\n    <p>caf\u00e9</p>\n    <br/>"));

		ByteArrayOutputStream html = new ByteArrayOutputStream();
		new FileWriter(doc).writeAsHTML(html);
		assertTrue(html.toString("UTF-8"), html.toString("UTF-8").contains("<p>caf\u00e9</p>"));
		// In HTML output, the same empty element is expected to appear as the bare tag "<br>".
		assertTrue(html.toString("UTF-8"), html.toString("UTF-8").contains("<br>"));
	}
}
