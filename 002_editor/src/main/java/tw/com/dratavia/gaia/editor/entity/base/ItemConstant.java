/*
 * Shared string keys for pattern items. They cover the delimiter characters EntityModelAPI uses to
 * pack lists and maps into single strings, and attribute names stored on item data. They also
 * cover property names for item appearance and tab placement, plus alignment codes.
 */
package tw.com.dratavia.gaia.editor.entity.base;

public interface ItemConstant {
	/**
	 * A value joined with these characters must not contain them, since EntityModelAPI splits on
	 * them with no escaping. SEPARATOR and MAP_SEPARATOR separate list entries and name-value
	 * pairs, and listToString uses SEPARATOR2 and SEPARATOR3 for depths 1 and 2.
	 */
	public static final String SEPARATOR = "\uFFE1";
	public static final String MAP_SEPARATOR = "\uFFE2";
  public static final String SEPARATOR2 = "\uFFE3";
  public static final String MAP_SEPARATOR2 = "\uFFE4";
  public static final String SEPARATOR3 = "\uFFE5";
  
  public static final String BEAN_TABBEDPANEL = "TabbedPanelItem";
  
	// Pattern Item data attributes
	public static final String ATTR_BEANNAME = "class";
	public static final String ATTR_NO = "no";
	/**
	 * Alias of ATTR_NO, so a common item number is stored under the same attribute key as an item
	 * number.
	 */
	public static final String ATTR_COMMONITEMNO = ATTR_NO;
	public static final String ATTR_SOURCEUID = "sourceuid";
	public static final String ATTR_TABPATTERN = "tabpattern";

	// Pattern Item data properties
	public static final String PROPERTY_ID = "ID";
	public static final String PROPERTY_VALUE = "value";
	public static final String PROPERTY_TEXT = "text";
	public static final String PROPERTY_FONT = "font";
	public static final String PROPERTY_BGCOLOR = "background";
	public static final String PROPERTY_FGCOLOR = "foreground";
	public static final String PROPERTY_READONLY = "readOnly";
	public static final String PROPERTY_VISIBLE = "visible";
	public static final String PROPERTY_ALIGNMENT = "alignment";
	public static final String PROPERTY_TITLE = "title";
	public static final String PROPERTY_TITLEFONT = "titleFont";
	public static final String PROPERTY_TITLEBGCOLOR = "titleBackground";
	public static final String PROPERTY_TITLEFGCOLOR = "titleForeground";
	public static final String PROPERTY_TITLEALIGNMENT = "titleAlignment";
  
  /**
   * The alignment codes are numeric strings and are compared as text against property values.
   */
  public static final String ALIGNMENT_LEFT = "2";
  public static final String ALIGNMENT_CENTER = "0";
  public static final String ALIGNMENT_RIGHT = "4";
  
  public static final String PROPERTY_TABPANELID = "tabPanelId";
  public static final String PROPERTY_TABPANELINDEX = "tabPanelIndex";
}
