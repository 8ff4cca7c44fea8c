/*
 * Checks EntityModelAPI's helpers against an environment whose preference gives column 3 and row
 * 7. Covered are a pattern's column and row fallback, field names read from a bean XML file,
 * rectangle strings, UIDs, and joining and splitting value lists and maps with the ItemConstant
 * separators.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.com.dratavia.gaia.editor.EditorToolEnvironment;
import tw.com.dratavia.gaia.editor.ProjectPreference;

public class EntityModelAPITest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * 3 and 7 are what a pattern without its own column and row falls back to.
	 */
	EditorToolEnvironment env = new EditorToolEnvironment("demo", new ProjectPreference(3, 7));

	@Test
	public void patternColumnAndRowFromAttributeOrPreference() {
		AbstractPatternModel pattern = new AbstractPatternModel() {
		};
		assertEquals(3, EntityModelAPI.getPatternColumn(env, pattern));
		assertEquals(7, EntityModelAPI.getPatternRow(env, pattern));
		pattern.setColumn(5);
		pattern.setRow(2);
		assertEquals(5, EntityModelAPI.getPatternColumn(env, pattern));
		assertEquals(2, EntityModelAPI.getPatternRow(env, pattern));
		pattern.setModelAttribute(PatternConstant.ATTR_COLUMN, "wide");
		// A non-numeric column attribute also falls back to the preference's 3.
		assertEquals(3, EntityModelAPI.getPatternColumn(env, pattern));
	}

	@Test
	public void xmlFieldNamesOfBeanFile() throws Exception {
		File file = folder.newFile("beans.xml");
		FileWriter fw = new FileWriter(file);
		fw.write("<beans><bean id=\"b1\" class=\"x.Y\"><property name=\"p1\" value=\"v\"/>"
				+ "<property name=\"p2\"><list><value>a</value></list></property></bean>"
				+ "<bean id=\"a2\"><property name=\"q\" value=\"1\"/></bean></beans>");
		fw.close();
		// Each name is the bean id and the property name joined with "."; within b1 the expected
		// order is p2 before p1.
		assertArrayEquals(new String[] { "b1.p2", "b1.p1", "a2.q" },
				EntityModelAPI.getXMLFieldNames(file.getPath(), null, null));
		// A bean id as the second argument limits the names to that bean.
		assertArrayEquals(new String[] { "a2.q" }, EntityModelAPI.getXMLFieldNames(file.getPath(), "a2", null));
	}

	@Test
	public void locationsAndUids() {
		assertEquals("10,20,30,40", EntityModelAPI.getLocationString(new Rectangle(10, 20, 30, 40)));
		// A rectangle of zero width gives null.
		assertNull(EntityModelAPI.getLocationString(new Rectangle(10, 20, 0, 40)));
		assertEquals(new Rectangle(1, 2, 3, 4), EntityModelAPI.getLocationRectangle("1,2,3,4"));
		// Fewer than four numbers give null.
		assertNull(EntityModelAPI.getLocationRectangle("1,2,3"));
		String uid = EntityModelAPI.generateUID();
		assertTrue(uid, uid.matches("\\d{14}"));
		// A UID is 14 digits, and two calls in a row differ.
		assertFalse(uid.equals(EntityModelAPI.generateUID()));
	}

	@Test
	public void valueListAndMapStrings() {
		String sep = ItemConstant.SEPARATOR;
		List list = Arrays.asList(new String[] { "a", null, "b" });
		// A null item becomes an empty slot between two separators.
		assertEquals("a" + sep + sep + "b", EntityModelAPI.listToString(list));
		assertEquals(Arrays.asList(new String[] { "a", "", "b" }), EntityModelAPI.getPropertyValueList("a" + sep + sep + "b"));
		// Splitting returns "" for that slot, and null input gives an empty list.
		assertEquals(0, EntityModelAPI.getPropertyValueList(null).size());
		// Level 1 joins with SEPARATOR2 instead of SEPARATOR.
		assertEquals("a" + ItemConstant.SEPARATOR2 + ItemConstant.SEPARATOR2 + "b", EntityModelAPI.listToString(list, 1));
		Map map = EntityModelAPI.getPropertyValueMap("k" + ItemConstant.MAP_SEPARATOR + "v" + sep + "bad" + sep
				+ ItemConstant.MAP_SEPARATOR + "x");
		// The entry with no map separator and the one with nothing before the separator are both
		// left out, so only k remains.
		assertEquals(1, map.size());
		assertEquals("v", map.get("k"));
	}
}
