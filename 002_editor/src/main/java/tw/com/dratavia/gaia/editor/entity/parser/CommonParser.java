package tw.com.dratavia.gaia.editor.entity.parser;

import java.net.URL;
import java.util.Hashtable;

import tw.com.dratavia.gaia.editor.common.FileAPI;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.BeanDataNode;
import tw.com.dratavia.gaia.editor.entity.data.BeanDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.DataNodeNotFoundException;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNodeInterface;

/**
 * CommonParser parses configuration data model between XML and all supported
 * file formats. <br>
 * The parser is chosen by the "FileType", this is the filename extension of
 * the target file.
 */
public final class CommonParser implements CommonParserInterface {

	private static CommonParser inst = null;
	private static Hashtable type = new Hashtable();

	/**
	 * Create a new CommonParser instance.
	 */
	private CommonParser() {
		// Load all of the supported file parsers(* based on the extension
		// name).
		type.clear();
		// Parsers are shared singletons, so one instance serves several extensions.
		type.put(CommonParserInterface.TYPE_HTM, XMLParser.getInstance());
		type.put(CommonParserInterface.TYPE_HTML, TextParser.getInstance());
		type.put(CommonParserInterface.TYPE_TEXT, TextParser.getInstance());
		type.put(CommonParserInterface.TYPE_TXT, TextParser.getInstance());
		type.put(CommonParserInterface.TYPE_INI, TextParser.getInstance());
		type.put(CommonParserInterface.TYPE_CSV, CSVParser.getInstance());
		type.put(CommonParserInterface.TYPE_XML, XMLParser.getInstance());
		type.put(CommonParserInterface.TYPE_DIR, XMLParser.getInstance());
		type.put(CommonParserInterface.TYPE_BEAN, XMLParser.getInstance());
		type.put(CommonParserInterface.TYPE_FORM, XMLParser.getInstance());
		type.put(CommonParserInterface.TYPE_RES, PropertyParser.getInstance());
		type.put(CommonParserInterface.TYPE_PROPERTIES, PropertyParser.getInstance());
		type.put(CommonParserInterface.TYPE_XLS, JXLParser.getInstance());
	}

	/**
	 * Get the shared CommonParser instance.
	 */
	static public CommonParser getInstance() {
		if (inst == null) {
			inst = new CommonParser();
		}
		return inst;
	}

	/**
	 * Get the file parser through the file type(filename extension).
	 * @param filename
	 *            the full file path.
	 */
	private FileParserInterface getParser(String filename) throws ParserNotFoundException {
		// The extension is lower-cased, but a name without a dot is used whole as the type key,
		// which lets callers pass "def" or "csv" directly as a parser type.
		String filetype = (filename.indexOf(".") >= 0) ? filename.substring(filename.lastIndexOf(".") + 1).toLowerCase()
				: filename;
		if (type.containsKey(filetype)) {
			return (FileParserInterface) type.get(filetype);
		}
		throw new ParserNotFoundException();
	}

	/**
	 * Load a data model from a file.
	 * @param filename
	 *            the full file path
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model loaded
	 * @throws InvalidModelException
	 * @throws ParserNotFoundException
	 * @see tw.com.dratavia.gaia.editor.entity.parser.CommonParserInterface#load(String, String);
	 */
	public BasicDataNodeInterface load(String filename, String modelClass) throws InvalidModelException,
			ParserNotFoundException {
		// The null check covers parsers such as XMLParser and JXLParser that return null for a
		// file they can't read.
		BasicDataNodeInterface model = getParser(filename).load(filename, modelClass);
		if (model != null) {
			model.setModified(false);
		}
		return model;
	}

	/**
	 * Load a data model from a file.
	 * @param url
	 *            the file location
	 * @param modelClass
	 *            the data node class to use in this model root
	 * @return the data model loaded
	 * @throws InvalidModelException
	 * @throws ParserNotFoundException
	 * @see tw.com.dratavia.gaia.editor.entity.parser.CommonParserInterface#load(URL, String);
	 */
	public BasicDataNodeInterface load(URL url, String modelClass) throws InvalidModelException,
			ParserNotFoundException {
		BasicDataNodeInterface model = getParser(url.getFile()).load(url, modelClass);
		// Unlike the filename overload there is no null check, so a parser returning null throws
		// here.
		model.setModified(false);
		return model;
	}

	/**
	 * Save the data model into a file.
	 * @param filename
	 *            the full file path
	 * @param model
	 *            the target data model
	 * @see tw.com.dratavia.gaia.editor.entity.parser.CommonParserInterface#save(String, BasicDataNodeInterface);
	 */
	public void save(String filename, BasicDataNodeInterface model) throws ParserNotFoundException {
		// Backslashes are normalized to slashes before the parent directories are created.
		filename = filename.replace('\\', '/');
		FileAPI.generateDirectory(filename);

		getParser(filename).save(filename, model);
		// The modified flag is cleared only after the parser returns without throwing.
		model.setModified(false);
	}

	/**
	 * Parses a data model into a string.
	 * @param model
	 *            the target data model
	 * @return the String parsed from the model
	 * @throws ParserNotFoundException
	 * @see tw.com.dratavia.gaia.editor.entity.parser.CommonParserInterface#toString(String, BasicDataNodeInterface);
	 */
	public String toString(String parserType, BasicDataNodeInterface model) throws ParserNotFoundException {
		return getParser(parserType).toString(model);
	}

	/**
	 * Parses a string into a data model.
	 * @param dataString
	 *            the String to parse
	 * @return the data model parsed from the string
	 * @throws InvalidModelException
	 * @throws ParserNotFoundException
	 * @see tw.com.dratavia.gaia.editor.entity.parser.CommonParserInterface#toDataModel(String, String, String);
	 */
	public BasicDataNodeInterface toDataModel(String parserType, String dataString, String modelClass)
			throws InvalidModelException, ParserNotFoundException {
		return getParser(parserType).toDataModel(dataString, modelClass);
	}

	public ModelDataNodeInterface toModelDataNode(BeanDataNodeInterface bean, String packageName, String defaultClassName) {
		// Class Name.
		String modelClass = bean.getModelName();
		// A bean model name without a dot is taken as a simple name within packageName; a dotted
		// one is used as is.
		String defaultClass = packageName + "." + defaultClassName;
		if (modelClass == null) {
			modelClass = defaultClass;
		} else if (modelClass.indexOf(".") < 0) {
			modelClass = packageName + "." + modelClass;
		}

		// Create this node, falling back to the default class.
		ModelDataNodeInterface model = null;
		try {
			// Any failure to create the named class falls back to the default class; if that also
			// fails the error is printed and model stays null, so setName below throws
			// NullPointerException.
			try {
				model = (ModelDataNodeInterface) Class.forName(modelClass).newInstance();
			} catch (InstantiationException e) {
				model = (ModelDataNodeInterface) Class.forName(defaultClass).newInstance();
			} catch (IllegalAccessException e) {
				model = (ModelDataNodeInterface) Class.forName(defaultClass).newInstance();
			} catch (ClassNotFoundException e) {
				model = (ModelDataNodeInterface) Class.forName(defaultClass).newInstance();
			}
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}

		BasicDataNodeInterface dataNode = bean;

		// Set node name.
		model.setName(dataNode.getName());

		// Set node attributes.
		String[] attrName = dataNode.listAttributeNames();
		for (int i = 0; i < attrName.length; i++) {
			model.setAttribute(attrName[i], dataNode.getAttribute(attrName[i]));
		}

		// Set node properties and child nodes.
		for (int i = 0; i < dataNode.getChildCount(); i++) {
			BasicDataNodeInterface child = dataNode.getChild(i);
			if (child.getName().equals("property")) {
				// Copy the property into the model.
				try {
					String name = child.getAttribute("name");
					// A property missing on the bean skips only that child; a null value is stored
					// as an empty string.
					Object value = bean.getProperty(child.getAttribute("name"));
					if (value == null) {
						value = "";
					}
					model.setProperty(name, value);
				} catch (DataNodeNotFoundException e) {
					continue;
				}
			} else {
				// Non-property children are assumed to be bean nodes; another node type throws
				// ClassCastException.
				ModelDataNodeInterface childModel = this.toModelDataNode((BeanDataNodeInterface) child, packageName,
						defaultClassName);
				// The transfer runs before appendChild, so the child sees the parent model but is
				// not yet attached to it.
				if (childModel instanceof ModelTransferInterface) {
					((ModelTransferInterface) childModel).transferBeanToModel(model);
				}

				model.appendChild(childModel);
			}
		}
		// Copied last because the setters above may mark the model as modified.
		model.setModified(bean.isModified());
		return model;
	}

	public BeanDataNodeInterface toBeanDataNode(ModelDataNodeInterface model) {
		// The result is wrapped in a "beans" root with one "bean" child, mirroring what
		// toModelDataNode reads.
		BeanDataNode beans = new BeanDataNode();
		beans.setName("beans");
		beans.appendChild(this.getBeanDataNode(model));
		return beans;
	}

	private BeanDataNodeInterface getBeanDataNode(ModelDataNodeInterface model) {
		BeanDataNodeInterface bean = new BeanDataNode();
		bean.setName("bean");

		BasicDataNodeInterface dataNode = bean;

		// Set node attributes.
		String[] attrName = model.listAttributeNames();
		for (int i = 0; i < attrName.length; i++) {
			dataNode.setAttribute(attrName[i], model.getAttribute(attrName[i]));
		}

		// Set node properties.
		String[] propertyName = model.listPropertyNames();
		for (int i = 0; i < propertyName.length; i++) {
			try {
				bean.setProperty(propertyName[i], model.getProperty(propertyName[i]));
			} catch (DataNodeNotFoundException e) {
				continue;
			}
		}

		// Set child node.
		for (int i = 0; i < model.getChildCount(); i++) {
			// Every model child must be a ModelDataNodeInterface.
			bean.appendChild(this.getBeanDataNode((ModelDataNodeInterface) model.getChild(i)));
		}
		return bean;
	}

	public BasicDataNodeInterface loadFromXMLString(String string, String modelClass) throws InvalidModelException,
			ParserNotFoundException {
		// "def" maps to XMLParser in the type table; the cast depends on that mapping.
		BasicDataNodeInterface model = ((XMLParser) getParser("def")).loadFromString(string, modelClass);
		if (model != null) {
			model.setModified(false);
		}
		return model;
	}
}
