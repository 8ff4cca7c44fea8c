package tw.com.dratavia.gaia.example;

import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.XMLDataNode;
import tw.com.dratavia.gaia.editor.entity.parser.CommonParser;

/**
 * Loads each file named on the command line through CommonParser, the parser
 * chosen by the file's extension, and prints it in XML form.
 */
public class PrintAsXml {

	/**
	 * An unknown extension throws out of main, so the remaining files are not printed.
	 */
	public static void main(String[] args) throws Exception {
		CommonParser parser = CommonParser.getInstance();
		for (int i = 0; i < args.length; i++) {
			BasicDataNodeInterface model = parser.load(args[i], XMLDataNode.class.getName());
			// The output is always XML, whatever the input type.
			System.out.println(parser.toString("xml", model));
		}
	}
}
