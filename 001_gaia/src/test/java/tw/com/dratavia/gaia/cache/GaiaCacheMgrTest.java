/*
 * Exercises GaiaCacheMgr over tables read from the Products and Stock sources: lookups by primary
 * key and by column, case handling of column names, serialization of the loaded rows, MetaData
 * copies, and manual and periodic refresh. The settings path is set as a system property before
 * any test runs, and the manager is released after all of them. All tests share the one manager
 * and its tables. Static counters and lists on the sources and on Notifier let a test see what the
 * manager did.
 */
package tw.com.dratavia.gaia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dom4j.Element;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.dratavia.gaia.base.xml.dom4j.FileLoader;

public class GaiaCacheMgrTest {

	/** The caller's data source: the rows of rows(). */
	public static class Products implements CacheSource {
		/**
		 * Static, so a test can count init calls on instances the manager creates itself.
		 */
		static int inits = 0;
		/**
		 * Position of the next row to hand out; init resets it to 0 so a source can be read again.
		 */
		int next;

		/**
		 * A fresh list is built on each call, so hasNextRow and nextRow see the same three rows;
		 * row 2 has no date and row 3 has no price.
		 */
		List rows() {
			List rows = new ArrayList();
			rows.add(new Object[] { Integer.valueOf(1), "tea", new BigDecimal("1.50"), new Date(1000L) });
			rows.add(new Object[] { Integer.valueOf(2), "coffee", new BigDecimal("2.25"), null });
			rows.add(new Object[] { Integer.valueOf(3), "tea", null, new Date(3000L) });
			return rows;
		}

		public void init() {
			inits++;
			next = 0;
		}

		public MetaData getMetaData() {
			MetaData meta = new MetaData();
			meta.addColumn("id", "ID", Integer.class.getName(), 10, false);
			meta.addColumn("name", "NAME", String.class.getName(), 20, false);
			meta.addColumn("price", "PRICE", BigDecimal.class.getName(), 10, true);
			meta.addColumn("added", "ADDED", Date.class.getName(), 0, true);
			return meta;
		}

		public boolean hasNextRow() {
			return next < rows().size();
		}

		public Object[] nextRow() {
			// Post-increment returns the current row and advances, so after three calls hasNextRow
			// returns false.
			return (Object[]) rows().get(next++);
		}

		public void close() {
		}
	}

	/**
	 * Uses Products' metadata but reads its rows from a static list a test can grow, which gives
	 * refresh new data to pick up.
	 */
	public static class Stock extends Products {
		static List ROWS = new ArrayList();

		List rows() {
			return ROWS;
		}
	}

	public static class Notifier implements UpdateListener {
		/**
		 * Static, so a test can check which tables the manager reported after a refresh.
		 */
		static List updated = new ArrayList();

		public void updateComplete(CacheTable cache) {
			updated.add(cache);
		}
	}

	@BeforeClass
	public static void settings() {
		// Must be set before the first GaiaCacheMgr.getInstance call in any test.
		System.setProperty("gaia.settings.file", "/settings/cache-test.xml");
	}

	@AfterClass
	public static void release() {
		GaiaCacheMgr.releaseResource();
	}

	@Test
	public void configuredTableLookups() {
		// The first call is expected to init the products source exactly once.
		GaiaCacheMgr.getInstance();
		assertEquals(1, Products.inits);
		CacheTable table = GaiaCacheMgr.getCacheTableIgnoreCase("PRODUCTS");
		assertSame(table, GaiaCacheMgr.getCacheTable("products"));
		assertEquals("products", table.getName());
		assertEquals("coffee", ((Object[]) table.findByPK(Integer.valueOf(2)))[1]);
		// A key with no row returns null rather than throwing.
		assertNull(table.findByPK(Integer.valueOf(9)));
		List teas = table.findByColumn("name", "tea");
		assertEquals(2, teas.size());
		// Row 2 has a null "added" and row 3 a null "price", so each null lookup finds one row, 1
		// + 1 = 2.
		assertEquals(2, table.findByColumn("added", null).size() + table.findByColumn("price", null).size());
		assertNull(GaiaCacheMgr.getCacheTable("nothing"));
		assertNull(GaiaCacheMgr.getCacheTableIgnoreCase("NOTHING"));
	}

	@Test
	public void columnNamesIgnoreCase() throws Exception {
		CacheTable table = GaiaCacheMgr.getCacheTable("products");
		// The table starts case-insensitive, which is why "NAME" below finds the "name" column.
		assertEquals(false, table.isCaseSenstive());
		assertEquals("id", table.getPrimaryKey());
		assertEquals(2, table.findByColumn("NAME", "tea").size());
		// A searcher added under "Name" is reached by both "name" and "NAME".
		assertTrue(table.addSearcher("Name", new DefaultSearcher()));
		assertSame(table.getSearcher("name"), table.getSearcher("NAME"));
		assertEquals(2, table.findByColumn("nAmE", "tea").size());
		assertTrue(table.removeSearcher("NAME"));
		// Adding a searcher for a column the table lacks returns false.
		assertEquals(false, table.addSearcher("missing", new DefaultSearcher()));
		table.setCaseSenstive(true);
		// Once the table is case-sensitive, "NAME" finds nothing and the result is an empty list,
		// not null.
		assertEquals(0, table.findByColumn("NAME", "tea").size());
		assertEquals(2, table.findByColumn("name", "tea").size());
		// Restores case-insensitivity because the other tests share this same table.
		table.setCaseSenstive(false);
		assertEquals(2, table.findByColumn("NAME", "tea").size());
	}

	@Test
	public void serializeOriginDataReadsBack() throws Exception {
		CacheTable table = GaiaCacheMgr.getCacheTable("products");
		// The serialized text holds a metadata element plus one data element per cached row.
		Element root = new FileLoader().parseXmlString(table.serializeOriginData()).getRootElement();
		MetaData meta = MetaData.fromElement(root.element(MetaData.ELEMENT_METADATA));
		assertEquals("id", meta.getPrimaryKey());
		assertEquals(4, meta.getColumnCount());
		List data = root.elements(DefaultCacheTable.ELEMENT_Data);
		assertEquals(3, data.size());
		for (int i = 0; i < data.size(); i++) {
			List values = ((Element) data.get(i)).elements();
			// The data elements are expected in primary-key order 1, 2, 3.
			Object[] row = (Object[]) table.findByPK(Integer.valueOf(i + 1));
			for (int j = 0; j < values.size(); j++) {
				// Each value is read back with its column's type and must equal the cached value,
				// nulls included.
				assertEquals(row[j], CacheHelper.deSerialize(meta.getColumnType(j), ((Element) values.get(j)).getText()));
			}
		}
	}

	@Test
	public void metaDataCloneAndRemoveAllColumns() throws Exception {
		MetaData meta = new Products().getMetaData();
		meta.setPrimaryKey("id");
		// The clone's renamed column leaves the original's name and index lookup unchanged.
		MetaData copy = (MetaData) meta.clone();
		copy.setColumnName(0, "key");
		assertEquals("id", meta.getColumnName(0));
		assertEquals(0, meta.getColumnIndex("id"));
		assertEquals("key", copy.getColumnName(0));
		// Removing every column also clears the primary key, which toString reports as null.
		meta.removeAllColumn();
		assertNull(meta.getPrimaryKey());
		assertTrue(meta.toString().contains("PrimaryKey:null"));
	}

	@Test
	public void refreshAndScheduledRefresh() throws Exception {
		Stock.ROWS.add(new Object[] { Integer.valueOf(1), "milk", null, null });
		CacheTable table = GaiaCacheMgr.getCacheTable("stock");
		assertEquals("milk", ((Object[]) table.findByPK(Integer.valueOf(1)))[1]);
		Stock.ROWS.add(new Object[] { Integer.valueOf(2), "bread", null, null });
		// A row added after loading stays invisible until the table is refreshed.
		assertNull(table.findByPK(Integer.valueOf(2)));
		table.refresh();
		assertEquals("bread", ((Object[]) table.findByPK(Integer.valueOf(2)))[1]);
		assertEquals("id", table.getPrimaryKey());
		// The refresh is expected to pass this table to the listener.
		assertTrue(Notifier.updated.contains(table));

		Stock.ROWS.add(new Object[] { Integer.valueOf(3), "eggs", null, null });
		GaiaCacheMgr.setCacheRefreshPeriod("stock", 100);
		// Polls every 50 ms for up to 5000 ms, because the scheduled refresh runs on its own
		// timing.
		long end = System.currentTimeMillis() + 5000;
		while (table.findByPK(Integer.valueOf(3)) == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertEquals("eggs", ((Object[]) table.findByPK(Integer.valueOf(3)))[1]);
	}
}
