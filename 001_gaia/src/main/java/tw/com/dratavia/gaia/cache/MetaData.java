package tw.com.dratavia.gaia.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dom4j.DocumentFactory;
import org.dom4j.Element;

import tw.com.dratavia.gaia.base.log.GaiaLog;

/**
  * Each MetaData describes relative columns' information of a CacheTable or CacheView.  <br>
  * Each Column has the following information:<br>
  * <ul>
  * <li>column name that user knows</li>
  * <li>column name in source table or description file (such as flat file).</li>
  * <li>column data type (JDBC SQL type)</li>
  * <li>column length</li>
  * <li>nullable or not</li>
  * </ul>
  * A MetaData can contain multiple column's information.  And the primary key column is specified by column name. 
  */


public class MetaData implements Cloneable{

	/**
	 * Case sensitivity of every name lookup comes from this table; with no table attached, lookups
	 * are case sensitive.
	 */
	private CacheTable cache;
	private long createTime;
	private long lastUpdateTime;
	private String sourceName;
	/**
	 * Columns in insertion order; each column's index equals its position here.
	 */
	ArrayList rows = new ArrayList();
	/**
	 * Keyed by column name, lowercased when the table is not case sensitive, and must be rebuilt
	 * whenever that setting changes.
	 */
	HashMap rowByName = new HashMap();
	/**
	 * Index into rows of the primary key column; -1 means none.
	 */
	private int pkIndex = -1;

	public static final String ELEMENT_METADATA = "Metadata";
	public static final String ELEMENT_PrimaryKey = "PrimaryKey";
	public static final String ELEMENT_SourceName = "SourceName";

	public static final String ELEMENT_LastUpdateTime = "LastUpdateTime";
	public static final String ELEMENT_Row = "Row";
	
	public static final String ELEMENT_ColumnName = "ColumnName";
	public static final String ELEMENT_Type = "Type";
	public static final String ELEMENT_isNull = "isNull";
	public static final String ELEMENT_Length = "Length";
	
	
	/**
	  * constructor. create an empty MetaData
	  */
	public MetaData(){
		createTime = System.currentTimeMillis();
		this.lastUpdateTime = createTime;
	}

	private class ColumnMeta implements Cloneable{
		  private int index;
		  private String columnName;
		  private String sourceName;
		  private String type;
		  private int length;
		  private boolean isNull;

		protected Object clone() throws CloneNotSupportedException{
			return super.clone();
		}

		public String toString(){
				return 		"columnName :"  + columnName + ", sourceName:"+
				sourceName+", type:"+type+", length:"+length+", isNull:"+isNull;
			}
	}

	/**
	  * Get the meta data's name.  This name should be unique and readable.<br>
	  * It is same to cache table, due to one to one relationship.
	  * @return meta data's name
	  */
	public String getName(){
		if(cache == null){
			return null;
		}
		return cache.getName();
	}

	/**
	  * Reset the meta data's name to a new name.  This name should be unique and readable.<br>
	  * It is same to cache table, due to one to one relationship.
	  * @param name new Name.
	  */
	public void setName(String name){
		if(cache != null){
			cache.setName(name);
		}
	}

	/**
	  * Get the primary key of relative table's column.
	  * @return column name of primary key.
	  */
	public String getPrimaryKey(){
		if(pkIndex < 0){
			return null;
		}
		return ((ColumnMeta)rows.get(pkIndex)).columnName;
	}

	/**
	  * Reset primary key column.
	  * @param columnName the new primary key column name.
	  */
	public void setPrimaryKey(String columnName)throws GaiaCacheException{

		// The name is matched under the current case rule; a null name throws NullPointerException
		// when the lookup is case insensitive.
		int newPkIndex = getColumnIndex(columnName);
		if(newPkIndex < 0){
			throw new GaiaCacheException(GaiaCacheException.ERROR_PK_COLUMN_NOT_FOUND,
					"Cannot reset Primary key to not exist column, new column name:"
					+columnName
					,null);
		}

		int oldPkIndex = pkIndex;
		try{
			// The index is set first so that a failure adding the searcher can restore the
			// previous key.
			pkIndex = newPkIndex;
			
			//add default searcher if there is no associative searcher
			if(cache != null){
				// A default searcher is added for the key column only when the table has none for
				// it.
				if(cache.getSearcher(columnName) == null){
					cache.addSearcher(columnName, GaiaCacheMgr.getDefaultSearcher());
				}
			}
		}catch(GaiaCacheException e){
			pkIndex = oldPkIndex;
			throw e;
		}
	}

	/**
	  * Get meta data create time.
	  * @return meta data create time
	  */
	public long getCreateTime(){
		return createTime;
	}

	/**
	  * Reset meta data create time.
	  * @param createTime new create time.
	  */
	public void setCreateTime(long createTime){
		this.createTime = createTime;
	}

	/**
	  * Get meta data last update time.
	  * @return meta data last update time.
	  */
	public long getLastUpdateTime(){
		return lastUpdateTime;
	}

	/**
	  * Reset meta data last update time.
	  * @param updateTime.
	  */
	public void setLastUpdateTime(long updateTime){
		lastUpdateTime = updateTime;
	}

	/**
	  * get source name of meta data.
	  * source may be a view, table or a description file (such as flat file).
	  * @return meta data source name.
	  */
	public String getSourceName(){
		return sourceName;
	}

	/**
	  * register a new source name, it should be a view, table or description file (such as flat file).
	  * @param sourceName
	  */
	public void setSourceName(String sourceName){
		this.sourceName = sourceName;
	}

	/**
	  * add a column in current meta data.
	  * @param columnName new column's name.
	  * @param sourceName new column's name in source table or view.
	  * @param type new column's java.sql.Types.
	  * @param length new column's length,
	  * @param isNull boolean, true means column is nullable.
	  */
	public void addColumn(String columnName,String sourceName,
			String type, int length, boolean isNull){
		ColumnMeta column = new ColumnMeta();
		
		// Index is taken before the add, so the first column gets 0.
		column.index = rows.size();
		column.columnName = columnName;
		column.sourceName = sourceName;
		column.type = type;
		column.length = length;
		column.isNull = isNull;
		
		rows.add(column);
		rowByName.put

		(isCaseSenstive() ? columnName:columnName.toLowerCase(),column);
	}

	/**
	  * Get number of columns in current source.
	  * @return number of columns in current source.
	  */
	public int getColumnCount(){
		return rows == null ? 0:rows.size();
	}

	/**
	  * get a column index.
	  * @param columnName column's name.
	  * @return column index
	  * @see getColumnCount()
 	  */
	public int getColumnIndex(String columnName){
		ColumnMeta ci = (ColumnMeta)rowByName.get

		(isCaseSenstive() ? columnName:columnName.toLowerCase());
		return ci==null ? -1:ci.index;
	}

	/**
	  * remove all columns from current meta data.
	  */

	public void removeAllColumn(){
		// The primary key goes with the columns.
		rows.clear();
		rowByName.clear();
		pkIndex = -1;
	}

	public void setColumnName(int index, String newName){

		// Only the upper bound is checked; a negative index throws IndexOutOfBoundsException.
		if(index < rows.size()){
			ColumnMeta ci = (ColumnMeta)rows.get(index);
			if(!ci.columnName.equals(newName)){
				// The old key is removed under the current case rule before the new one is added,
				// keeping the map and the column name in step.
				rowByName.remove

				(isCaseSenstive() ? ci.columnName:ci.columnName.toLowerCase());

				rowByName.put

				(isCaseSenstive() ? newName:newName.toLowerCase(),ci);

				ci.columnName = newName;
			}
		}
	}

	/**
	  * Get the column's name from index.
	  * @param i column index
	  * @return column's name for given index.
	  * @see getColumnName(String columnName)
	  */
	public String getColumnName(int i){
		if(i < rows.size()){
			ColumnMeta ci = (ColumnMeta)rows.get(i);
			return ci.columnName;
		}
		return null;
	}

	/**
	  * Get the column's name from name.
	  * This method makes a simple validation for given name, if not exist in current column collection, 
	  * will return null.
	  * @param columnName column's name that user knows
	  * @return column's name as registered.
	  * @see getColumnName(int columnIndex)
	  */
	public String getColumnName(String columnName){
		ColumnMeta ci = (ColumnMeta)rowByName.get(isCaseSenstive() ? columnName:columnName.toLowerCase());
		return ci==null ? null:ci.columnName;
	}

	/**
	  * The column named as specified in a given position in the ResultSet.
	  * @param columnIndex column index
	  * @return name of specified column as the source table/view/description file specified.
	  */
	public String getColumnSourceName(int columnIndex){

		if(columnIndex < rows.size()){
			ColumnMeta ci = (ColumnMeta)rows.get(columnIndex);
			return ci.sourceName;
		}
		return null;

	}


	/**
	  * The column named as specified in a given position in the ResultSet.
	  * @param columnName column name
	  * @return name of specified column as the source table/view/description file specified.
	  */
	public String getColumnSourceName(String columnName){
		ColumnMeta ci = (ColumnMeta)rowByName.get(isCaseSenstive() ? columnName:columnName.toLowerCase());
		return ci==null ? null:ci.sourceName;

	}

	/**
	  * The SQL type of the column name specified in a given position in the ResultSet.
	  * Types are specified in java.sql.Types.
	  * @param columnIndex column index
	  * @return SQL type of the column.
	  */
	public String getColumnType(int columnIndex){

		if(columnIndex < rows.size()){
			ColumnMeta ci = (ColumnMeta)rows.get(columnIndex);
			return ci.type;
		}
		return null;
	}


	/**
	  * The SQl type of the column name specified in a given position in the ResultSet.
	  * Types are specified in java.sql.Types.
	  * @param columnName column name
	  * @return SQL type of the column.
	  */
	public String getColumnType(String columnName){
		ColumnMeta ci = (ColumnMeta)rowByName.get(isCaseSenstive() ? columnName:columnName.toLowerCase());
		return ci==null ? null:ci.type;
	}

	/**
	  * The length of the column name specified in a given position in the ResultSet.
	  * @param columnIndex column position index.
	  * @return length of the column.
	  */
	public int getColumnLength(int columnIndex){

		if(columnIndex < rows.size()){
			ColumnMeta ci = (ColumnMeta)rows.get(columnIndex);
			return ci.length;
		}
		return -1;
	}

	/**
	  * The length of the column name specified in a given position in the ResultSet.
	  * @param columnName column name
	  * @return length of the column.
	  */
	public int getColumnLength(String columnName){
		ColumnMeta ci = (ColumnMeta)rowByName.get(isCaseSenstive() ? columnName:columnName.toLowerCase());
		return ci==null ? -1:ci.length;
	}

	/**
	  * Whether a column in a given position in the ResultSet is primary key.
	  * @param columnIndex column index in ResultSet.
	  * @return true means it is primary key.
	  */
	public boolean isPrimaryKey(int columnIndex){

		if(columnIndex < rows.size()){
			ColumnMeta ci = (ColumnMeta)rows.get(columnIndex);
			return isPK(ci);
		}
		return false;
	}

	/**
	  * Whether a column in a given position in the ResultSet is primary key.
	  * @param columnName column name
	  * @return true means it is primary key.
	  */
	public boolean isPrimaryKey(String columnName){
		ColumnMeta ci = (ColumnMeta)rowByName.get(isCaseSenstive() ? columnName:columnName.toLowerCase());
		return ci==null ? false:isPK(ci);
	}

	private boolean isPK(ColumnMeta pk){
		String pkcol = this.getPrimaryKey();
		if(pkcol == null){
			return false;
		}
		String cname = isCaseSenstive() ? pk.columnName : pk.columnName.toLowerCase();
		// Names are compared under the current case rule, so "ID" and "id" count as the same key
		// when the table ignores case.
		return cname.equals(isCaseSenstive() ? pkcol : pkcol.toLowerCase());
	}

	/**
	  * Whether a column in a given position in the ResultSet is nullable.
	  * @param columnIndex column index in ResultSet.
	  * @return true means it is nullable.
	  */
	public boolean isNullable(int columnIndex){

		if(columnIndex < rows.size()){
			ColumnMeta ci = (ColumnMeta)rows.get(columnIndex);
			return ci.isNull;
		}
		return false;
	}

	/**
	  * Whether a column in a given position in the ResultSet is nullable.
	  * @param columnName column name
	  * @return true means it is nullable.
	  */
	public boolean isNullable(String columnName){
		ColumnMeta ci = (ColumnMeta)rowByName.get(isCaseSenstive() ? columnName:columnName.toLowerCase());
		return ci==null ? false:ci.isNull;
	}
	
	public CacheTable getCacheTable(){
		return cache;
	}
	
	public void setCacheTable(CacheTable newcache)
		throws GaiaCacheException{
		cache = newcache;
	}

	//rebuild the column name lookup with the given case sensitivity
	public void resetCaseSentive(boolean caseSenstive){
		HashMap newRowByName = new HashMap();
		for(int i = 0; i < rows.size(); i++){
			ColumnMeta cmeta = (ColumnMeta)rows.get(i);
			String cname = cmeta.columnName;
			// The map is keyed under the given flag, not the table's current setting, so the table
			// should be switched to the same value.
			newRowByName.put(caseSenstive ? cname:cname.toLowerCase(), rows.get(i));
		}
		rowByName.clear();
		
		rowByName = newRowByName;
	}
	
	private boolean isCaseSenstive(){
		// Without an attached table, names match exactly.
		return cache == null? true:cache.isCaseSenstive();
	}


	public String toString(){
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append("\nName:"+getName()
			+", SourceName:"+sourceName
			+", PrimaryKey:"+getPrimaryKey()
			+", createTime:"+this.createTime
			+", lastUpdateTime:"+this.lastUpdateTime);

			return sb.toString();
	}

	public Element toElement(DocumentFactory factory)	{

		Element ele = factory.createElement(ELEMENT_METADATA);
		// A missing primary key or source name is written as empty text.
		ele.addElement(ELEMENT_PrimaryKey).setText(getPrimaryKey() == null ? "" : getPrimaryKey());
		ele.addElement(ELEMENT_SourceName).setText(sourceName == null ? "" : sourceName);
		ele.addElement(ELEMENT_LastUpdateTime).setText(Long.toString(this.lastUpdateTime));

		for(int i = 0; i < this.rows.size(); i++){
			Element row = ele.addElement(ELEMENT_Row);
			ColumnMeta column = (ColumnMeta)rows.get(i);
			row.addElement(ELEMENT_ColumnName).setText(column.columnName);
			row.addElement(ELEMENT_SourceName).setText(column.sourceName);
			row.addElement(ELEMENT_Type).setText(column.type);

			row.addElement(ELEMENT_isNull).setText(Boolean.toString(column.isNull));

			row.addElement(ELEMENT_Length).setText(Integer.toString(column.length));
		}

		return ele;
	}

	/**
	 * Builds metadata with no table attached, so columns are stored under their exact names until
	 * resetCaseSentive is called.
	 */
	public static MetaData fromElement(Element element)	{
		MetaData metadata = new MetaData();

		List list = element.elements();
		String pk = null;
		for(Iterator iter = list.iterator(); iter.hasNext();)	{

			Element ele = (Element)iter.next();
			String text = ele.getText();
			String name = ele.getName();

			if(ELEMENT_PrimaryKey.equals(name))	{
				pk = text;
			}
			else if(ELEMENT_SourceName.equals(name))
				metadata.setSourceName(text);
			else if(ELEMENT_LastUpdateTime.equals(name)){

				try{
					metadata.setLastUpdateTime(Long.parseLong(text));
				}catch(Exception e){
					if(GaiaLog.isInfoEnabled(MetaData.class)){
						GaiaLog.info(MetaData.class, "Ignore this exception", e);
					}
				}
			}
			else if(ELEMENT_Row.equals(name))	{
				String columnName = null;
				String sourceName = null;
				String type = null;
				int length = 0;
				// Row fields absent from the XML default to nullable with length 0.
				boolean isNull = true;

				List row = ele.elements();
				for(Iterator iterator = row.iterator(); iterator.hasNext();)	{

					Element rowele = (Element)iterator.next();
					String rowname = rowele.getName();
					String rowtext = rowele.getText();

					if(ELEMENT_ColumnName.equals(rowname))
						columnName = rowtext;
					else if(ELEMENT_SourceName.equals(rowname))
						sourceName = rowtext;
					else if(ELEMENT_Type.equals(rowname))
						type = rowtext;
					else if(ELEMENT_isNull.equals(rowname))
					{
						try{
							isNull = Boolean.valueOf(rowtext).booleanValue();
						}catch(Exception e){
							if(GaiaLog.isInfoEnabled(MetaData.class)){
								GaiaLog.info(MetaData.class, "Ignore this exception", e);
							}
						}
					}
					else if(ELEMENT_Length.equals(rowname))
					{
						try{
							length = Integer.parseInt(rowtext);
						}catch(Exception e){
							if(GaiaLog.isInfoEnabled(MetaData.class)){
								GaiaLog.info(MetaData.class, "Ignore this exception", e);
							}
						}
					}
				}

				metadata.addColumn(columnName, sourceName, type, length, isNull);
			}
		}
		try{
			// A missing or unknown primary key is logged and the metadata is returned without one.
			metadata.setPrimaryKey(pk);
		}catch(Exception e){
			GaiaLog.info(MetaData.class, e);
		}


		return metadata;
	}
	
	public Object clone(){
		try{
			MetaData ret = (MetaData) super.clone();
			
			// Both collections and their column entries are copied, so renaming a column in the
			// clone leaves the original as it is.
			ret.rowByName = (HashMap)rowByName.clone();
			ret.rows = (ArrayList)rows.clone();
			for(int i = 0; i < rows.size(); i++){
				ret.rows.set(i, ((ColumnMeta)rows.get(i)).clone());
			}
			for(Iterator iter = rowByName.entrySet().iterator(); iter.hasNext();){
				java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
				ret.rowByName.put(entry.getKey(), ret.rows.get(((ColumnMeta)entry.getValue()).index));
			}
			
			return ret;
		}catch(Exception e){
			GaiaLog.fatal(MetaData.class, "Cannot clone MetaData object", e);
			return null;
		}
	}
	
}
