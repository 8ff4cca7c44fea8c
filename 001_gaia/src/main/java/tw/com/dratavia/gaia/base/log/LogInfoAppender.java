/*
 * Turns one log call's sequence number, component, message and throwable into a line of text.
 */
package tw.com.dratavia.gaia.base.log;

public abstract interface LogInfoAppender {

	public abstract String format(int seqNum, Class component, Object o, Throwable e);
}
