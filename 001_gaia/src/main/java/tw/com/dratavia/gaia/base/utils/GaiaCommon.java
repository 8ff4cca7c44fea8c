package tw.com.dratavia.gaia.base.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Properties;

import tw.com.dratavia.gaia.base.log.GaiaLog;

/**
 * Commons.
 * 
 * <p>
 * Designed as a helper class for all Gaia clients, this class would simplify common steps in the client.
 */

public class GaiaCommon {

    // ======================attribute:final static Properties sysProps
    // ==========================
    
	private final static Properties sysProps = System.getProperties();
	
    //===================implements:public static String getJavaVersion
    /**
	 * Get java version.
	 * @return the version of the current JRE
	 */
    public static String getJavaVersion(){
        return sysProps.getProperty("java.version");  //$NON-NLS-1$
    }
    //==public static boolean isJava14OrLater()==

    /** This works when java.version is like 1.4.* */
    public static boolean isJava14OrLater(){
        String ver = getJavaVersion();
        // Prefix test on the version string; any value not starting with 1.0 to 1.3, including "9"
        // or "17", counts as 1.4 or later.
        if(ver.startsWith("1.3") ||     //$NON-NLS-1$
            ver.startsWith("1.2") ||    //$NON-NLS-1$
            ver.startsWith("1.1") ||    //$NON-NLS-1$
            ver.startsWith("1.0")       //$NON-NLS-1$
        ){
            return false;
        }
        return true;
    }  
    
    /** This works when java.version is like 1.4.1 */
    public static boolean isJava142OrLater(){
        String ver = getJavaVersion();
        // Only 1.4.0 and 1.4.1 are excluded here; older releases fall through to isJava14OrLater
        // and are rejected there.
        if(ver.startsWith("1.4.1") || ver.startsWith("1.4.0") ){        //$NON-NLS-1$ $NON-NLS-2$
          return false;
        }else if(isJava14OrLater()){
          return true;
        }else{
          return false;
        }
    }    
    
    

    /** This works when java.version is like 1.5.* */
    public static boolean isJava15OrLater(){
        String ver = getJavaVersion();
        // Like isJava14OrLater, any string not starting with 1.0 to 1.4 is treated as 1.5 or
        // later.
        if(ver.startsWith("1.4") ||    //$NON-NLS-1$
          ver.startsWith("1.3") ||     //$NON-NLS-1$
            ver.startsWith("1.2") ||    //$NON-NLS-1$
            ver.startsWith("1.1") ||    //$NON-NLS-1$
            ver.startsWith("1.0")       //$NON-NLS-1$
        ){
            return false;
        }
        return true;
    }  

    //======================static attribute:private static String computerName
	private static String computerName = null;
	
    //======================implements:public static String getComputerName
	/**
	 * Get the name of the current computer.
	 * @return	the computer name; A null value is returned if unable to get it
	 */
	public static String getComputerName(){
		// Only a successful lookup is cached; after a failure the lookup is retried on the next
		// call.
		if(computerName!=null) return computerName; //cached.
        try{
            String s = InetAddress.getLocalHost().getHostName();
            // Keep the part before the first dot, so "host.example.org" gives "HOST"; a name
            // starting with a dot is kept whole.
            int i = s.indexOf(".");
            if(i>0) s = s.substring(0, i);
            computerName = s.toUpperCase();
        }catch(IOException e){
            //ignore.
            if(GaiaLog.isInfoEnabled(GaiaCommon.class)){
                GaiaLog.info(GaiaCommon.class, "Ignore this exception", e);//$NON-NLS-1$
            }
            return null;
        }
		return computerName;
	}
	
    //======================implements:public static boolean isEmpty
    public static boolean isEmpty(String s){
        if(s==null || s.trim().length()==0) return true;

        return false;
    }
    
    //======================implements:public static boolean isEmptyOrZero
    public static boolean isEmptyOrZero(String s){
        // Blank or whitespace-only input counts as zero as well as empty.
        if(s==null || s.trim().length()==0) return true;
                    
        try{
            // The leading "0" lets inputs like ".5" parse; text that does not parse is treated as
            // non-zero, e.g. "abc" returns false.
            double d = new Double("0" + s).doubleValue();               //$NON-NLS-1$
            if(d==0) return true;
        }catch(Exception e){}
        
        return false;
    }
}
