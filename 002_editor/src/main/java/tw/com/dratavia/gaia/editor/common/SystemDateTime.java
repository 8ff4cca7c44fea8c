package tw.com.dratavia.gaia.editor.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
    Class for get date and time string.
*/
public final class SystemDateTime {

	/**
	 * SimpleDateFormat is not thread safe, so these shared instances are used only inside the
	 * synchronized getters below.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
    private static SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private static SimpleDateFormat logFormat = new SimpleDateFormat("yyMMddHHmmss");

	
    /** Get system date of the java vm.<br>
     * @return String: format is "yyMMdd". */
	public static synchronized String getSystemDate() {
        return dateFormat.format(new Date());
    }

    
    /** Get system time of the java vm.<br>
     * @return String: format is "HHmmss". */
    public static synchronized String getSystemTime() {
        return timeFormat.format(new Date());
    }
    
    /** Get the string of the full system date time.<br>
     * @return String yyyy/MM/dd HH:mm:ss */
    public static synchronized String getFullSystemString() {
        return fullFormat.format(new Date());
    }
    
    /** Get the string of the log.<br>
     * @return String yyMMddHHmmss */
    public static synchronized String getLogSystemString() {
        return logFormat.format(new Date());
    }
    
    
    /** Get the string of the system date time in the given format.<br>
     * @param formatString String the format of the date time to be returned.
     * @return String  */
    public static String getSystemDateTime(String formatString) {
        // A new formatter per call, so an invalid pattern throws IllegalArgumentException here.
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        return format.format(new Date());
    }
}
