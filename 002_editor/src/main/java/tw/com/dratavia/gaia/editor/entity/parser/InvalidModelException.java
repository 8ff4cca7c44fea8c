package tw.com.dratavia.gaia.editor.entity.parser;

/**
 * The exception that the data model being loaded in is invalid.
 */
public class InvalidModelException extends Exception {

	/**
	 * Carries no message or cause; failures are reported by the exception type alone.
	 */
	private static final long serialVersionUID = -3892759403611613077L;

}
