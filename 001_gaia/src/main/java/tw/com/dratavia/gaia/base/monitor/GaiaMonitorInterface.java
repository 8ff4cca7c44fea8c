/*
 * Contract for a runnable background loop that sleeps on a monitor between passes, with run flag,
 * priority and wait time.
 */
package tw.com.dratavia.gaia.base.monitor;

public interface GaiaMonitorInterface extends Runnable {
	public void waitMonitor(long ms);

	public void notifyMonitor();

	public boolean isRunning();

	public void setRunning(boolean b);

	public int getPriority();

	public void setPriority(int p);

	public long getWaitTime();

	public void setWaitTime(long waitTime);
}
