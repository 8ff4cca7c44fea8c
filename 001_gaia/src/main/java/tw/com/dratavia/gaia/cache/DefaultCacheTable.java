package tw.com.dratavia.gaia.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

/**
 * A cache table holding all rows of its CacheSource in memory; each row is an Object[] in the
 * column order of the source's MetaData.<br>
 * Searchers are kept by the column name as the MetaData registers it, so the table's case rule
 * applies to every name given by a caller.
 */
public class DefaultCacheTable implements CacheTable {
	public static final String ELEMENT_CACHETABLE = "CacheTable";
	public static final String ELEMENT_Data = "Data";
	public static final String ELEMENT_Value = "Value";

	private CacheSource source;
	private String name;
	private boolean caseSenstive = true;
	private MetaData metaData;
	private List rows = new ArrayList();
	/**
	 * Searchers are keyed by the column name as the MetaData returns it, not as the caller spelled
	 * it.
	 */
	private Map searchers = new HashMap();
	private List listeners = new ArrayList();

	/**
	 * Creates the table and loads all rows of the source at once.
	 */
	public DefaultCacheTable(CacheSource source) throws GaiaCacheException {
		if (source == null) {
			throw new GaiaCacheException(GaiaCacheException.ERROR_NULL_CACHESOURCE, "CacheSource is null", null);
		}
		this.source = source;
		load();
	}

	/**
	 * Reads the metadata and every row from the source, then indexes the rows again in each
	 * searcher; the primary key and the case rule stay.
	 */
	private synchronized void load() throws GaiaCacheException {
		// The primary key is read before the metadata is replaced, because the source's new
		// MetaData would not have it; it is set again below. On the first load metaData is null,
		// so pk is null.
		String pk = getPrimaryKey();
		source.init();
		try {
			MetaData meta = source.getMetaData();
			meta.setCacheTable(this);
			// The table's case rule must be on the new metadata before any searcher looks up a
			// column through it.
			meta.resetCaseSentive(caseSenstive);
			List list = new ArrayList();
			while (source.hasNextRow()) {
				list.add(source.nextRow());
			}
			// Metadata and rows are replaced only after every row is read, so a failing source
			// leaves the previous data in place.
			metaData = meta;
			rows = list;
		} finally {
			// The source is closed even when reading fails.
			source.close();
		}
		Iterator iter = searchers.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			CacheSearcher searcher = (CacheSearcher) entry.getValue();
			// Rows of the previous load are cleared first; otherwise they would stay findable next
			// to the new ones.
			searcher.clearAll();
			indexRows((String) entry.getKey(), searcher);
		}
		if (pk != null) {
			metaData.setPrimaryKey(pk);
		}
		metaData.setLastUpdateTime(System.currentTimeMillis());
	}

	private void indexRows(String columnName, CacheSearcher searcher) {
		int index = metaData.getColumnIndex(columnName);
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = (Object[]) rows.get(i);
			// Each row is filed under its value in the searched column; several rows may share one
			// value.
			searcher.addRow(row[index], row);
		}
	}

	public Object findByPK(Object value) {
		String pk = getPrimaryKey();
		if (pk == null) {
			return null;
		}
		List list = findByColumn(pk, value);
		// With duplicate key values only the first matching row is returned.
		return list.size() == 0 ? null : list.get(0);
	}

	/**
	 * Rows whose column equals the value, through the column's searcher, or by comparing each row
	 * where the column has none; an unknown column gives no rows.
	 */
	public synchronized List findByColumn(String columnName, Object value) {
		int index = metaData.getColumnIndex(columnName);
		if (index < 0) {
			return new ArrayList();
		}
		CacheSearcher searcher = getSearcher(columnName);
		if (searcher != null) {
			return searcher.searchBy(value);
		}
		List list = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = (Object[]) rows.get(i);
			// A null value matches rows whose cell is null.
			if (value == null ? row[index] == null : value.equals(row[index])) {
				list.add(row);
			}
		}
		return list;
	}

	public void refresh() throws GaiaCacheException {
		refreshWithOutFireEvent();
		// Listeners are copied first, so one can add or remove a listener while being notified. If
		// load throws, no listener is called.
		Object[] array = listeners.toArray();
		for (int i = 0; i < array.length; i++) {
			((UpdateListener) array[i]).updateComplete(this);
		}
	}

	public void refreshWithOutFireEvent() throws GaiaCacheException {
		load();
	}

	public void addUpdateListener(UpdateListener listener) {
		listeners.add(listener);
	}

	public void removeUpdateListener(UpdateListener listener) {
		listeners.remove(listener);
	}

	public MetaData getMetaData() {
		return metaData;
	}

	/**
	 * Indexes the current rows in the searcher; false for a column the metadata doesn't have.
	 */
	public synchronized boolean addSearcher(String columnName, CacheSearcher searcher) throws GaiaCacheException {
		// The name goes through the metadata so the case rule decides the key; a case-insensitive
		// table finds "NAME" and "name" as one column.
		String column = metaData.getColumnName(columnName);
		if (column == null) {
			return false;
		}
		// The searcher is filled before it is registered, so findByColumn never sees it half
		// indexed.
		indexRows(column, searcher);
		searchers.put(column, searcher);
		return true;
	}

	public synchronized CacheSearcher getSearcher(String columnName) {
		String column = metaData.getColumnName(columnName);
		return column == null ? null : (CacheSearcher) searchers.get(column);
	}

	public synchronized boolean removeSearcher(String columnName) {
		String column = metaData.getColumnName(columnName);
		return column != null && searchers.remove(column) != null;
	}

	public void setPrimaryKey(String pk) throws GaiaCacheException {
		metaData.setPrimaryKey(pk);
	}

	public String getPrimaryKey() {
		return metaData == null ? null : metaData.getPrimaryKey();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isCaseSenstive() {
		return caseSenstive;
	}

	public synchronized void setCaseSenstive(boolean caseSensitive) {
		this.caseSenstive = caseSensitive;
		metaData.resetCaseSentive(caseSensitive);
	}

	/**
	 * The table as XML: the metadata's element, then a Data element a row holding a Value
	 * element a column, written by CacheHelper.serialize with the column's type.
	 */
	public synchronized String serializeOriginData() {
		Element root = CacheHelper.getFactory().createElement(ELEMENT_CACHETABLE);
		if (name != null) {
			// The name attribute is written only when a name was set.
			root.addAttribute("name", name);
		}
		root.add(metaData.toElement(CacheHelper.getFactory()));
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = (Object[]) rows.get(i);
			Element data = root.addElement(ELEMENT_Data);
			for (int j = 0; j < row.length; j++) {
				// Column j's type comes from the metadata, which has the same column order as the
				// row.
				data.addElement(ELEMENT_Value).setText(CacheHelper.serialize(metaData.getColumnType(j), row[j]));
			}
		}
		return root.asXML();
	}
}
