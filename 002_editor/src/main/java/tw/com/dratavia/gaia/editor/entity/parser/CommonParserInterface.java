package tw.com.dratavia.gaia.editor.entity.parser;

import java.net.URL;

import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.BeanDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNodeInterface;

/**
 * CommonParser parses configuration data model between XML and all supported
 * file formats. <br>
 * The parser is chosen by the "FileType", this is the filename extension of
 * the target file.
 */
public interface CommonParserInterface {
	/**
	 * The name of the CSV file.
	 */
	public final static String TYPE_CSV = "csv";

	/**
	 * The name of the XML file.
	 */
	public final static String TYPE_XML = "xml";

	/**
	 * The name of the DIR file.
	 */
	public final static String TYPE_DIR = "dir";

	/**
	 * The name of the DEF file.
	 */
	public final static String TYPE_BEAN = "def";

	/**
	 * The name of the RES file.
	 */
	public final static String TYPE_RES = "res";

	/**
	 * The name of the TEXT file.
	 */
	public final static String TYPE_TEXT = "text";

	/**
	 * The name of the text file.
	 */
	public final static String TYPE_TXT = "txt";

	/**
	 * The name of the INI file.
	 */
	public final static String TYPE_INI = "ini";

	/**
	 * The name of the HTML file.
	 */
	public final static String TYPE_HTML = "html";

	/**
	 * The name of the HTM file.
	 */
	public final static String TYPE_HTM = "htm";

	/**
	 * The name of the FORM file.
	 */
	public final static String TYPE_FORM = "form";

	/**
	 * The name of the XLS file.
	 */
	public final static String TYPE_XLS = "xls";

	/**
	 * The name of the properties file.
	 */
	public final static String TYPE_PROPERTIES = "properties";

	/**
	 * The class that can be used as a standard data model node.
	 */
	public final static String NODE_BASIC = "tw.com.dratavia.gaia.editor.entity.data.BasicDataNode";

	/**
	 * The class that in the XML data model.
	 */
	public final static String NODE_XML = "tw.com.dratavia.gaia.editor.entity.data.XMLDataNode";

	/**
	 * The class that in the BEANS data model.
	 */
	public final static String NODE_BEAN = "tw.com.dratavia.gaia.editor.entity.data.BeanDataNode";

	/**
	 * The class that in the TEXT data model.
	 */
	public final static String NODE_TEXT = "tw.com.dratavia.gaia.editor.entity.data.TextDataNode";

	/**
	 * The class that in the CSV data model.
	 */
	public final static String NODE_CSV = "tw.com.dratavia.gaia.editor.entity.data.CSVDataNode";

	/**
	 * The class that in the PROPERTIES data model.
	 */
	public final static String NODE_PROPERTY = "tw.com.dratavia.gaia.editor.entity.data.PropertyDataNode";

	/**
	 * Save the data model into a file.
	 * @param filename
	 *            the full file path
	 * @param model
	 *            the target data model
	 * @throws ParserNotFoundException
	 */
	void save(String filename, BasicDataNodeInterface model) throws ParserNotFoundException;

	/**
	 * Load a data model from a file.
	 * @param filename
	 *            the full file path
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model loaded
	 * @throws InvalidModelException
	 * @throws ParserNotFoundException
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#load(String, String);
	 */
	BasicDataNodeInterface load(String filename, String modelClass) throws InvalidModelException,
			ParserNotFoundException;

	/**
	 * Load a data model from a file.
	 * @param url
	 *            the file location
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model loaded
	 * @throws InvalidModelException
	 * @throws ParserNotFoundException
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#load(URL, String);
	 */
	BasicDataNodeInterface load(URL url, String modelClass) throws InvalidModelException, ParserNotFoundException;

	/**
	 * Parses a data model into a string.
	 * @param model
	 *            the target data model
	 * @return the String parsed from the model
	 * @throws ParserNotFoundException
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#toString(BasicDataNodeInterface);
	 */
	String toString(String parserType, BasicDataNodeInterface model) throws ParserNotFoundException;

	/**
	 * Parses a string into a data model.
	 * @param dataString
	 *            the String to parse
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model parsed from the string
	 * @throws InvalidModelException
	 * @throws ParserNotFoundException
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#toDataModel(String, String);
	 */
	BasicDataNodeInterface toDataModel(String parserType, String dataString, String modelClass)
			throws InvalidModelException, ParserNotFoundException;

	/**
	 * Parses a data model into a Model data model.
	 * @param bean
	 *            the target data model
	 * @param packageName
	 *            the model package name
	 * @param defaultClassName
	 *            the model default data node class name
	 * @return the Model data model
	 */
	ModelDataNodeInterface toModelDataNode(BeanDataNodeInterface bean, String packageName, String defaultClassName);

	/**
	 * Parses a data model into a Bean data model.
	 * @param model
	 *            the target data model
	 * @return the Bean data model
	 */
	BeanDataNodeInterface toBeanDataNode(ModelDataNodeInterface model);

	/**
	 * Parses an XML string into a data model.
	 * @param string
	 *            the XML string to parse
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model parsed from the string
	 */
	BasicDataNodeInterface loadFromXMLString(String string, String modelClass) throws InvalidModelException,
			ParserNotFoundException;

}
