/*
 * Checks that PatternTree writes nested categories and patterns to a file and reads them back as
 * nodes found by XPath. Also checks that AbstractPatternModel keeps its components in order with
 * parent links, and that a model property change marks the pattern modified while the other calls
 * shown do not.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.com.dratavia.gaia.editor.entity.data.XMLDataNodeInterface;

public class PatternModelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static AbstractItemModel item(String uid) {
		AbstractItemModel item = new AbstractItemModel() {
		};
		item.setName("item");
		item.setUid(uid);
		return item;
	}

	@Test
	public void patternTreeSavedAndLoaded() throws Exception {
		PatternTree tree = new PatternTree("Demo");
		XMLDataNodeInterface sales = tree.appendCategory(tree.getRootNode(), "Sales");
		tree.appendPattern(sales, "P01", "Order");
		tree.appendPattern(tree.appendCategory(sales, "Returns"), "P02", "Refund");
		// The "trees" folder does not exist yet, so save is expected to create it.
		File file = new File(folder.getRoot(), "trees/patterns.dir");
		tree.save(file.getPath());

		// The name given here does not matter, because the loaded file supplies the root's name.
		PatternTree loaded = new PatternTree(null);
		loaded.load(file.getPath());
		XMLDataNodeInterface root = loaded.getRootNode();
		assertEquals(PatternTree.NAME_ROOT, root.getName());
		assertEquals("Demo", root.getAttribute(PatternTree.ATTR_NAME));
		// The first Pattern under the nested Category is the "Refund" pattern, "P02".
		XMLDataNodeInterface refund = root.getXPathNode("/Patterns/Category/Category/Pattern");
		assertTrue(loaded.isPattern(refund));
		assertEquals("P02", refund.getAttribute(PatternTree.ATTR_NO));
		assertTrue(loaded.isCategory(root.getFirstDataNode("/Patterns/Category", "name", "Sales")));
		assertEquals("Order", root.getXPathNode("/Patterns/Category/Pattern").getAttribute(PatternTree.ATTR_NAME));
	}

	@Test
	public void componentsAndModifiedFlag() {
		AbstractPatternModel pattern = new AbstractPatternModel() {
		};
		pattern.setName("pattern");
		pattern.setNo("P01");
		AbstractItemModel a = item("a");
		AbstractItemModel b = item("b");
		AbstractItemModel c = item("c");
		pattern.addComponent(a);
		// Index 9 lies past the end, so b is appended; inserting c at 0 then gives c, a, b.
		pattern.insertComponent(b, 9);
		pattern.insertComponent(c, 0);
		ComponentModelInterface[] components = pattern.listComponents();
		assertArrayEquals(new Object[] { c, a, b }, components);
		// Adding a component makes the pattern its parent.
		assertSame(pattern, a.getParent());
		pattern.removeComponent(c);
		assertArrayEquals(new Object[] { a, b }, pattern.listComponents());

		pattern.setModified(false);
		// A model property change on a component marks the owning pattern modified, and "ID" also
		// sets getId.
		a.setModelProperty("ID", "field1");
		assertTrue(pattern.isModified());
		assertEquals("field1", a.getId());
		pattern.setModified(false);
		a.transferBeanToModel(null);
		a.setUid("a2");
		// transferBeanToModel(null) and setUid are expected to leave the pattern unmodified.
		assertFalse(pattern.isModified());
		pattern.removeAllComponents();
		assertEquals(0, pattern.listComponents().length);
	}
}
