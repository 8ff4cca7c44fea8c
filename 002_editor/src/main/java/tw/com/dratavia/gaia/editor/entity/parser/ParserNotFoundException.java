package tw.com.dratavia.gaia.editor.entity.parser;

/**
 * The exception that raised when not found the parser by the parserType
 */
public class ParserNotFoundException extends Exception {

	/**
	 * Carries no message; getParser throws it when the extension or type key is not registered.
	 */
	private static final long serialVersionUID = 4947592970630987604L;

}
