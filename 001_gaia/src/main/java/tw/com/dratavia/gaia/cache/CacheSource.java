/*
 * Row-by-row data supplier for a cache, with metadata, setup through init and release through
 * close.
 */
package tw.com.dratavia.gaia.cache;

public interface CacheSource {
	public MetaData getMetaData() throws GaiaCacheException;
	public Object[] nextRow() throws GaiaCacheException;
	public boolean hasNextRow() throws GaiaCacheException;
	public void init()throws GaiaCacheException;
	public void close() ;
}
