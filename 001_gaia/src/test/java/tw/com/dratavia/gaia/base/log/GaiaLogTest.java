/*
 * Checks GaiaLog's line format and sequence numbers by capturing what the test class's log4j
 * logger writes.
 */
package tw.com.dratavia.gaia.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class GaiaLogTest {

	/** The lines that GaiaLog writes from now on for this class's logger. */
	static StringWriter capture() {
		// Called first so GaiaLog is set up before the capture appender is attached.
		GaiaLog.getInstance();
		StringWriter sw = new StringWriter();
		Logger.getLogger(GaiaLogTest.class).addAppender(new WriterAppender(new PatternLayout("%p %m%n"), sw));
		return sw;
	}

	@Test
	public void warnAndInfoLinesInDefaultFormat() {
		StringWriter sw = capture();
		assertTrue(GaiaLog.isWarnEnabled(GaiaLogTest.class));
		int seq = GaiaLog.warn(GaiaLogTest.class, "disk low");
		GaiaLog.info(GaiaLogTest.class, "not written at WARN");
		// Expected line: level, caller class.method(file:line), the number warn returned, a dash
		// for no throwable, then the message; the info line is absent at WARN.
		assertTrue(sw.toString(), sw.toString().matches("WARN tw\\.com\\.dratavia\\.gaia\\.base\\.log\\.GaiaLogTest"
				+ "\\.warnAndInfoLinesInDefaultFormat\\(GaiaLogTest\\.java:\\d+\\) \\| " + seq + " \\| - \\| disk low\n"));

		Logger.getLogger(GaiaLogTest.class).setLevel(Level.INFO);
		// At INFO the next number is one higher, and the throwable's class name replaces the dash.
		int next = GaiaLog.info(GaiaLogTest.class, "started", new IllegalStateException("late"));
		assertEquals(seq + 1, next);
		String line = sw.toString().split("\n")[1];
		assertTrue(line, line.startsWith("INFO tw.com.dratavia.gaia.base.log.GaiaLogTest.warnAndInfoLinesInDefaultFormat("));
		assertTrue(line, line.endsWith(" | " + next + " | java.lang.IllegalStateException | started"));
	}
}
