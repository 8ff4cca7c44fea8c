package tw.com.dratavia.gaia.editor.entity.parser;

import java.net.URL;

import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;

/**
 * The parser that parses xls file(excel format) into a data model.
 */
class JXLParser extends AbstractFileParser implements FileParserInterface {

	/**
	 * Create a new JXLParser instance.
	 */
	private JXLParser() {
	}

	/**
	 * Create a new JXLParser instance.
	 */
	static FileParserInterface getInstance() {
		// Returns a new instance on every call, unlike the other parsers, and is not registered in
		// CommonParser's type table.
		return new JXLParser();
	}

	/**
	 * Save the data model into a file.
	 * @param filename the full file path
	 * @param model the target data model
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#save(String, BasicDataNodeInterface)
	 */
	public void save(String filename, BasicDataNodeInterface model) {
	}

	/**
	 * Load a data model from a file.
	 * @param filename the full file path
	 * @param modelClass the data node class to use in this model root
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#load(String, String)
	 */
	public BasicDataNodeInterface load(String filename, String modelClass) throws InvalidModelException {
		// Returns null rather than throwing; CommonParser.load(String, String) tolerates this but
		// load(URL, String) does not.
		return null;
	}

	/**
	 * Load a data model from a file.
	 * @param url the file location
	 * @param modelClass the data node class to use in this model root
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#load(URL, String)
	 */
	public BasicDataNodeInterface load(URL url, String modelClass) throws InvalidModelException {
		return null;
	}

	/**
	 * Parses a data model into a string.
	 * @param model the target data model
	 * @return the String parsed from the model
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#toString(BasicDataNodeInterface)
	 */
	public String toString(BasicDataNodeInterface model) {
		// Callers that append or parse this result must handle null.
		return null;
	}

	/**
	 * Parses a string into a data model.
	 * @param dataString the String to parse
	 * @param modelClass the data node class to use in this model root
	 * @return the data model parsed from the string
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#toDataModel(String, String)
	 */
	public BasicDataNodeInterface toDataModel(String dataString, String modelClass) throws InvalidModelException {
		return null;
	}
}
