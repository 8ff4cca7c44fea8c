/*
 * Converts cached values to and from strings by looking up, per type name, a static method found
 * through reflection. The static initializer fills two maps keyed by class name. s2oMapping parses
 * strings, using the wrapper valueOf methods and the s2o helpers here for String, BigDecimal and
 * the date types. o2sMapping formats values and holds only the four date types. serialize and
 * deSerialize consult those maps, write null as the NULL_STRING marker, and fall back to toString
 * or null when no method applies; the register methods can extend both maps later.
 */
package tw.com.dratavia.gaia.cache;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;

import org.dom4j.DocumentFactory;

public class CacheHelper {
	/**
	 * Marker written for null values; deSerialize turns it back into null, so a real string equal
	 * to this marker comes back as null after a round trip.
	 */
	public final static String NULL_STRING = "__null__";
	/**
	 * Maps a type name to a static method that takes one argument and returns String; serialize
	 * falls back to toString for names absent here.
	 */
	private static HashMap o2sMapping = new HashMap();
	/**
	 * Maps a type name to a public static method that takes one String; deSerialize yields null
	 * for names absent here.
	 */
	private static HashMap s2oMapping = new HashMap();
	/**
	 * Class objects are loaded in the static initializer; stringClass must be set before any
	 * register call, because both register methods use it to match signatures.
	 */
	static Class booleanClass;
	static Class integerClass;
	static Class longClass;
	static Class shortClass;
	static Class byteClass;
	static Class floatClass;
	static Class doubleClass;
	static Class stringClass;
	static Class cacheHelperClass;
	static Class bigDecimalClass;
	static Class dateClass;
	static Class sqlDateClass;
	static Class timeClass;
	static Class timestampClass;

	public static DocumentFactory getFactory(){
		return DocumentFactory.getInstance() ;
	}
	
	/**
	 * Registers under the class's own name; a null class gives false instead of a
	 * NullPointerException.
	 */
	public static boolean addDeSerializeMethod(Class targetType , String methodName){
		if(targetType==null){
			return false ;
		}
		return addDeSerializeMethod(targetType.getName(),targetType,methodName);
	}

	/**
	 * getMethod finds only a public method with exactly one String parameter, possibly inherited.
	 * A lookup failure is printed and a non-static match is skipped, and both give false. A second
	 * registration for the same type name replaces the first.
	 */
	public static boolean addDeSerializeMethod(String type , Class targetType , String methodName){
		try{
			Method method = targetType.getMethod(methodName,new Class[]{CacheHelper.stringClass}) ;
			if(Modifier.isStatic(method.getModifiers())){
				s2oMapping.put(type,method) ;
				return true ;
			}
		}catch(Exception e){
			System.out.println("addDeSerializeMethod error:"+e.getMessage()) ;
		}
		return false ;
	}

	public static boolean addSerializeMethod(Class targetType , String methodName){
		if(targetType==null){
			return false ;
		}
		return addSerializeMethod(targetType.getName() , targetType , methodName);
	}

	/**
	 * Scans only methods declared by targetType itself and keeps the first that has the given
	 * name, one parameter of any type, a String return and the static modifier. The order of
	 * getDeclaredMethods is unspecified, so when several overloads all qualify, which one is kept
	 * is arbitrary.
	 */
	public static boolean addSerializeMethod(String type , Class targetType , String methodName){
		try{
			Method[] methods = targetType.getDeclaredMethods() ;
			for(int i = 0 ; i < methods.length ; i++){
				Method mtd = methods[i] ;
				if(methodName.equals(mtd.getName()) && mtd.getParameterTypes().length == 1){
					if(stringClass.equals(mtd.getReturnType()) && Modifier.isStatic(mtd.getModifiers())){
						o2sMapping.put(type,mtd) ;
						return true ;
					}
				}
			}
		}catch(Exception e){
			System.out.println("addSerializeMethod error:"+e.getMessage()) ;
		}
		return false ;
	}
	
	/**
	 * Example: type java.lang.Integer with value "42" calls Integer.valueOf and gives 42. An
	 * unregistered type leaves mtd null, and invoke's NullPointerException is caught, so it gives
	 * null. A parse failure is wrapped by invoke, caught the same way, and also gives null.
	 */
	public static Object deSerialize(String type , String value){
		if(NULL_STRING.equals(value)){
			return null ;
		}
		Method mtd = (Method)s2oMapping.get(type) ;
		try{
			return mtd.invoke(null , value);
		}catch(Exception e){
			return null ;
		}
	}
	
	/**
	 * Example: a java.util.Date is written as its epoch milliseconds in text through o2sDate. A
	 * type with no registered method, or whose method throws, uses toString instead.
	 */
	public static String serialize(String type , Object value){
		if(value == null){
			return NULL_STRING ;
		}
		Method mtd = (Method)o2sMapping.get(type) ;
		if(mtd!=null){
			try{
				return (String)mtd.invoke(null , value) ;
			}catch(Exception e){
			}
		}
		return value.toString() ;
	}
	
	/**
	 * Throws NumberFormatException on malformed text; deSerialize turns that into null.
	 */
	public static BigDecimal s2oBigDecimal(String value){
		return new BigDecimal(value) ;
	}
	public static String s2oString(String value){
		return value ;
	}
	public static java.util.Date s2oDate(String value)throws Exception{
		// The text is epoch milliseconds, the form o2sDate writes.
		long t = Long.parseLong(value);
		return new java.util.Date(t) ;
	}
	/**
	 * All four date types use this, so a Timestamp keeps only millisecond precision in its string.
	 */
	public static String o2sDate(java.util.Date value){	
		return Long.toString(value.getTime()) ;
	}

	//for caching DB data
	public static java.util.Date s2oSQLDate(String value)throws Exception{
		// Returns a java.sql.Date, so a value read under the java.sql.Date type name comes back as
		// that subclass.
		long t = Long.parseLong(value);
		return new java.sql.Date(t) ;
	}
	public static Time s2oTime(String value)throws Exception{
		long t = Long.parseLong(value);
		return new Time(t) ;
	}
	public static Timestamp s2oTimestamp(String value)throws Exception{
		long t = Long.parseLong(value);
		return new Timestamp(t) ;
	}

	//static initializer
	static{
		//String, needed by the register methods below
		try{
			stringClass = Class.forName("java.lang.String") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		//Boolean
		try{
			booleanClass = Class.forName("java.lang.Boolean") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		// Boolean and the numeric wrappers parse through their own public static valueOf(String).
		addDeSerializeMethod(booleanClass.getName() , booleanClass, "valueOf") ;
		//Integer
		try{
			integerClass = Class.forName("java.lang.Integer") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		addDeSerializeMethod(integerClass.getName(), integerClass, "valueOf") ;
		//Long
		try{
			longClass = Class.forName("java.lang.Long") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		addDeSerializeMethod(longClass.getName() , longClass , "valueOf") ;
		//Short
		try{
			shortClass = Class.forName("java.lang.Short") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		addDeSerializeMethod(shortClass.getName() , shortClass,"valueOf") ;
		//Byte
		try{
			byteClass = Class.forName("java.lang.Byte") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		addDeSerializeMethod(byteClass.getName() , byteClass,"valueOf") ;
		//Float
		try{
			floatClass = Class.forName("java.lang.Float") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		addDeSerializeMethod(floatClass.getName() , floatClass,"valueOf") ;
		//Double
		try{
			doubleClass = Class.forName("java.lang.Double") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		addDeSerializeMethod(doubleClass.getName() , doubleClass,"valueOf") ;
		//String
		try{
			cacheHelperClass = Class.forName("tw.com.dratavia.gaia.cache.CacheHelper") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		
		// String maps to the identity method s2oString, so its text passes through unchanged.
		addDeSerializeMethod(stringClass.getName() ,cacheHelperClass , "s2oString") ;
		//BigDecimal
		try{
			bigDecimalClass = Class.forName("java.math.BigDecimal") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		// BigDecimal is parsed through s2oBigDecimal, which uses the BigDecimal(String)
		// constructor.
		addDeSerializeMethod(bigDecimalClass.getName(), cacheHelperClass,"s2oBigDecimal") ;
		//java.util.Date
		try{
			dateClass = Class.forName("java.util.Date") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		// Each date type is written with o2sDate but read back with its own s2o method, so the
		// round trip restores the original subclass.
		addSerializeMethod(dateClass.getName(), cacheHelperClass,"o2sDate") ;
		addDeSerializeMethod(dateClass.getName(), cacheHelperClass,"s2oDate") ;
		//java.sql.Date
		try{
			sqlDateClass = Class.forName("java.sql.Date") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		addSerializeMethod(sqlDateClass.getName(), cacheHelperClass,"o2sDate") ;
		addDeSerializeMethod(sqlDateClass.getName(), cacheHelperClass,"s2oSQLDate") ;
		//java.sql.Time
		try{
			timeClass = Class.forName("java.sql.Time") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		addSerializeMethod(timeClass.getName(), cacheHelperClass,"o2sDate") ;
		addDeSerializeMethod(timeClass.getName(), cacheHelperClass,"s2oTime") ;
		//java.sql.Timestamp
		try{
			timestampClass = Class.forName("java.sql.Timestamp") ;
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		addSerializeMethod(timestampClass.getName(), cacheHelperClass, "o2sDate") ;
		addDeSerializeMethod(timestampClass.getName(), cacheHelperClass, "s2oTimestamp") ;
	}
}
