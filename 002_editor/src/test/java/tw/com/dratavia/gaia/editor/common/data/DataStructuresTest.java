/*
 * Fixes the behaviour of the editor's data types through short traces of adds, removals and
 * lookups: ListMap replaces a value in place, VectorVector keeps repeated names, and
 * HashtableVector groups values by key. StringTokenizerNew keeps empty tokens, and
 * CobolFieldDescription reads picture strings.
 */
package tw.com.dratavia.gaia.editor.common.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class DataStructuresTest {

	@Test
	public void vectorHashtableKeepsOrderOnReplace() {
		ListMap map = new VectorHashtable();
		map.add("b", "1");
		map.add("a", "2");
		// Re-adding "b" replaces its value but keeps its first position.
		map.add("b", "3");
		// Inserting at index 1 places "c" between "b" and "a".
		map.add("c", "4", 1);
		assertArrayEquals(new Object[] { "b", "c", "a" }, map.listAllNames());
		assertEquals("3", map.getValue(0));
		assertEquals("3", map.getValue("b"));
		assertEquals(2, map.indexOfValue("2"));
		// A null value still leaves the name present, and getValue then returns null.
		map.add("a", null);
		assertTrue(map.contains("a"));
		assertNull(map.getValue("a"));
		// Removing index 0 ("b") and then name "a" leaves only "c".
		map.remove(0);
		map.remove("a");
		assertArrayEquals(new Object[] { "c" }, map.listAllNames());
		// An index equal to the size appends.
		map.add("d", "5", map.size());
		assertArrayEquals(new Object[] { "c", "d" }, map.listAllNames());
		// An out-of-range index returns null rather than throwing.
		assertNull(map.getName(5));
	}

	@Test
	public void vectorVectorKeepsRepeatedNames() {
		VectorVector vv = new VectorVector();
		vv.add("x", "1");
		vv.add("y", "2");
		vv.add("x", "3");
		vv.add("z", "0", 0);
		// An entry with a null name is not added, so the size stays 4.
		vv.add(null, "ignored");
		assertEquals(4, vv.size());
		// A lookup by name returns the first match, "1".
		assertEquals("1", vv.getValue("x"));
		assertEquals("x", vv.getName("3"));
		// The order before the swap is z, x1, y, x3, and after it x3, x1, y, z; removing index 1
		// then leaves x3, y, z.
		vv.switchObject(3, 0);
		assertEquals("x", vv.getName(0));
		assertEquals("3", vv.getValue(0));
		assertEquals("z", vv.getName(3));
		vv.remove(1);
		assertEquals("y", vv.getName(1));
		assertEquals(2, vv.indexOf("0"));
	}

	@Test
	public void hashtableVectorGroupsValuesByKey() {
		HashtableVector hv = new HashtableVector();
		hv.add("k", "1");
		hv.add("j", "2");
		hv.add("k", "3");
		hv.add(null, "4");
		assertEquals(new Vector(java.util.Arrays.asList(new String[] { "1", "3" })), hv.getValueVector("k"));
		assertTrue(hv.containsKey("j"));
		// A missing key yields a new empty vector that is not stored, so adding to it leaves
		// "none" absent.
		Vector none = hv.getValueVector("none");
		none.add("x");
		assertFalse(hv.containsKey("none"));
		Vector k = hv.getValueVector("k");
		// clear also empties the vectors already handed out, so the earlier reference to "k" ends
		// up at size 0.
		hv.clear();
		assertEquals(0, k.size());
		assertFalse(hv.containsKey("k"));
	}

	@Test
	public void tokenizerGivesTrailingEmptyToken() {
		// The trailing "::" produces a final empty token, giving a count of 3.
		StringTokenizerNew st = new StringTokenizerNew("a::b::", "::");
		assertEquals(3, st.countTokens());
		assertEquals(new Vector(java.util.Arrays.asList(new String[] { "a", "b", "" })), st.getAllTokens());
		assertFalse(st.hasMoreTokens());
		// Reading past the last token returns null rather than throwing.
		assertNull(st.nextToken());
		st = new StringTokenizerNew(",a", ",");
		// A leading delimiter gives an empty first token.
		assertEquals("", st.nextToken());
		assertEquals("a", st.nextToken());
	}

	@Test
	public void cobolFieldDescriptions() {
		// S marks a sign, 9(5) gives five integer digits and V99 two fraction digits; the char
		// length is 5 + 2 = 7.
		CobolFieldDescription number = new CobolFieldDescription("S9(5)V99");
		assertEquals(CobolFieldDescription.TYPE_NUMERIC, number.getBeantype());
		assertTrue(number.isSign());
		assertEquals(5, number.getInteger());
		assertEquals(2, number.getFraction());
		assertEquals(7, number.getCharLength());

		CobolFieldDescription text = new CobolFieldDescription("X(10)");
		assertEquals(CobolFieldDescription.TYPE_STRING, text.getBeantype());
		assertEquals(10, text.getCharLength());
		assertEquals(0, text.getInteger());

		// A date picture is typed as a date and kept as its format.
		CobolFieldDescription date = new CobolFieldDescription("YYYY/MM/DD");
		assertEquals(CobolFieldDescription.TYPE_DATE, date.getBeantype());
		assertEquals("YYYY/MM/DD", date.getDateFormat());
	}
}
