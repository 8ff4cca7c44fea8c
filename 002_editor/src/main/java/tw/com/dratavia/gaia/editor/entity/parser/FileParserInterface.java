package tw.com.dratavia.gaia.editor.entity.parser;

import java.net.URL;

import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;

/**
 * The interface of the file parsers.
 */
public interface FileParserInterface {

	/**
	 * The line separator (carriage return and line feed).
	 */
	public final static String CR = "\r\n";

	/**
	 * Save the data model into a file.
	 * @param filename
	 *            the full file path
	 * @param model
	 *            the target data model
	 */
	void save(String filename, BasicDataNodeInterface model);

	/**
	 * Load a data model from a file.
	 * @param filename
	 *            the full file path
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model loaded
	 * @throws InvalidModelException
	 */
	BasicDataNodeInterface load(String filename, String modelClass) throws InvalidModelException;

	/**
	 * Load a data model from a file.
	 * @param url
	 *            the file location
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model loaded
	 * @throws InvalidModelException
	 */
	BasicDataNodeInterface load(URL url, String modelClass) throws InvalidModelException;

	/**
	 * Parses a data model into a string.
	 * @param model
	 *            the target data model
	 * @return the String parsed from the model
	 */
	String toString(BasicDataNodeInterface model);

	/**
	 * Parses a string into a data model.
	 * @param dataString
	 *            the String to parse
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model parsed from the string
	 * @throws InvalidModelException
	 */
	BasicDataNodeInterface toDataModel(String dataString, String modelClass) throws InvalidModelException;
}
