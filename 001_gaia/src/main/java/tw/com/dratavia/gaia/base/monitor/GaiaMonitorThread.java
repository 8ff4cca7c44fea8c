/*
 * Runs a subclass's processing step in a loop on whatever thread calls run. After initialize, each
 * pass waits up to getWaitTime milliseconds on the shared WaitMointor, unless notifyMonitor wakes
 * it sooner, then calls processing. Any Throwable goes to handleThrowable, empty by default, and
 * the loop goes on. Clearing the run flag stops the loop at the next check.
 */
package tw.com.dratavia.gaia.base.monitor;

import tw.com.dratavia.gaia.base.log.GaiaLog;

public abstract class GaiaMonitorThread implements GaiaMonitorInterface {
	private boolean run = true;

	protected WaitMointor monitor = new WaitMointor();

	public void waitMonitor(long ms) {
		this.monitor.waitOn(ms);
	}

	public void notifyMonitor() {
		try {
			this.monitor.notifyMe();
		} catch (Exception ex) {
			Class cls = this.getClass();
			if (GaiaLog.isInfoEnabled(cls))
				GaiaLog.info(cls, "Ignore this exception", ex);
		}
	}

	public boolean isRunning() {
		return run;
	}

	public void setRunning(boolean b) {
		run = b;
	}

	int priority = 4;

	public int getPriority() {
		return priority;
	}

	public void setPriority(int p) {
		priority = p;
	}

	long waitTime = 100000;

	public long getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(long waitTime) {
		this.waitTime = waitTime;
	}

	protected void initialize() {
	}

	abstract protected void processing();

	public void run() {
		initialize();
		while (isRunning()) {
			try {
				// The wait comes first, so even the first processing call happens only after a
				// wait or a notify.
				waitMonitor(getWaitTime());
				processing();
			} catch (Throwable t) {
				handleThrowable(t);
			}
		}
	}

	protected void handleThrowable(Throwable t) {
	}

}
