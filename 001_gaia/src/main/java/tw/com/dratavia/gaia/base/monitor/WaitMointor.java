package tw.com.dratavia.gaia.base.monitor;

import tw.com.dratavia.gaia.base.log.GaiaLog;

/**
 * Counts waiters minus notifies; a notify that arrives before the wait leaves the count at zero or
 * below, so the next wait returns at once instead of blocking.
 */
public class WaitMointor {
	private int notifycount = 0;
	public int getNotifyCount()
	{
		return notifycount;
	}
	/**
	 * Decrements even when no thread is waiting, which is how an early notify is remembered.
	 */
	public synchronized void notifyMe() {
		notifycount--;
		notify();
	}
	public synchronized void notifyMeAll() {
		notifycount--;
		notifyAll();
	}

	public synchronized void waitOn() {
		waitOn(0);
	}

	public synchronized void waitOn(long timeout) {
		notifycount++;
		try {
			if (timeout <= 0)
			{
				if (notifycount>0)
					wait();
			}
			else
			{
				// Timeouts of 1 to 4 ms are raised to 5 ms; zero or negative means wait with no
				// timeout.
				if (timeout < 5) {
					timeout = 5;
				}
				if (notifycount>0) {
					long end = System.nanoTime() + timeout * 1000000;
					wait(timeout);
					// A wait that ran out had no notify to match it, so it takes its count back.
					if (notifycount>0 && System.nanoTime() - end >= 0)
						notifycount--;
				}
			}
		} catch (InterruptedException e) {
			// An interrupted wait had no notify to match it either.
			if (notifycount>0)
				notifycount--;
			GaiaLog.debug(getClass(), new StringBuffer("Wait exception : ").append(e).toString());
		}
	}

}
