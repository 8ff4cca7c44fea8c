package tw.com.dratavia.gaia.editor.entity.parser;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import tw.com.dratavia.gaia.editor.common.StringAPI;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;

/**
 * The parser that parses xls file(excel format) into a data model.<br>
 * The model is the one of CSVParser: the first sheet's first row holds the
 * field names, each further row is a record.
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
		// Returns a new instance on every call, unlike the other parsers; CommonParser keeps the
		// one it registers.
		return new JXLParser();
	}

	/**
	 * Save the data model into a file.
	 * @param filename the full file path
	 * @param model the target data model
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#save(String, BasicDataNodeInterface)
	 */
	public void save(String filename, BasicDataNodeInterface model) {
		try {
			WritableWorkbook workbook = Workbook.createWorkbook(new File(filename));
			WritableSheet sheet = workbook.createSheet("Sheet1", 0);
			// Field names in the first row, a record a row below it, in the field names' order.
			String[] attrName = StringAPI.getCSVLineTokens(model.getAttribute("fieldnames"));
			for (int j = 0; j < attrName.length; j++) {
				sheet.addCell(new Label(j, 0, attrName[j]));
				for (int i = 0; i < model.getChildCount(); i++) {
					String value = model.getChild(i).getAttribute(attrName[j]);
					if (value != null) {
						sheet.addCell(new Label(j, i + 1, value));
					}
				}
			}
			workbook.write();
			workbook.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Load a data model from a file.
	 * @param filename the full file path
	 * @param modelClass the data node class to use in this model root
	 * @return the data model loaded, null when the file can't be read
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#load(String, String)
	 */
	public BasicDataNodeInterface load(String filename, String modelClass) throws InvalidModelException {
		try {
			return load(Workbook.getWorkbook(new File(filename)), modelClass);
		} catch (BiffException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Load a data model from a file.
	 * @param url the file location
	 * @param modelClass the data node class to use in this model root
	 * @return the data model loaded, null when the file can't be read
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#load(URL, String)
	 */
	public BasicDataNodeInterface load(URL url, String modelClass) throws InvalidModelException {
		try {
			return load(Workbook.getWorkbook(url.openStream()), modelClass);
		} catch (BiffException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the first sheet as CSV text, a line a row, and parses it as CSVParser does.
	 */
	private BasicDataNodeInterface load(Workbook workbook, String modelClass) throws InvalidModelException {
		Sheet sheet = workbook.getSheet(0);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < sheet.getRows(); i++) {
			if (i > 0) {
				sb.append(FileParserInterface.CR);
			}
			Vector v = new Vector();
			for (int j = 0; j < sheet.getColumns(); j++) {
				v.add(sheet.getCell(j, i).getContents());
			}
			sb.append(StringAPI.getCSVLineString(v));
		}
		workbook.close();
		return toDataModel(sb.toString(), modelClass);
	}

	/**
	 * Parses a data model into a string.
	 * @param model the target data model
	 * @return the CSV text of the model
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#toString(BasicDataNodeInterface)
	 */
	public String toString(BasicDataNodeInterface model) {
		return CSVParser.getInstance().toString(model);
	}

	/**
	 * Parses a string into a data model.
	 * @param dataString the CSV text to parse
	 * @param modelClass the data node class to use in this model root
	 * @return the data model parsed from the string
	 * @see tw.com.dratavia.gaia.editor.entity.parser.FileParserInterface#toDataModel(String, String)
	 */
	public BasicDataNodeInterface toDataModel(String dataString, String modelClass) throws InvalidModelException {
		return CSVParser.getInstance().toDataModel(dataString, modelClass);
	}
}
