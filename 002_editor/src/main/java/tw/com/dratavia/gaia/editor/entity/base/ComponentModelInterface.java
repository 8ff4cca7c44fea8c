package tw.com.dratavia.gaia.editor.entity.base;

import java.awt.Rectangle;

import tw.com.dratavia.gaia.editor.entity.parser.ModelTransferInterface;

/**
 * Basic interface for pattern component model.
 */
public interface ComponentModelInterface extends ModelTransferInterface {
	/**
	 * These attribute keys match the literal names used by the item models, so both must change
	 * together.
	 */
	public static final String ATTR_TITLEPOSITION = "title_pos";
	public static final String ATTR_FIELDPOSITION = "field_pos";
	/**
	 * The uid is stored as an attribute of the node, not as a model property.
	 */
	public static final String ATTR_UID = "uid";

	/**
	 * get parent PatternModel.
	 * 
	 * @return PatternModel.
	 */
	public PatternModelInterface getParent();

	/**
	 * set parent PatternModel.
	 * 
	 * @param parent
	 *            PatternModel.
	 */
	public void setParent(PatternModelInterface parent);

	/**
	 * get property value of titlePosition.
	 * 
	 * @return Rectangle.
	 */
	public Rectangle getTitlePosition();

	/**
	 * set property value of titlePosition.
	 * 
	 * @param titlePosition
	 *            Rectangle.
	 */
	public void setTitlePosition(Rectangle titlePosition);

	/**
	 * set property value of fieldPosition.
	 * 
	 * @param fieldPosition
	 *            Rectangle.
	 */
	public void setFieldPosition(Rectangle fieldPosition);

	/**
	 * get property value of fieldPosition.
	 * 
	 * @return Rectangle.
	 */
	public Rectangle getFieldPosition();

	/**
	 * get property value of id.
	 * 
	 * @return String.
	 */
	public String getId();

	/**
	 * get property value of commonComponentNo.
	 * 
	 * @return String.
	 */
	public String getCommonComponentNo();

	/**
	 * set property value of commonComponentNo.
	 * 
	 * @param no
	 *            String.
	 */
	public void setCommonComponentNo(String no);

	/**
	 * get property value of uid.
	 * 
	 * @return String.
	 */
	public String getUid();

	/**
	 * set property value of uid.
	 * 
	 * @param uid
	 *            String.
	 */
	public void setUid(String uid);
}
