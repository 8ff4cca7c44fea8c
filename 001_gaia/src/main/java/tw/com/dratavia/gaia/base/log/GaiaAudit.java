/*
 * Sends audit events to a GaiaAuditLogInterface held in a static field. setAuditLogger must be
 * called before either log method, or the logger is still null and the call fails.
 */
package tw.com.dratavia.gaia.base.log;

public class GaiaAudit {
	static GaiaAuditLogInterface logger;

	public static void setAuditLogger(GaiaAuditLogInterface gaiaLogger) {
		logger = gaiaLogger;
	}

	public static int log(String patternNo, String userId, String eventType, String eventMessage)
			throws Exception {
		return logger.logDatabase(patternNo, userId, eventType, eventMessage);
	}

	public static int log(Object context, String eventType, String eventMessage) throws Exception {
		return logger.logDatabase(context, eventType, eventMessage);
	}

	protected GaiaAudit() {
	}

}
