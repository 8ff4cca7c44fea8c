/*
 * Lets an audit backend write events, from explicit fields or from a context object. It also reads
 * the transaction code and user id, and decides per transaction code whether to log.
 */
package tw.com.dratavia.gaia.base.log;

public abstract interface GaiaAuditLogInterface {

	public abstract int logDatabase(String patternNo, String userId, String eventType,
			String eventMessage) throws Exception;

	public abstract int logDatabase(Object context, String eventType, String eventMessage)
			throws Exception;

	public abstract String getTxnCodeFromContext();

	public abstract String getUserIdFromContext();

	public abstract boolean canLogThisTxn(String txnCode);
}
