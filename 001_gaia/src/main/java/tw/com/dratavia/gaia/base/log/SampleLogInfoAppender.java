/*
 * Puts a per-thread user id, set with setUserId on the logging thread, before the default
 * formatted text; a thread that never set one shows "null".
 */
package tw.com.dratavia.gaia.base.log;

public class SampleLogInfoAppender extends DefaultLogInfoAppender
{
	static private ThreadLocal userId = new ThreadLocal();
	static public String getUserId()
	{
		return (String) userId.get();
	}
	
	static public void setUserId(String id)
	{
		userId.set(id);
	}
	
	public String format(int seqNum, Class component, Object o, Throwable e)
	{
		String userid = getUserId();
		return new StringBuffer(String.valueOf(userid)).append(" | ").append(super.format(seqNum, component, o, e)).toString();
	}
}
