/*
 * Contract for a cloneable index that stores rows under a key and lists the rows found by key.
 */
package tw.com.dratavia.gaia.cache;

import java.util.List;

public interface CacheSearcher extends Cloneable{
	public void addRow(Object searcher , Object data);
	public void clearAll();
	public List searchBy(Object searcher );
	public Object clone() ;
}
