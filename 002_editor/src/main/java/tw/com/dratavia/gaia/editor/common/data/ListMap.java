package tw.com.dratavia.gaia.editor.common.data;

import java.util.List;
import java.util.Map;

/**
 * 
 * ListMap 為順序性map之interface，其定義其有順序性資料結構所必備之方法：<br/>
 * Interface主要為了具有極大不定性之資料結構，透過Interface加以規範可能具有之
 * method。</p>
 * 1.元素（key和value均不可為null）<br/>
 * 2.同時具有由自然數遞增（1→n）將元素加以排序索引之能力 <br/>
 * 3.每次新增元素時依據所指定之順序放入，若無則放在最後方<br/>
 * 4.每次更新之value值，不改變名稱、依然保持原排序位置 <br/>
 **/
public interface ListMap {

	/**
	 * 傳回Map中元素的個數。
	 * @return int
	 */
	public int size();

	/**
	 * 依指定位置的元素名稱，找出該元素。
	 * @param index
	 * @return Object
	 */
	public Object getName(int index);

	/**
	 * 依指定位置，找出該元素的值。
	 * @param index
	 * @return Object
	 */
	public Object getValue(int index);

	/**
	 * 依指定名稱，找出該並傳回該元素的值。
	 * @param name
	 * @return Object
	 */
	public Object getValue(Object name);

	/**
	 * 檢查指定名稱的元素，是否在這個Map中。
	 * @param name
	 * @return boolean
	 */
	public boolean contains(Object name);

	/**
	 * 新增元素。
	 * @param name	- 預備新增元素名稱
	 * @param value - 預備新增元素值
	 */
	public void add(Object name, Object value);

	/**
	 * 新增元素至特定kay值
	 * @param name	- 預備新增元素名稱
	 * @param value	- 預備新增元素值
	 * @param index 
	 * @throws IndexOutOfBoundsException - when param index is negative or param
	 *             index is greater than size()
	 */
	public void add(Object name, Object value, int index) throws IndexOutOfBoundsException;

	/** 清除全部資料。 */
	public void clear();

	/**
	 * 依據指定名稱，刪除此元素或相同名稱相符合的全部元素。
	 * @param name
	 */
	public void remove(Object name);

	/**
	 * 依據指定位置，刪除元素。
	 * @param index
	 */
	public void remove(int index);

	/**
	 * 傳回所有名稱的清單。
	 * @return Object[]
	 */
	public Object[] listAllNames();

	/**
	 * 依據指定名稱，傳回清單中指定元素的位置。
	 * @param name
	 * @return int
	 */
	public int indexOfName(Object name);

	/**
	 * 依據指定value，傳回清單中指定元素的位置。
	 * @param value
	 * @return int
	 */
	public int indexOfValue(Object value);

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString();

	/**
	 * 傳回作為資料儲存使用的資料結構List。
	 * @return List
	 */
	public List getList();

	/**
	 * 傳回作為資料儲存使用的HashMap。
	 * @return Map
	 */
	public Map getMap();
}
