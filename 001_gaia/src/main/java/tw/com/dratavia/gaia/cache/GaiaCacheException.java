/*
 * Cache error that carries a numeric code along with the message and cause, all passed on to
 * GaiaException. The codes are grouped by range. 3000 to 3020 cover general cache conditions: data
 * not updated, a missing source, table name or parameter, unique or primary-key problems, and no
 * data. 3090 and 3091 mark unknown or unsupported cases, and 3101 and 3102 mark CSV and XLS source
 * setup. 3110 to 3117 cover bean sources, from missing bean info or class to setter failures. 3200
 * to 3205 cover database sources, from JDBC or JNDI connections to metadata, column and result set
 * reads.
 */
package tw.com.dratavia.gaia.cache;

import tw.com.dratavia.gaia.base.GaiaException;

public class GaiaCacheException extends GaiaException{
	private static final long serialVersionUID = -8835280870252943387L;
	
	public static final int ERROR_CACHE_NOT_UPDATED = 3000;
	public static final int ERROR_NULL_CACHESOURCE = 3001;
	public static final int ERROR_NULL_TABLENAME = 3002;
	public static final int ERROR_NULL_PARAMETER = 3003;
	public static final int ERROR_UNIQUE_CONSTRIANT_VIOLATED = 3010;
	public static final int ERROR_PK_COLUMN_NOT_FOUND = 3011;	
	public static final int ERROR_NO_DATA = 3020;
	//for general error
	public static final int ERROR_UNKNOWN = 3090;
	public static final int ERROR_NOT_SUPPORT = 3091;
	//initialize error
	public static final int ERROR_CSV_SOURCE_INITIAL = 3101;
	public static final int ERROR_XLS_SOURCE_INITIAL = 3102;	
	
	//bean source error
	public static final int ERROR_BEAN_INFO_NOT_FOUND = 3110;
	public static final int ERROR_CLASS_NOT_FOUND = 3111;
	public static final int ERROR_INVAILD_BEAN_CONSTRUCTOR = 3112;
	public static final int ERROR_SET_METHOD_NOT_FOUND = 3113;
	public static final int ERROR_INVAILD_SETTER = 3114;
	public static final int ERROR_PROPERTY_NOT_FOUND = 3115;
	public static final int ERROR_INVOKE_SETTER_FAIL = 3116;
	public static final int ERROR_SETTER_NOT_FOUND = 3117;
	
	//db source error
	public static final int ERROR_DB_GET_CONNECTION = 3200;
	public static final int ERROR_DB_GET_CONNECTION_FROM_JDBC = 3201;	
	public static final int ERROR_DB_GET_CONNECTION_FROM_JNDI = 3202;
	public static final int ERROR_DB_RETRIEVE_METADATA = 3203;
	public static final int ERROR_DB_GET_COLUMN_INFO = 3204; 
	public static final int ERROR_DB_FETCH_RESULTSET = 3205;
	
	public GaiaCacheException(int errorCode, String errorMessage, Throwable t) {
		super(errorCode, errorMessage, t);
	}
	
}
