/*
 * Tests for the CommonParser singleton, which picks a format from a file extension or a type
 * string and converts between files, URLs, strings and node trees. The describe helper flattens a
 * tree into a canonical string, so two trees compare by plain string equality. assertRoundTrip
 * checks two paths: save then load through a file, and toString then toDataModel through memory.
 * The flat formats use a RootNode whose RecordNode children carry fields as attributes. A bean
 * definition file is converted to model nodes and back.
 */
package tw.com.dratavia.gaia.editor.entity.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Properties;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.com.dratavia.gaia.editor.common.FileAPI;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.BeanDataNode;
import tw.com.dratavia.gaia.editor.entity.data.BeanDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.BeanFileNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.DefaultModelDataNode;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNode;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.XMLDataNode;

public class CommonParserTest {
	/**
	 * Class name passed to the parser so that loaded trees are built from XMLDataNode instances.
	 */
	static final String MODEL = XMLDataNode.class.getName();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	CommonParser parser = CommonParser.getInstance();

	static BasicDataNodeInterface node(String name) {
		BasicDataNodeInterface node = new XMLDataNode();
		node.setName(name);
		return node;
	}

	/**
	 * attrs is a flat list of name/value pairs; an odd length throws
	 * ArrayIndexOutOfBoundsException at attrs[i + 1].
	 */
	static BasicDataNodeInterface child(BasicDataNodeInterface parent, String name, String[] attrs) {
		BasicDataNodeInterface child = node(name);
		for (int i = 0; i < attrs.length; i += 2) {
			child.setAttribute(attrs[i], attrs[i + 1]);
		}
		parent.appendChild(child);
		return child;
	}

	/** The tree as text: names, values, comments, attributes (by name) and children. */
	static String describe(BasicDataNodeInterface node) {
		// Null value or comment prints as "null" through StringBuffer.append, so an item valued
		// "miso" with nothing else gives item[miso|null]{}.
		StringBuffer sb = new StringBuffer(node.getName());
		sb.append('[').append(node.getValue()).append('|').append(node.getComment()).append(']');
		String[] names = node.listAttributeNames();
		// Sorting makes the text independent of the order in which a parser returns attributes.
		Arrays.sort(names);
		for (int i = 0; i < names.length; i++) {
			sb.append(' ').append(names[i]).append('=').append(node.getAttribute(names[i]));
		}
		sb.append('{');
		for (int i = 0; i < node.getChildCount(); i++) {
			sb.append(describe(node.getChild(i))).append(';');
		}
		return sb.append('}').toString();
	}

	/** save then load, and toString then toDataModel, both give back the model. */
	void assertRoundTrip(String type, BasicDataNodeInterface model) throws Exception {
		// The sub folder is never created here, so save must create missing parent directories for
		// this test to pass.
		String file = new File(folder.getRoot(), "sub/model." + type).getPath();
		parser.save(file, model);
		assertEquals(describe(model), describe(parser.load(file, MODEL)));
		assertEquals(describe(model), describe(parser.toDataModel(type, parser.toString(type, model), MODEL)));
	}

	@Test
	public void csvRoundTrip() throws Exception {
		BasicDataNodeInterface root = node("RootNode");
		root.setAttribute("fieldnames", "id,name");
		// A comma and embedded double quotes force the CSV writer and reader to quote and unquote
		// the field.
		child(root, "RecordNode", new String[] { "id", "1", "name", "Tea, \"green\"" });
		child(root, "RecordNode", new String[] { "id", "2", "name", "Coffee" });
		assertRoundTrip("csv", root);
		// A trailing line break must not produce an extra empty record.
		String file = parser.toString("csv", root) + "\r\n";
		assertEquals(describe(root), describe(parser.toDataModel("csv", file, MODEL)));
		// Header only, with zero records: the field names must still survive the round trip.
		BasicDataNodeInterface headerOnly = node("RootNode");
		headerOnly.setAttribute("fieldnames", "id,name");
		assertRoundTrip("csv", headerOnly);
	}

	@Test
	public void textRoundTrip() throws Exception {
		BasicDataNodeInterface root = node("RootNode");
		child(root, "RecordNode", new String[] { "value", "first line" });
		// An empty line must stay a record of its own instead of being dropped.
		child(root, "RecordNode", new String[] { "value", "" });
		child(root, "RecordNode", new String[] { "value", "third" });
		assertRoundTrip("txt", root);
	}

	@Test
	public void propertiesRoundTripWithComment() throws Exception {
		BasicDataNodeInterface root = node("RootNode");
		child(root, "RecordNode", new String[] { "name", "host", "value", "localhost" });
		// The comment on a record must be written and read back attached to that same record.
		child(root, "RecordNode", new String[] { "name", "port", "value", "8080" }).setComment("the server port");
		assertRoundTrip("properties", root);
	}

	@Test
	public void xmlRoundTrip() throws Exception {
		BasicDataNodeInterface root = node("menu");
		root.setAttribute("name", "lunch");
		BasicDataNodeInterface dish = child(root, "dish", new String[] { "id", "1", "spicy", "yes" });
		// The ampersand needs escaping, and a comment with leading and trailing spaces must come
		// back exactly.
		dish.setValue("Noodles & rice");
		dish.setComment(" the first course ");
		BasicDataNodeInterface side = child(dish, "side", new String[] { "kind", "soup" });
		side.setComment("nested");
		child(side, "item", new String[0]).setValue("miso");
		child(root, "dish", new String[] { "id", "2" });
		assertRoundTrip("xml", root);
	}

	@Test
	public void htmlRootStaysXml() throws Exception {
		// The htm extension must still give the same element tree, including the childless br and
		// img elements.
		BasicDataNodeInterface root = node("html");
		BasicDataNodeInterface body = child(root, "body", new String[0]);
		child(body, "br", new String[0]);
		child(body, "img", new String[] { "src", "a.png" });
		assertRoundTrip("htm", root);
	}

	@Test
	public void unknownExtensionHasNoParser() throws Exception {
		try {
			// The file does not exist, so the expected exception shows that the extension is
			// rejected before any file is read.
			parser.load("notes.unknown", MODEL);
			fail();
		} catch (ParserNotFoundException e) {
		}
	}

	@Test
	public void urlLoadsLikeFileName() throws Exception {
		File txt = folder.newFile("notes.txt");
		FileAPI.saveFile(txt.getPath(), "first\r\nsecond");
		File props = folder.newFile("app.properties");
		// Covers a comment line, an = separator and a space separator; only the two key lines
		// become records.
		FileAPI.saveFile(props.getPath(), "#the host\r\nhost=localhost\r\nport 8080\r\n");
		File[] files = { txt, props };
		for (int i = 0; i < files.length; i++) {
			BasicDataNodeInterface byName = parser.load(files[i].getPath(), MODEL);
			// The path overload and the URL overload of load must build identical trees.
			assertEquals(describe(byName), describe(parser.load(files[i].toURI().toURL(), MODEL)));
		}
		assertEquals(2, parser.load(props.toURI().toURL(), MODEL).getChildCount());
	}

	@Test
	public void propertyKeysAreEscaped() throws Exception {
		BasicDataNodeInterface root = node("RootNode");
		child(root, "RecordNode", new String[] { "name", "my key", "value", "v" });
		// A space, a colon and an asterisk in keys must be escaped, since java.util.Properties
		// reads the saved file below.
		child(root, "RecordNode", new String[] { "name", "a:b*c", "value", "w" });
		File file = new File(folder.getRoot(), "keys.properties");
		parser.save(file.getPath(), root);
		Properties properties = new Properties();
		FileInputStream in = new FileInputStream(file);
		properties.load(in);
		in.close();
		assertEquals("v", properties.getProperty("my key"));
		assertEquals("w", properties.getProperty("a:b*c"));
	}

	@Test
	public void xlsSavedAndLoaded() throws Exception {
		BasicDataNodeInterface root = node("RootNode");
		root.setAttribute("fieldnames", "id,name,price");
		child(root, "RecordNode", new String[] { "id", "1", "name", "Tea, green", "price", "120" });
		child(root, "RecordNode", new String[] { "id", "2", "name", "Coffee", "price", "95" });
		assertRoundTrip("xls", root);

		File file = new File(folder.getRoot(), "written.xls");
		// A sheet written directly with jxl: the first row becomes the field names code,city and
		// each later row becomes one record.
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		WritableSheet sheet = workbook.createSheet("data", 0);
		sheet.addCell(new Label(0, 0, "code"));
		sheet.addCell(new Label(1, 0, "city"));
		sheet.addCell(new Label(0, 1, "TPE"));
		sheet.addCell(new Label(1, 1, "Taipei"));
		workbook.write();
		workbook.close();
		BasicDataNodeInterface model = parser.load(file.getPath(), MODEL);
		assertEquals("code,city", model.getAttribute("fieldnames"));
		assertEquals(1, model.getChildCount());
		assertEquals("Taipei", model.getChild(0).getAttribute("city"));
	}

	@Test
	public void beanFileToModelAndBack() throws Exception {
		File file = folder.newFile("form.def");
		// The root bean names its model by a short class name, field1 by a fully qualified name,
		// and field2 by a name that cannot be resolved.
		FileAPI.saveFile(file.getPath(), "<beans><bean id=\"form\" model=\"DefaultModelDataNode\">"
				+ "<property name=\"title\" value=\"Order\"/>"
				+ "<property name=\"sizes\"><list><value>S</value><value>M</value></list></property>"
				+ "<bean id=\"field1\" model=\"tw.com.dratavia.gaia.editor.entity.data.ModelDataNode\">"
				+ "<property name=\"width\" value=\"10\"/></bean>"
				+ "<bean id=\"field2\" model=\"NoSuchModel\"/></bean></beans>");
		BeanFileNodeInterface beans = (BeanFileNodeInterface) parser.load(file.getPath(), BeanDataNode.class.getName());
		// The short model name is resolved against the given package, and field2 is expected to
		// fall back to DefaultModelDataNode; the bean id becomes the id attribute.
		ModelDataNodeInterface model = parser.toModelDataNode(beans.getBeanDataNode("form"),
				"tw.com.dratavia.gaia.editor.entity.data", "DefaultModelDataNode");
		assertEquals(DefaultModelDataNode.class, model.getClass());
		assertEquals("form", model.getAttribute("id"));
		assertEquals("Order", model.getProperty("title"));
		assertEquals(Arrays.asList(new String[] { "S", "M" }), model.getProperty("sizes"));
		// Only the two nested beans become children; the properties are read through getProperty
		// instead.
		assertEquals(2, model.getChildCount());
		assertEquals(ModelDataNode.class, model.getChild(0).getClass());
		assertEquals("10", ((ModelDataNodeInterface) model.getChild(0)).getProperty("width"));
		assertEquals(DefaultModelDataNode.class, model.getChild(1).getClass());

		BeanDataNodeInterface back = parser.toBeanDataNode(model);
		BeanDataNodeInterface form = ((BeanFileNodeInterface) back).getBeanDataNode("form");
		assertEquals("Order", form.getProperty("title"));
		assertEquals(Arrays.asList(new String[] { "S", "M" }), form.getProperty("sizes"));
		// In bean form, index 2 reaches field1, after the two property entries that come before it
		// in the file.
		assertEquals("10", ((BeanDataNodeInterface) ((BasicDataNodeInterface) form).getChild(2)).getProperty("width"));
		// Converting back must reproduce the tree loaded from the file exactly.
		assertEquals(describe((BasicDataNodeInterface) beans), describe(back));
	}
}
