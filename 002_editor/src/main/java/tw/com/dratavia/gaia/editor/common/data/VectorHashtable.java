package tw.com.dratavia.gaia.editor.common.data;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * VectorHashtable為順序性map之實踐object：<br/>
 * 1.實體為由key和object所組成，key不可為null<br/>
 * 2.同時具有由自然數遞增（1→n）將元素加以排序索引之能力 <br/>
 * 3.每次新增元素時依據所指定之順序放入，若無則放在最後方<br/>
 * 4.每次更新之value值，不改變名稱、依然保持原排序位置 <br/> <br/>
 * 
 * 實體資料結構：
 * 1.dataIndex，為一個vector，儲存著每個元素的key值
 * 2.dataTable，為一個hashtable，儲存key值所對應的真實物件 <br/>
 */
public class VectorHashtable implements Cloneable, Serializable, ListMap {

	private static final long serialVersionUID = 3900002366967881989L;

	// *******************************
	// Instance Fields
	// *******************************

	protected List dataIndex = new Vector();

	protected Map dataTable = new Hashtable();

	/**
	 * 傳回Map中元素的個數。
	 * @return int
	 */
	public int size() {
		return dataIndex.size();
	}

	/**
	 * 依指定位置的元素名稱，找出該元素。
	 * @return Object
	 */
	public Object getName(int index) {
		if ((index >= 0) && (index < dataIndex.size())) {
			return dataIndex.get(index);
		} else {
			return null;
		}
	}

	/**
	 * 依指定位置，找出該元素的值。
	 * @return Object
	 */
	public Object getValue(int index) {
		if ((index >= 0) && (index < dataIndex.size())) {
			return dataTable.get(dataIndex.get(index));
		} else {
			return null;
		}
	}

	/**
	 * 依指定名稱，找出該並傳回該元素的值。
	 * @return Object
	 */
	public Object getValue(Object name) {
		return dataTable.get(name);
	}

	/**
	 * 檢查指定名稱的元素，是否在這個Map中。
	 * @return boolean
	 */
	public boolean contains(Object name) {
		return dataIndex.contains(name);
	}

	/**
	 * 新增元素。
	 * @param name 預備新增元素名稱
	 * @param value 預備新增元素值
	 */
	public void add(Object name, Object value) {
		// A repeated name keeps its old position; only the value is replaced.
		if (!dataIndex.contains(name)) {
			dataIndex.add(name);
		}
		// A null value leaves the name in order but drops its entry, so getValue returns null for
		// it.
		if (value != null) {
			dataTable.put(name, value);
		} else {
			dataTable.remove(name);
		}
	}
	
	/**
	 * 新增元素至特定kay值
	 * @param name	- 預備新增元素名稱
	 * @param value	- 預備新增元素值
	 * @param index
	 * @throws IndexOutOfBoundsException
	 */
	public void add(Object name, Object value, int index) throws IndexOutOfBoundsException {
		// As the interface says, index == size() appends.
		if ((index < 0) || (index > dataIndex.size())) {
			throw new IndexOutOfBoundsException();
		}
		// An existing name is not moved to the given index; only its value changes.
		if (!dataIndex.contains(name)){
			dataIndex.add(index, name);		
		}		
		if (value != null) {
			dataTable.put(name, value);
		} else {
			dataTable.remove(name);
		}
	}	

	/**
	 * 清除全部資料
	 */
	public void clear() {
		dataIndex.clear();
		dataTable.clear();
	}

	/**
	 * 依據指定名稱，刪除此元素。
	 * @param name
	 */
	public void remove(Object name) {
		// Loops so every occurrence of the name leaves the order list.
		while (dataIndex.contains(name)) {
			dataIndex.remove(name);
		}
		if (dataTable.containsKey(name)) {
			dataTable.remove(name);
		}
	}

	/**
	 * 依據指定位置，刪除元素。
	 * @param index
	 */
	public void remove(int index) {
		if ((index >= 0) && (index < dataIndex.size())) {
			Object name = dataIndex.get(index);
			if (dataTable.containsKey(name)) {
				dataTable.remove(name);
			}
			// Removes by name, not by position, so the first entry with that name goes.
			dataIndex.remove(name);
		}
	}

	/**
	 * 傳回所有名稱的清單。
	 * @return Object[]
	 */
	public Object[] listAllNames() {
		// The array is String[], so any non-String name throws ArrayStoreException.
		Object[] array = new String[dataIndex.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = dataIndex.get(i);
		}
		return array;
	}

	/**
	 * 依據指定名稱，傳回清單中指定元素的位置。
	 * @param name
	 * @return int
	 */
	public int indexOfName(Object name) {
		return dataIndex.indexOf(name);
	}

	/**
	 * 依據指定value，傳回清單中指定元素的位置。
	 * @param value
	 * @return int
	 */
	public int indexOfValue(Object value) {
		int result = -1;
		for (int i = 0; i < dataIndex.size(); i++) {
			Object current = getValue(i);
			if (current != null && current.equals(value)) {
				result = i;
				break;
			}
		}
		return result;
	}

	/**
	 * Rebuilds via add, so names with null values are kept but values themselves are shared, not
	 * copied.
	 */
	protected Object clone() throws CloneNotSupportedException {
		VectorHashtable newObject = new VectorHashtable();
		for (int i = 0; i < size(); i++) {
			newObject.add(getName(i), getValue(i));
		}
		return newObject;
	}

	protected void finalize() throws Throwable {
		clear();
		super.finalize();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Vector    : ");
		buf.append(dataIndex.toString());
		buf.append("\n");
		buf.append("Hashtable : ");
		buf.append(dataTable.toString());
		return buf.toString();
	}

	/**
	 * 傳回作為資料儲存使用的資料結構List。
	 * @return List
	 */
	public List getList() {
		return dataIndex;
	}

	/**
	 * 傳回作為資料儲存使用的HashMap。
	 * @return Map
	 */
	public Map getMap() {
		return dataTable;
	}
}
