package tw.com.dratavia.gaia.base;

/**
 * The base checked exception of Gaia; it carries one of the numeric codes of
 * GaiaErrorCode or of a module's own exception.
 */
public class GaiaException extends Exception {
	/**
	 * GaiaException is checked, so callers must catch or declare it; the code stays readable
	 * through getErrorCode.
	 */
	private static final long serialVersionUID = 4518276335901284731L;

	private int errorCode;

	/**
	 * The cause may be null, as DefaultCacheTable passes when there is none.
	 */
	public GaiaException(int errorCode, String errorMessage, Throwable t) {
		super(errorMessage, t);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
