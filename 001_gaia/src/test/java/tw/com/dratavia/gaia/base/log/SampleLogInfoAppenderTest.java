/*
 * With the log-sample settings, a logged line must start with the user id set for the current
 * thread.
 */
package tw.com.dratavia.gaia.base.log;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.junit.BeforeClass;
import org.junit.Test;

public class SampleLogInfoAppenderTest {

	@BeforeClass
	public static void settings() {
		System.setProperty("gaia.settings.file", "/settings/log-sample.xml");
	}

	@Test
	public void lineStartsWithThreadsUserId() {
		// Uses GaiaLogTest's capture on that class's logger.
		StringWriter sw = GaiaLogTest.capture();
		SampleLogInfoAppender.setUserId("alice");
		GaiaLog.error(GaiaLogTest.class, "denied");
		assertTrue(sw.toString(), sw.toString().startsWith("ERROR alice | "));
		assertTrue(sw.toString(), sw.toString().endsWith(" | - | denied\n"));
	}
}
