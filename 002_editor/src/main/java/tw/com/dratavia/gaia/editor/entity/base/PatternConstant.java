/*
 * Attribute and property keys for pattern data. They cover the number and name, column and row,
 * width, height, CPI and LPI, image offsets and the common-pattern number, plus colours, font,
 * image, related pattern, transaction and header, body and footer.
 */
package tw.com.dratavia.gaia.editor.entity.base;

public interface PatternConstant {
	// Pattern data attributes
	String ATTR_NO = "no";
	String ATTR_NAME = "name";
	/**
	 * EntityModelAPI reads column and row through PatternService and uses the project preferences
	 * when either is missing or not numeric.
	 */
	String ATTR_COLUMN = "column";
	String ATTR_ROW = "row";

	String ATTR_WIDTH = "width";
	String ATTR_HEIGHT = "height";
	String ATTR_CPI = "CPI";
	String ATTR_LPI = "LPI";
	
	String ATTR_IMAGEOFFSET_X = "offsetX";
	String ATTR_IMAGEOFFSET_Y = "offsetY";
	
	String ATTR_COMMONPATTERNNO = "commonno";
	
	// Pattern data properties
	String PROPERTY_BGCOLOR = "background";
	String PROPERTY_FGCOLOR = "foreground";
	String PROPERTY_FONT = "font";
	String PROPERTY_IMAGE = "image";
	String PROPERTY_SCREEN = "relatedPattern";
	String PROPERTY_TRANSACTION = "transaction";
	String PROPERTY_PATFUNCKEY = "patFunctionKey";

	String PROPERTY_HEADER = "header";
	String PROPERTY_BODY = "body";
	String PROPERTY_FOOTER = "footer";
}
