/*
 * Contract for a named in-memory table of rows. It offers lookup by primary key or by column
 * value, per-column searchers that can be added or removed, and reloading with or without
 * notifying update listeners. It also has a case-sensitivity flag and a string form of the source
 * data.
 */
package tw.com.dratavia.gaia.cache;

import java.util.List;

public interface CacheTable{
	public Object findByPK(Object value) ;
	public List findByColumn(String columnName ,Object value) ;
	public void refresh() throws GaiaCacheException;
	public void refreshWithOutFireEvent()throws GaiaCacheException;
	public void addUpdateListener(UpdateListener listener);
	public void removeUpdateListener(UpdateListener listener);
	public MetaData getMetaData() ;
	public boolean addSearcher(String columnName, CacheSearcher searcher) throws GaiaCacheException;
	public CacheSearcher getSearcher(String columnName) ;
	public boolean removeSearcher(String columnName) ;
	public void setPrimaryKey(String pk) throws GaiaCacheException;
	public String getPrimaryKey() ;
	public String getName();
	public void setName(String name) ;
	public boolean isCaseSenstive() ;
	public void setCaseSenstive(boolean caseSensitive);
	public String serializeOriginData() ;
}
