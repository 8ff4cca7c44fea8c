/*
 * Starts configured programs once a day at set times. initialize reads properties schedule1,
 * schedule2 and onward until one is missing or empty. Each is a "HHmmss:program" pair, and
 * programs whose time has already passed today are marked as run. Each pass, processing starts
 * every unmarked program whose time has passed and marks it. When the day of the month changes,
 * all marks are reset so each program can run again.
 */
package tw.com.dratavia.gaia.base.monitor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import tw.com.dratavia.gaia.base.beans.GaiaBeanContainer;
import tw.com.dratavia.gaia.base.log.GaiaLog;

public class GaiaScheduleMonitor extends GaiaMonitorThread {
	private Hashtable all = new Hashtable();

	long waitTime = -1;

	public long getWaitTime() {
		if (waitTime != -1)
			;
		// Every pass waits 100000 ms, that is 100 seconds.
		return 100 * 1000;
	}

	private Hashtable alreadyRun = new Hashtable();

	private String oldDay = null;

	private static final DateFormat DF = new SimpleDateFormat("HHmmss");

	private static final DateFormat DAY = new SimpleDateFormat("dd");

	private static final String SCHEDULE_CONFIG_BEAN_ID = "ScheduleConfigBeanId";

	protected void initialize() {
		try {
			Date dt = new Date();
			String now = DF.format(dt);
			oldDay = DAY.format(dt);
			int i = 1;
			while (true) {
				String data = (String) GaiaBeanContainer.newInstance().getProperty(SCHEDULE_CONFIG_BEAN_ID, "schedule" + i);
				if (data == null || data.length() == 0)
					break;
				// A value with no ':' makes substring throw, which ends loading at the catch
				// below; entries read before it stay scheduled.
				int idx = data.indexOf(":");
				String time = data.substring(0, idx);
				String program = data.substring(idx + 1);
				// Keyed by program, so a program listed twice keeps the later entry's time.
				all.put(program, time);
				// Fixed-width HHmmss strings sort like times: "120000" against "083000" is
				// positive, so that program counts as already run today. The test is strict, so a
				// time equal to now waits for a later pass.
				if (now.compareTo(time) > 0) {
					alreadyRun.put(program, Boolean.TRUE);
				} else {
					alreadyRun.put(program, Boolean.FALSE);
				}
				i++;
			}
		} catch (Exception ex) {
			Class cls = this.getClass();
			if (GaiaLog.isInfoEnabled(cls))
				GaiaLog.info(cls, "Ignore this exception", ex);
		}
	}

	private void runProgram(String program) {
		try {
			// The program is first tried as a Runnable class name started on its own thread. If
			// that fails it is run as an operating system command, with .vbs files passed through
			// cmd /c.
			Runnable r = (Runnable) Class.forName(program).newInstance();
			new Thread(r).start();
		} catch (Exception e) {
			try {
				String[] sa = new String[] { program };
				if (program.toLowerCase().endsWith(".vbs")) {
					sa = new String[] { "cmd", "/c", program };
				}
				// The command writes to this program's own output, so no pipe is left to fill or leak.
				Process p = new ProcessBuilder(sa).inheritIO().start();
				System.out.println(new StringBuffer("run process :").append(p).append(" ok!").toString());
			} catch (Exception ex) {
				Class cls = this.getClass();
				if (GaiaLog.isInfoEnabled(cls))
					GaiaLog.info(cls, "Ignore this exception", ex);
			}
		}
	}

	protected void processing() {
		try {
			Date dt = new Date();
			String day = DAY.format(dt);
			String now = DF.format(dt);
			Object[] keys = all.keySet().toArray();
			if (!day.equals(this.oldDay)) {
				for (int i = 0; i < keys.length; i++) {
					if ((Boolean) this.alreadyRun.get(keys[i])) {
						runProgram((String) keys[i]);
					}
					alreadyRun.put(keys[i], Boolean.FALSE);
				}
			}
			oldDay = day;

			for (int i = 0; i < keys.length; i++) {
				String time = (String) all.get(keys[i]);
				String program = (String) keys[i];
				// Strict > as in initialize, so each program is started at most once per day by
				// this loop.
				if ((Boolean) this.alreadyRun.get(keys[i]) == false
						&& now.compareTo(time) > 0) {
					alreadyRun.put(program, Boolean.TRUE);
					runProgram(program);
				}
			}

		} catch (Exception e) {
		}
	}
}
