/*
 * Tests GaiaScheduleMonitor with a settings file listing one job two seconds ahead and one at
 * midnight. Also checks that WaitMointor remembers a notify given before the wait.
 */
package tw.com.dratavia.gaia.base.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GaiaScheduleMonitorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	public static class Job implements Runnable {
		/**
		 * volatile because the monitor thread writes the count and the test thread reads it.
		 */
		static volatile int runs = 0;

		public void run() {
			runs++;
		}
	}

	public static class PastJob implements Runnable {
		static volatile int runs = 0;

		public void run() {
			runs++;
		}
	}

	@Test
	public void runsEachProgramOnceAfterItsTime() throws Exception {
		long start = System.currentTimeMillis();
		String time = new SimpleDateFormat("HHmmss").format(new Date(start + 2000));
		// Skips the test unless the job time is after 000010, so it stays later than the midnight
		// entry.
		Assume.assumeTrue(time.compareTo("000010") > 0);
		File settings = folder.newFile("schedule.xml");
		FileWriter fw = new FileWriter(settings);
		// Each value is HHmmss, a colon, then a Runnable class name.
		fw.write("<beans><bean id=\"ScheduleConfigBeanId\">"
				+ "<property name=\"schedule1\" value=\"" + time + ":" + Job.class.getName() + "\"/>"
				+ "<property name=\"schedule2\" value=\"000000:" + PastJob.class.getName() + "\"/>"
				+ "</bean></beans>");
		fw.close();
		System.setProperty("gaia.settings.file", settings.getPath());

		GaiaScheduleMonitor monitor = new GaiaScheduleMonitor();
		Thread thread = new Thread(monitor);
		thread.start();
		// Wakes the monitor about 1.2 s after the job's time: Job must run once and not again on a
		// second wake, and PastJob never.
		Thread.sleep(start + 3200 - System.currentTimeMillis());
		monitor.notifyMonitor();
		for (int i = 0; i < 100 && Job.runs == 0; i++) {
			Thread.sleep(20);
		}
		assertEquals(1, Job.runs);
		monitor.notifyMonitor();
		Thread.sleep(300);
		assertEquals(1, Job.runs);
		assertEquals(0, PastJob.runs);

		// setRunning(false) and a wake must end the thread within two seconds.
		monitor.setRunning(false);
		monitor.notifyMonitor();
		thread.join(2000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void waitMonitorRemembersEarlyNotify() {
		WaitMointor monitor = new WaitMointor();
		// An early notify makes the next waitOn return at once; without one, waitOn(200) waits its
		// full timeout.
		monitor.notifyMe();
		long start = System.currentTimeMillis();
		monitor.waitOn(5000);
		assertTrue(System.currentTimeMillis() - start < 1000);
		start = System.currentTimeMillis();
		monitor.waitOn(200);
		assertTrue(System.currentTimeMillis() - start >= 190);
		monitor.notifyMe();
		start = System.currentTimeMillis();
		monitor.waitOn(5000);
		assertTrue(System.currentTimeMillis() - start < 1000);
	}
}
