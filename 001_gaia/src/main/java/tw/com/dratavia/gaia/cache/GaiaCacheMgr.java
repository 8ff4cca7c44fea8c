package tw.com.dratavia.gaia.cache;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import tw.com.dratavia.gaia.base.beans.CommonXmlBean;
import tw.com.dratavia.gaia.base.beans.GaiaBeanContainer;
import tw.com.dratavia.gaia.base.log.GaiaLog;

/**
 * Description: This class provides central manager for cache tables.<br>
 *
 * It loads cache tables when initializing. The created tables are stored in cache manager's pool.
 * User can get a table from cache manager by requesting with the table's name.<br><br>
 *
 * User can use cache manager to manage a group cache tables by using following methods.
 * <ul>
 * <li>Make list of tables into some environment by configuration file.</li>
 * <li>Refresh (reload from source) the tables by using notification mechanism
 * base on configuration file.</li>
 * <li>Set up refresh schedule for a table.</li>
 * </ul>
 */

public class GaiaCacheMgr {


	private static final String CACHESOURCE_ID_SUFFIX = ".CacheSource";
	private static final String DATACACHE_CONFIG_BEAN_ID = "DataCacheConfigBeanId";
	private static final String DATACACHE_NAME_MAP = "DataCacheNameMap";
	private static final String DEFAULT_CASE_SENSTIVE = "DefaultCaseSenstive";
	private static final String SERVER_NOTIFIER_BEAN_ID = "ServerNotifierBeanId";
	private static final String KNOWN_SERVER_LIST = "KnownServerList";

	private static GaiaCacheMgr self = null;

	private boolean ready = false;
	private boolean caseSenstive = false;
	private Timer timer = null;
	private UpdateListener serverNotifier = null;
	private List knownServers = null;
	private Map tables = null;
	private Map schedules = null;
	//key is lowercase table name, value is described table name.
	private Map nameMapping = null;

	private GaiaCacheMgr(){
	} 

	public static synchronized GaiaCacheMgr getInstance() { 

		// The method is synchronized, so only the first caller builds the manager and a second
		// thread waits until the tables are loaded; only the building thread itself comes back in
		// while it loads.
		if(self == null) {
			self = new GaiaCacheMgr();
			synchronized(self){
				self.timer = new Timer();
				
				self.tables = new HashMap();
				self.schedules = new HashMap();
				self.nameMapping = new HashMap();
				
				CommonXmlBean bean =
					GaiaBeanContainer.newInstance().getCloneBean(DATACACHE_CONFIG_BEAN_ID); 

				self.knownServers = (List) bean.getProperty(KNOWN_SERVER_LIST);
				self.caseSenstive = "true".equals(bean.getProperty(DEFAULT_CASE_SENSTIVE));
				
				String serverBeanId = bean.getValueString(SERVER_NOTIFIER_BEAN_ID);
				if(serverBeanId != null 
						&& GaiaBeanContainer.newInstance().isBeanExists(serverBeanId)){
					Object o = null;
					Exception err = null;
					try{
						o = GaiaBeanContainer.newInstance().instantiable(serverBeanId);
					}
					catch (Exception e) {
						err = e;
					}
					if(o == null){
						GaiaLog.info(GaiaCacheMgr.class,
								"Try to create ServerNotifier object but fail, please check config file.",err);
					}
					else if(o instanceof UpdateListener){
						self.serverNotifier = (UpdateListener)o;
					}
					else{
						GaiaLog.info(GaiaCacheMgr.class,
								"Incorrect configuration, the object type must implement UpdateListener interface");
					}
				}
				else{
					GaiaLog.debug(GaiaCacheMgr.class,"Remote notification config not found");
				}
				// Ready is set before the name map is read because getCacheTable and
				// setCacheRefreshPeriod call getInstance again, which would otherwise spin forever
				// in the wait loop.
				self.ready = true;
				
				
				Map map = (Map) bean.getProperty(DATACACHE_NAME_MAP);
				if(map != null){
					Iterator iter = map.entrySet().iterator();
					while(iter.hasNext()){
						Map.Entry entry = (Map.Entry) iter.next();
						String cname = (String)entry.getKey();
						
						//create table before setting schedule
						CacheTable cache = getCacheTable(cname);
						if(cache != null){
							cache.getMetaData();
						}
						
						String value = (String)entry.getValue();
						// An empty value means the table is loaded but not refreshed on a timer.
						if(value == null || value.length() <=0){
							continue;
						}
						
						try
						{
							// Value is "period" or "period,firstRunTime" in milliseconds, for
							// example "60000" refreshes every minute starting one minute from now.
							String[] times = value.split(",");
							long i1 = Long.parseLong(times[0]);
							if(times.length > 1){
								long i2 = Long.parseLong(times[1]);
								setCacheRefreshPeriod(cname, i2, i1);
							}
							else{
								setCacheRefreshPeriod(cname, i1);
							}
						}
						catch (Exception e) {
							if(GaiaLog.isDebugEnabled(GaiaCacheMgr.class)){
								GaiaLog.debug(GaiaCacheMgr.class,
										"Set Cache Refresh Period error, cache name is "+cname
												,e);
							}
						}
					}
				}
				
				self.notifyAll();
			}
		}
		
			// A call that comes back in before ready is set waits here, polling every 300 ms.
			while(!self.ready) {
				try {
					synchronized(self){
						if(!self.ready){
							self.wait(300);
						}
					}
				}
				catch (Exception e) {
					if(GaiaLog.isInfoEnabled(GaiaCacheMgr.class)){
						GaiaLog.info(GaiaCacheMgr.class,"Ignore this exception",e);
					}
				}
			}

		return self; 
	} 
	
	/**
	 * Creates and pools the table on first request; returns null if the table or its source bean
	 * cannot be built. Synchronized, so two callers never build the same table twice.
	 */
	public static synchronized CacheTable getCacheTable(String cacheName){
		
	
		GaiaCacheMgr mgr = GaiaCacheMgr.getInstance();
		CacheTable cacheTable = (CacheTable)mgr.tables.get(cacheName);
		
		if(cacheTable == null){
			try{
				// The source bean id is the cache name plus ".CacheSource", and the table bean
				// takes it as its only constructor argument.
				CacheSource source = (CacheSource)GaiaBeanContainer.newInstance().instantiable(
						cacheName+CACHESOURCE_ID_SUFFIX);
				
				cacheTable = (CacheTable)GaiaBeanContainer.newInstance().instantiable(
						cacheName, 
						new Class[]{CacheSource.class}, 
						new Object[]{source});
				
				cacheTable.setName(cacheName);

				// The manager default applies only when the table bean does not set caseSenstive
				// itself.
				if(GaiaBeanContainer.newInstance().getProperty(cacheName, "caseSenstive")==null){
					cacheTable.setCaseSenstive(mgr.caseSenstive);
				}
				
				mgr.tables.put(cacheName, cacheTable);
				mgr.nameMapping.put(cacheName.toLowerCase(), cacheName);
				
				// Every table created after the notifier exists gets it as an update listener.
				if(mgr.serverNotifier != null){
					cacheTable.addUpdateListener(mgr.serverNotifier);
				}
			}
			catch (Exception e) {
				if(GaiaLog.isInfoEnabled(GaiaCacheMgr.class)){
					GaiaLog.info(GaiaCacheMgr.class,
							"Cannot create a CacheTable, cache name is "+cacheName
							,e);
				}
			}
		}
		
		return cacheTable;
	}
	
	public static synchronized CacheTable getCacheTableIgnoreCase(String cacheName){
		
		if(cacheName == null){
			return null;
		}
		
	
		GaiaCacheMgr mgr = GaiaCacheMgr.getInstance();
		// Looks up the lowercased name among the tables created so far; a table not created yet
		// gives null.
		String senstiveName = (String)mgr.nameMapping.get(cacheName.toLowerCase());
		if(senstiveName == null){
			return null;
		}
		return getCacheTable(senstiveName);
	}
	
	public static void updateCacheTable(String cacheName)throws GaiaCacheException{
		CacheTable cache = GaiaCacheMgr.getCacheTable(cacheName);
		if(cache != null){
			cache.refresh();
		}
	}
	
	public static boolean isDefaultCaseSenstive(){
		return GaiaCacheMgr.getInstance().caseSenstive;
	}

	public static void setDefaultCaseSenstive(boolean caseSenstive){
		GaiaCacheMgr.getInstance().caseSenstive = caseSenstive;
	}
	
	public static void setCacheRefreshPeriod(String cacheName, long firstRunTime, long period){
		GaiaCacheMgr mgr = GaiaCacheMgr.getInstance();
		CacheRefresher old = (CacheRefresher)mgr.schedules.get(cacheName);

		//set up next running time
		long now = System.currentTimeMillis();
		// Zero means the first run is one period from now.
		if(firstRunTime == 0){
			firstRunTime = now + period;
		}
		else if (firstRunTime < now && period > 0){
			// A past start time is moved forward onto its own period grid; for example with start
			// 1000, now 3500 and period 1000, the next run is 3500 - 500 + 1000 = 4000.
			firstRunTime = now - (now - firstRunTime)%period + period;
		}
		
		CacheRefresher refresher = new CacheRefresher(cacheName);
		
		// A zero or negative period makes Timer.schedule throw IllegalArgumentException, so the old
		// refresher is cancelled only once the new one is scheduled.
		mgr.timer.schedule(refresher, new Date(firstRunTime), period);
		if(old != null){
			old.cancel();
		}
		
		mgr.schedules.put(cacheName, refresher);
	}

	public static void setCacheRefreshPeriod(String cacheName, long period){
		setCacheRefreshPeriod(cacheName, 0, period);
	}
	
	/**
	 * After the timer is cancelled, no new schedule can be added to it.
	 */
	public static void releaseResource(){
		if(self == null){
			return;
		}
		self.timer.cancel();
	}
	
	
	public static List getKnownServers(){
		GaiaCacheMgr mgr = GaiaCacheMgr.getInstance();
		// A missing server list is replaced by an empty list that callers may add to.
		if(mgr.knownServers == null){
			mgr.knownServers = new ArrayList();
		}
		return mgr.knownServers;
	}
	
	public static CacheSearcher getDefaultSearcher(){
		return new DefaultSearcher();
	}
}
