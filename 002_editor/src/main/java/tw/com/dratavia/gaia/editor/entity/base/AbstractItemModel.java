/*
 * Item model placed inside a pattern, built on a ModelDataNode. Its attributes hold the uid, bean
 * class, common component number, tab pattern list and title and field rectangles, while the ID is
 * read from the node's properties. Rectangles and lists are converted to and from attribute
 * strings through EntityModelAPI. The parent pattern is held in a separate field set by setParent
 * or transferBeanToModel. setModified forwards every flag change to that parent, so an edit to an
 * item also marks the enclosing pattern modified.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import java.awt.Rectangle;
import java.util.List;

import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.DataNodeNotFoundException;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNode;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNodeInterface;

/**
 * class for Item model common properties.
 */
public abstract class AbstractItemModel extends ModelDataNode implements ItemModelInterface {
	/**
	 * Parent pattern reference, separate from the node tree; while it is null, modified changes
	 * stay on this item only.
	 */
	protected PatternModelInterface parent;

	public String getUid() {
		return getAttribute("uid");
	}

	public void setUid(String uid) {
		setAttribute("uid", uid);
		setModified(true);
	}

	public String getBeanname() {
		return getAttribute("class");
	}

	public String getModelProperty(String name) throws PropertyValueNotFoundException {
		try {
			return getPropertyValue(name);
		} catch (DataNodeNotFoundException e) {
			throw new PropertyValueNotFoundException();
		}
	}

	public void initialModelProperties(ListMap properties) {
		initialProperties(properties);
		setModified(true);
	}

	public ListMap listModelProperties() {
		return listProperties();
	}

	public void setBeanname(String beanname) {
		setAttribute("class", beanname);
		setModified(true);
	}

	public void setModelProperty(String name, String value) {
		setPropertyValue(name, value);
		setModified(true);
	}

	/**
	 * A missing ID property yields null instead of an exception, unlike getModelProperty.
	 */
	public String getId() {
		try {
			return getPropertyValue("ID");
		} catch (DataNodeNotFoundException e) {
			return null;
		}
	}

	public PatternModelInterface getParent() {
		return parent;
	}

	public void setParent(PatternModelInterface parent) {
		this.parent = parent;
	}

	public String getCommonComponentNo() {
		return getAttribute("no");
	}

	public void setCommonComponentNo(String no) {
		setAttribute("no", no);
		setModified(true);
	}

	/**
	 * Title and field positions are stored as strings under title_pos and field_pos, and
	 * EntityModelAPI converts them in both directions.
	 */
	public Rectangle getTitlePosition() {
		return EntityModelAPI.getLocationRectangle(getAttribute("title_pos"));
	}

	public Rectangle getFieldPosition() {
		return EntityModelAPI.getLocationRectangle(getAttribute("field_pos"));
	}

	public void setTitlePosition(Rectangle titlePosition) {
		setAttribute("title_pos", EntityModelAPI.getLocationString(titlePosition));
		setModified(true);
	}

	public void setFieldPosition(Rectangle fieldPosition) {
		setAttribute("field_pos", EntityModelAPI.getLocationString(fieldPosition));
		setModified(true);
	}

	@Override
	public void transferBeanToModel(ModelDataNodeInterface parent) {
		// The given node must be a PatternModelInterface; any other node type makes this cast
		// throw ClassCastException.
		setParent((PatternModelInterface) parent);
	}

	@Override
	public void setModified(boolean bool) {
		// The flag is copied to the parent whether it is true or false, so clearing an item's flag
		// also clears its parent pattern's flag.
		super.setModified(bool);
		if (getParent() != null) {
			((BasicDataNodeInterface) getParent()).setModified(bool);
		}
	}

	@Override
	public void setTabPatterns(String patternNos) {
		// Unlike the other attribute-backed setters in this class, storing tab patterns does not
		// mark the item modified.
		setAttribute("tabpattern", patternNos);
	}

	@Override
	public void setTabPatterns(List patternNos) {
		// The list is joined into one string by EntityModelAPI and stored through the string
		// overload, so both forms write the same tabpattern attribute.
		setTabPatterns(EntityModelAPI.listToString(patternNos));
	}

	@Override
	public List getTabPatterns() {
		return EntityModelAPI.getPropertyValueList(getAttribute("tabpattern"));
	}

	@Override
	public String getModelAttribute(String name) {
		return super.getAttribute(name);
	}

	@Override
	public void initialModelAttributes(ListMap attributes) {
		// Full replacement of the attributes: keys such as uid or title_pos that are not in the
		// map are removed, and the modified flag is not set.
		super.removeAllAttributes();
		for (int i = 0; i < attributes.size(); i++) {
			super.setAttribute((String) attributes.getName(i), (String) attributes.getValue(i));
		}
	}

	@Override
	public ListMap listModelAttributes() {
		return super.listAttributes();
	}

	@Override
	public void setModelAttribute(String name, String value) {
		super.setAttribute(name, value);
	}
}
