package tw.com.dratavia.gaia.editor.common.data;

import java.io.Serializable;
import java.util.Vector;

/**
 * VectorVector為順序性map之實踐object：<br/>
 * 1.實體為由key和object所組成，key不可為null<br/>
 * 2.同時具有由自然數遞增（1→n）將元素加以排序索引之能力 <br/>
 * 3.每次新增元素時依據所指定之順序放入，若無則放在最後方<br/> <br/>
 * 
 * 實體資料結構：
 * 1.nameTable，為一個vector，儲存著每個元素的key值
 * 2.valueTable，為一個vector，依對應的namTable來儲存所對應之真實物件
 */
public class VectorVector implements Serializable, Cloneable {

	private static final long serialVersionUID = 1224031593426651006L;
	// *******************************
	// Instance Fields
	// *******************************

	protected Vector nameTable = new Vector();

	protected Vector valueTable = new Vector();

	/**
	 * 傳回Map中物件的總數。 
	 * @return	int
	 */
	public int size() {
		return nameTable.size();
	}

	/**
	 * 依物件的位置索引值，找出其物件名稱。 
	 * @param index
	 * @return	Object
	 */
	public Object getName(int index) {
		if ((index >= 0) && (index < size())) {
			return nameTable.get(index);
		} else {
			return null;
		}
	}

	/**
	 * 依物件值，反查其名稱。 
	 * @param value
	 * @return	Object
	 */
	public Object getName(Object value) {
		// Reverse lookup returns the name of the first matching value only.
		int index = valueTable.indexOf(value);
		if (index >= 0) {
			return (getName(index));
		} else {
			return null;
		}
	}

	/**
	 * 依物件的位置索引值，找出該物件的值。 
	 * @param index
	 * @return
	 */
	public Object getValue(int index) {
		if ((index >= 0) && (index < size())) {
			return valueTable.get(index);
		} else {
			return null;
		}
	}

	/**
	 * 依物件名稱，取得其值。 
	 * @param key
	 * @return	Object
	 */
	public Object getValue(Object key) {
		int index = nameTable.indexOf(key);
		if (index >= 0) {
			return getValue(index);
		} else {
			return null;
		}
	}

	/**
	 * 依索引值，刪除物件。 
	 * @param index
	 */
	public void deleteObject(int index) {
		// Both vectors are changed together so indexes stay aligned; an invalid index throws.
		nameTable.remove(index);
		valueTable.remove(index);
	}

	/**
	 * 檢查是否包含該物件的名稱。 
	 * @param key
	 * @return	boolean
	 */
	public boolean contains(Object key) {
		return nameTable.contains(key);
	}

	/**
	 * 新增物件，與物件名稱。 
	 * @param name
	 * @param value
	 */
	public void add(Object name, Object value) {
		// Unlike VectorHashtable, names may repeat; each add appends a new pair and lookups by
		// name find the first.
		if (name != null) {
			nameTable.add(name);
			valueTable.add(value);
		}
	}

	/**
	 * 於指定的索引值的位置，新增物件。 
	 * @param name
	 * @param value
	 * @param index
	 */
	public void add(Object name, Object value, int index) {
		if (name != null) {
			nameTable.add(index, name);
			valueTable.add(index, value);
		}
	}

	/**
	 * 依索引值，刪除物件。 
	 * @param index
	 */
	public void remove(int index) {
		nameTable.remove(index);
		valueTable.remove(index);
	}

	/**
	 * 刪除全部內容物件。 
	 */
	public void clear() {
		nameTable.clear();
		valueTable.clear();
	}

	/**
	 * 將指定的兩個物件（名稱與值）對調位置。 
	 * @param i
	 * @param j
	 */
	public void switchObject(int i, int j) {
		// Orders the indexes so the insert-then-remove at j runs before the one at i, keeping i's
		// position unaffected.
		if (i > j) {
			int k = i;
			i = j;
			j = k;
		}
		Object name1 = getName(i);
		Object value1 = getValue(i);
		Object name2 = getName(j);
		Object value2 = getValue(j);

		// Insert at j then remove the shifted old element at j+1, replacing in place; an
		// out-of-range index throws.
		nameTable.add(j, name1);
		nameTable.remove(j + 1);
		nameTable.add(i, name2);
		nameTable.remove(i + 1);

		valueTable.add(j, value1);
		valueTable.remove(j + 1);
		valueTable.add(i, value2);
		valueTable.remove(i + 1);
	}

	/**
	 * Copies pairs in order; value objects are shared with the original.
	 */
	protected Object clone() throws CloneNotSupportedException {
		VectorVector newObject = new VectorVector();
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
		StringBuffer sb = new StringBuffer();
		sb.append(this.nameTable.toString() + "\n");
		sb.append(valueTable.toString());
		return sb.toString();
	}
	
	/**
	 * 依據傳入的物件值，回傳在此資料結構中第一個吻合物件的位置。
	 * @param value
	 * @return
	 */
	public int indexOf(Object value) {
		return this.valueTable.indexOf(value);
	}
}
