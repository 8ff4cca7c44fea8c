/*
 * Groups any number of values under one key: values keep their add order per key, while keys
 * follow Hashtable order. add looks up or creates the key's Vector and appends to it.
 * getValueVector returns that same stored Vector, or a new empty one that is not stored. getMap
 * exposes the backing table itself.
 */
package tw.com.dratavia.gaia.editor.common.data;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 
 * HashtableVector 資料結構，是Hashtable,Vector聯合成的複合資料結構：<br/>
 * 外層為一個Hashtable(unfixed order)，內層每筆物件為Vector(fixed order)
 * 。</p><p>此結構可作為資料編輯時，同一個Key值可能有多筆資料情況的儲存
 * 
 */
public class HashtableVector implements Serializable {

	private static final long serialVersionUID = -2276170846040216365L;

	// *******************************
	// Instance Fields
	// *******************************

	protected Hashtable dataIndex = new Hashtable();

	/**
	 * Points at the per-key Vector used by the most recent add, not at a separate store.
	 */
	protected Vector dataVector = new Vector();

	/**
	 * 加入物件
	 * @param key	- 鍵值
	 * @param value	- 儲存資料
	 */
	public void add(Object key, Object value) {
		// Null keys are dropped silently, since Hashtable rejects null keys.
		if (key != null) {
			if (!dataIndex.containsKey(key)) {
				dataVector = new Vector();
				dataIndex.put(key, dataVector);
			} else {
				dataVector = (Vector) dataIndex.get(key);
			}
			dataVector.add(value);
		}
	}

	/**
	 * 依據鍵值取得資料物件。
	 * @param key	- 鍵值
	 * @return 該鍵值所對應物件
	 */
	public Vector getValueVector(Object key) {
		// A null key reaches Hashtable.containsKey, which throws NullPointerException.
		if (dataIndex.containsKey(key)){
			return (Vector) dataIndex.get(key);
		} else {
			return new Vector();
		}
	}
	
	/**
	 * 檢查是否包含指定資料物件
	 * @param key	
	 * @return boolean
	 */
	public boolean containsKey(Object key) {
		return dataIndex.containsKey(key);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		Enumeration enumeration = dataIndex.keys();
		int index = 0;
		while (enumeration.hasMoreElements()) {
			Object key = enumeration.nextElement();
			Vector v = (Vector) dataIndex.get(key);
			// Output runs together, e.g. "0 <<A>> [x, y]1 <<B>> [z]".
			buf.append(index++ + " <<" + key.toString() + ">> " + v.toString());
		}
		return buf.toString();
	}

	/**
	 * 傳回作為資料儲存使用的Hashtable。
	 * @return Map
	 */
	public Map getMap() {
		return dataIndex;
	}

	/**
	 * 清除全部資料。
	 */
	public void clear() {
		// Empties each per-key Vector first, so Vectors handed out earlier also become empty.
		Iterator keys = dataIndex.keySet().iterator();
		while (keys.hasNext()) {
			List list = getValueVector(keys.next());
			list.clear();
		}		
		dataIndex.clear();
		dataVector.clear();
	}	
}
