/*
 * Checks that both forms of GaiaAudit.log reach the logger given to setAuditLogger and return its
 * result.
 */
package tw.com.dratavia.gaia.base.log;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GaiaAuditTest {

	@Test
	public void logReachesCallersAuditLogger() throws Exception {
		final List records = new ArrayList();
		// The logger records each call as slash-joined text and returns the count so far, so the
		// returns 1 and 2 show both calls arrived in order.
		GaiaAudit.setAuditLogger(new GaiaAuditLogInterface() {
			public int logDatabase(String patternNo, String userId, String eventType, String eventMessage) {
				records.add(patternNo + "/" + userId + "/" + eventType + "/" + eventMessage);
				return records.size();
			}

			public int logDatabase(Object context, String eventType, String eventMessage) {
				records.add(context + "/" + eventType + "/" + eventMessage);
				return records.size();
			}

			public String getTxnCodeFromContext() {
				return null;
			}

			public String getUserIdFromContext() {
				return null;
			}

			// Returns true for any code, so this logger refuses nothing.
			public boolean canLogThisTxn(String txnCode) {
				return true;
			}
		});
		assertEquals(1, GaiaAudit.log("P01", "alice", "LOGIN", "ok"));
		assertEquals(2, GaiaAudit.log("ctx", "SAVE", "order 7"));
		assertEquals("P01/alice/LOGIN/ok", records.get(0));
		assertEquals("ctx/SAVE/order 7", records.get(1));
	}
}
