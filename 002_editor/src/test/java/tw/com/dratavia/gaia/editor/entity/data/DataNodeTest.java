/*
 * Unit tests for the in-memory data node types: XML trees searched by path, bean nodes whose
 * properties hold lists and maps, CSV records, text lines, key/value property nodes, and cloning.
 * The helpers node and menu build a fixture tree that the path test and the clone test share. Each
 * test builds its own nodes, so no state carries from one test to another.
 */
package tw.com.dratavia.gaia.editor.entity.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DataNodeTest {

	/**
	 * The attribute is set only when attr is non-null, so node(name, null, null) gives a bare
	 * named node.
	 */
	static XMLDataNode node(String name, String attr, String value) {
		XMLDataNode node = new XMLDataNode();
		node.setName(name);
		if (attr != null) {
			node.setAttribute(attr, value);
		}
		return node;
	}

	/**
	 * Builds menu > list > item×3 with kinds tea, cake, tea, in that order; only the third item
	 * (index 2) gets a size child with ml=500, which lets the indexed lookups below be told apart.
	 */
	static XMLDataNode menu() {
		XMLDataNode root = node("menu", null, null);
		XMLDataNode list = node("list", null, null);
		root.appendChild(list);
		list.appendChild(node("item", "kind", "tea"));
		list.appendChild(node("item", "kind", "cake"));
		list.appendChild(node("item", "kind", "tea"));
		list.getChild(2).appendChild(node("size", "ml", "500"));
		return root;
	}

	@Test
	public void xmlPathLookups() throws Exception {
		XMLDataNode root = menu();
		assertEquals(3, root.listDataNodes("/menu/list/item").length);
		// Same path as above without the leading slash, filtered to kind=tea; two of the three
		// items match.
		XMLDataNodeInterface[] teas = root.listDataNodes("menu/list/item", "kind", "tea");
		assertEquals(2, teas.length);
		// Matches come back in document order, so the second tea is the item at child index 2.
		assertSame(root.getChild(0).getChild(2), teas[1]);
		assertEquals("cake", root.getFirstDataNode("/menu/list/item", "kind", "cake").getAttribute("kind"));
		assertTrue(root.isDataNodeExist("/menu/list"));
		assertFalse(root.isDataNodeExist("/menu/list/none"));
		// These assertions expect a path naming only the root not to count as existing, while a
		// path to its child does.
		assertFalse(root.isDataNodeExist("/menu"));
		assertEquals("500", root.getXPathNode("/menu/list/item[2]/size").getAttribute("ml"));
		assertEquals("tea", root.getXPathNode("/menu/list/item").getAttribute("kind"));
		try {
			// Only three items exist, so index 3 is out of range and must throw rather than return
			// null.
			root.getXPathNode("/menu/list/item[3]");
			fail();
		} catch (DataNodeNotFoundException e) {
		}
		try {
			root.getFirstDataNode("/other/list");
			fail();
		} catch (DataNodeNotFoundException e) {
		}
	}

	@Test
	public void beanPropertiesWithNestedListAndMap() throws Exception {
		BeanDataNode beans = new BeanDataNode();
		beans.setName("beans");
		BeanDataNode bean = new BeanDataNode();
		bean.setName("bean");
		bean.setId("order");
		bean.setClassName("demo.Order");
		beans.appendChild(bean);

		Map inner = new HashMap();
		inner.put("k", "v");
		// Mixes a plain string, a nested list and a map so that nested containers are checked to
		// come back unchanged.
		List list = new ArrayList(Arrays.asList(new Object[] { "a", new ArrayList(Arrays.asList(new String[] { "b" })), inner }));
		Map map = new HashMap();
		map.put("k1", "v1");
		map.put("k2", new ArrayList(Arrays.asList(new String[] { "x", "y" })));
		bean.setPropertyValue("title", "Lunch");
		bean.setProperty("items", list);
		bean.setProperty("prices", map);

		assertSame(bean, beans.getBeanDataNode("order"));
		assertEquals(1, beans.listBeanDataNodes().length);
		assertEquals(list, bean.getProperty("items"));
		assertEquals(map, bean.getProperty("prices"));
		assertEquals("Lunch", bean.getPropertyValue("title"));
		// A property set through setProperty with a list is expected to give null from
		// getPropertyValue.
		assertNull(bean.getPropertyValue("items"));
		// Property names are listed in the order they were first set.
		assertArrayEquals(new String[] { "title", "items", "prices" }, bean.listPropertyNames());

		bean.setProperty("items", "plain");
		assertEquals("plain", bean.getProperty("items"));
		// Setting a property to null removes its name, and the remaining names keep their order.
		bean.setProperty("title", null);
		assertArrayEquals(new String[] { "items", "prices" }, bean.listPropertyNames());
		assertEquals(map, bean.listProperties().getValue("prices"));
	}

	@Test
	public void csvRecords() {
		CSVDataNode csv = new CSVDataNode();
		csv.setFieldNames(new String[] { "id", "name" });
		csv.appendRecord(new String[] { "1", null });
		// Trace: append {1,null}, then insert {0,zero} at 0, then setRecord(1) replaces {1,null}
		// with {1,one}, and setRecord(-1) appends {2,two}.
		csv.insertRecord(new String[] { "0", "zero" }, 0);
		csv.setRecord(1, new String[] { "1", "one" });
		csv.setRecord(-1, new String[] { "2", "two" });
		// A record of the wrong length is expected to be ignored, since the records assert below
		// shows record 0 unchanged.
		csv.setRecord(0, new String[] { "short" });
		assertEquals("id,name", csv.getAttribute("fieldnames"));
		assertArrayEquals(new String[][] { { "0", "zero" }, { "1", "one" }, { "2", "two" } }, csv.listRecords());
		assertArrayEquals(new String[] { "zero", "one", "two" }, csv.getFieldData("name"));
		assertArrayEquals(new String[] { "0", "1", "2" }, csv.getFieldData(0));
		csv.removeRecord(0);
		assertEquals(2, csv.getRecordCount());
		assertArrayEquals(new String[] { "1", "one" }, csv.getRecord(0));
		// Field names are already set, so this call is expected to leave them as id,name.
		csv.setFieldNames(new String[] { "other" });
		assertArrayEquals(new String[] { "id", "name" }, csv.listFieldNames());
	}

	@Test
	public void textAndPropertyNodes() throws Exception {
		TextDataNode text = new TextDataNode();
		// Four lines: "first", an empty line, a line of two spaces and "last"; removeAllSpaceLines
		// must drop both the empty and the whitespace-only line.
		text.initialText("first\r\n\r\n  \r\nlast");
		assertEquals(4, text.getLineCount());
		text.removeAllSpaceLines();
		assertArrayEquals(new String[] { "first", "last" }, text.listText());
		assertEquals("first\r\nlast", text.listTextToString());

		PropertyDataNode props = new PropertyDataNode();
		props.appendProperty("host", "localhost", "the server");
		props.appendProperty("port", "80");
		// setProperty replaces the value of a key added by appendProperty without a comment.
		props.setProperty("port", "8080");
		assertEquals("8080", props.getProperty("port"));
		assertEquals("the server", props.getComment("host"));
		props.removeProperty("host");
		// Removing a key that is absent must not throw.
		props.removeProperty("none");
		assertArrayEquals(new String[] { "port" }, props.listPropertyNames());
		try {
			props.getProperty("host");
			fail();
		} catch (DataNodeNotFoundException e) {
		}
	}

	@Test
	public void cloneNodeWithChildren() throws Exception {
		XMLDataNode root = menu();
		root.setValue("v");
		root.setComment("c");
		// A deep clone by class name must copy value, comment and the whole subtree as new
		// objects; a shallow clone has no children, and an unknown class name gives null.
		XMLDataNode copy = (XMLDataNode) root.cloneNode(true, XMLDataNode.class.getName());
		assertEquals("v", copy.getValue());
		assertEquals("c", copy.getComment());
		assertEquals("500", copy.getXPathNode("/menu/list/item[2]/size").getAttribute("ml"));
		assertTrue(copy.getChild(0) != root.getChild(0));
		assertEquals(0, ((XMLDataNode) root.cloneNode(false, XMLDataNode.class.getName())).getChildCount());
		assertNull(root.cloneNode(true, "no.such.Node"));
	}
}
