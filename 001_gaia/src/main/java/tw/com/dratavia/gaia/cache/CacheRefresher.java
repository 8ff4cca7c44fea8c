/*
 * Timer task that looks up the named cache table on each run and refreshes it; a missing table is
 * skipped, and refresh errors are only logged at debug level.
 */
package tw.com.dratavia.gaia.cache;

import java.util.TimerTask;

import tw.com.dratavia.gaia.base.log.GaiaLog;

public class CacheRefresher extends TimerTask{
	
	private String name ;
	public CacheRefresher(String cacheTableName){
		name = cacheTableName ;
	}

	@Override
	public void run() {
		CacheTable cache = GaiaCacheMgr.getCacheTable(name) ;
		if(cache!=null){
			try {
				cache.refresh() ;
			} catch (Exception e) {
				if(GaiaLog.isDebugEnabled(this.getClass()))
					GaiaLog.debug(this.getClass(), "Refresh cache error, cache name:" + name, e) ;
			}
		}
	}

}
