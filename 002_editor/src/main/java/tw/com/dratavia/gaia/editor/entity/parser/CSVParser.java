package tw.com.dratavia.gaia.editor.entity.parser;

import java.net.URL;
import java.util.Vector;

import tw.com.dratavia.gaia.editor.common.FileAPI;
import tw.com.dratavia.gaia.editor.common.StringAPI;
import tw.com.dratavia.gaia.editor.common.URLAPI;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;

/**
 * The parser that parses CSV(comma separated value) file into a data model.
 */
class CSVParser extends AbstractFileParser implements FileParserInterface {
	/**
	 * Lazily created without synchronization, so concurrent first calls may create more than one
	 * instance.
	 */
	private static CSVParser inst = null;

	/**
	 * Create a new CSVParser instance.
	 */
	private CSVParser() {
	}

	/**
	 * Get the shared CSVParser instance.
	 */
	static FileParserInterface getInstance() {
		if (inst == null) {
			inst = new CSVParser();
		}
		return inst;
	}

	/**
	 * Save the data model into a file.
	 * @param filename
	 *            the full file path
	 * @param model
	 *            the target data model
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#save(String, BasicDataNodeInterface);
	 */
	public void save(String filename, BasicDataNodeInterface model) {
		FileAPI.saveFile(filename, this.toString(model));
	}

	/**
	 * Load a data model from a file.
	 * @param filename
	 *            the full file path
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model loaded
	 * @throws InvalidModelException
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#load(String, String);
	 */
	public BasicDataNodeInterface load(String filename, String modelClass) throws InvalidModelException {
		return this.toDataModel(FileAPI.loadFile(filename), modelClass);
	}

	/**
	 * Load a data model from a file.
	 * @param url
	 *            the file location
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model loaded
	 * @throws InvalidModelException
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#load(URL, String);
	 */
	public BasicDataNodeInterface load(URL url, String modelClass) throws InvalidModelException {
		return toDataModel(URLAPI.getInstance().loadUrl(url), modelClass);
	}

	/**
	 * Parses a data model into a string.
	 * @param model
	 *            the target data model
	 * @return the String parsed from the model
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#toString(BasicDataNodeInterface);
	 */
	public String toString(BasicDataNodeInterface model) {
		StringBuffer sb = new StringBuffer();

		// Write field names.
		sb.append(model.getAttribute("fieldnames"));
		// The header line stored at load is reparsed here so each record is written in the same
		// column order.
		String[] attrName = StringAPI.getCSVLineTokens(model.getAttribute("fieldnames"));

		for (int i = 0; i < model.getChildCount(); i++) {
			// Records are joined with CRLF, while toDataModel splits on "\n" only, so reloading
			// leaves a trailing "\r" for StringAPI to handle.
			sb.append(FileParserInterface.CR);

			// Write records
			Vector v = new Vector();
			for (int j = 0; j < attrName.length; j++) {
				// Attributes not listed in "fieldnames" are not written.
				v.add(model.getChild(i).getAttribute(attrName[j]));
			}
			sb.append(StringAPI.getCSVLineString(v));
		}
		return sb.toString();
	}

	/**
	 * Parses a string into a data model.
	 * @param dataString
	 *            the String to parse
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model parsed from the string
	 * @throws InvalidModelException
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#toDataModel(String, String);
	 */
	public BasicDataNodeInterface toDataModel(String dataString, String modelClass) throws InvalidModelException {
		try {
			Class c = Class.forName(modelClass);
			BasicDataNodeInterface model = (BasicDataNodeInterface) c.newInstance();
			model.setName("RootNode");

			// Tokenize the dataString by linefeed.
			String[] data = StringAPI.getStringArray(dataString, "\n");
			// An empty file gives a root with no "fieldnames" attribute; a file with only a header
			// line keeps its field names and has no children.
			if (data.length >= 1) {

				// First line is the attribute name.
				String[] attrName = StringAPI.getCSVLineTokens(data[0]);
				model.setAttribute("fieldnames", data[0]);

				for (int i = 1; i < data.length; i++) {
					// The empty line after the file's closing line break is no record.
					if (i == data.length - 1 && data[i].length() == 0) {
						break;
					}
					// Create child nodes.
					BasicDataNodeInterface childModel = (BasicDataNodeInterface) Class.forName(modelClass)
							.newInstance();
					childModel.setName("RecordNode");
					model.appendChild(childModel);

					// Parsing the lines.
					String[] token = StringAPI.getCSVLineTokens(data[i]);

					// Set attributes into child data nodes.
					// A row with more tokens than header fields is not a valid model; fewer tokens
					// leave later attributes unset.
					if (token.length > attrName.length) {
						throw new InvalidModelException();
					}
					for (int j = 0; j < token.length; j++) {
						childModel.setAttribute(attrName[j], token[j]);
					}
				}
			}
			return model;
		} catch (ClassNotFoundException e) {
			// Each reflection failure is logged and reported only as InvalidModelException, losing
			// the cause.
			e.printStackTrace();
			throw new InvalidModelException();
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new InvalidModelException();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new InvalidModelException();
		}
	}
}
