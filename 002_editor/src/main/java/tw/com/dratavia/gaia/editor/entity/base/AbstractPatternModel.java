/*
 * Pattern model for ordinary, non-common patterns, with the same child-and-attribute layout as the
 * common pattern model. It reports isCommonPattern as false and keeps the referenced common
 * pattern number under the "commonno" attribute. Components are child nodes, listed by casting
 * each child to ComponentModelInterface. Most setters mark the node modified; addComponent,
 * setRow, setFilename, setCommonPatternNo and the attribute methods do not.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.DataNodeNotFoundException;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNode;

/**
 * Model class for pattern definition.
 */
public abstract class AbstractPatternModel extends ModelDataNode implements PatternModelInterface {
	/**
	 * File name is held only in this field, not as a node attribute, and setting it does not flag
	 * the pattern modified.
	 */
	private String filename;

	public void addComponent(ComponentModelInterface component) {
		appendChild((BasicDataNodeInterface) component);
		// Setting the component's parent lets item models built on AbstractItemModel pass their
		// modified flag up to this pattern.
		component.setParent(this);
	}

	public String getNo() {
		return getAttribute("no");
	}

	public String getModelProperty(String name) throws PropertyValueNotFoundException {
		try {
			return getPropertyValue(name);
		} catch (DataNodeNotFoundException e) {
			throw new PropertyValueNotFoundException();
		}
	}

	public void initialModelProperties(ListMap properties) {
		super.initialProperties(properties);
		setModified(true);
	}

	public boolean isCommonPattern() {
		return false;
	}

	public ComponentModelInterface[] listComponents() {
		ComponentModelInterface[] components = new ComponentModelInterface[getChildCount()];
		// A child that does not implement ComponentModelInterface makes this cast throw
		// ClassCastException.
		for (int i = 0; i < getChildCount(); i++) {
			components[i] = (ComponentModelInterface) getChild(i);
		}
		return components;
	}

	public ListMap listModelProperties() {
		return super.listProperties();
	}

	public void removeAllComponents() {
		super.removeAllChildren();
		// Removing components is an edit, so the flag is set after the children are gone.
		setModified(true);
	}

	public void removeComponent(ComponentModelInterface component) {
		removeChild((BasicDataNodeInterface) component);
		setModified(true);
	}

	public void setColumn(int column) {
		setAttribute("column", Integer.toString(column));
		setModified(true);
	}

	public void setNo(String no) {
		setAttribute("no", no);
		setModified(true);
	}

	public void setModelProperty(String name, String value) {
		super.setPropertyValue(name, value);
		setModified(true);
	}

	public void setRow(int row) {
		// Row is stored as decimal text like column, but without marking the pattern modified.
		setAttribute("row", Integer.toString(row));
	}

	public void insertComponent(ComponentModelInterface component, int index) {
		// Out-of-range indexes append: with 3 children, index 3 or -1 appends and index 1 inserts
		// before the current second child. The modified flag is set on either path.
		if (index < 0 || index >= getChildCount())
			appendChild((BasicDataNodeInterface) component);
		else
			insertChild((BasicDataNodeInterface) component, index);
		setModified(true);
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getPatternName() {
		return getAttribute("name");
	}

	public void setPatternName(String name) {
		setAttribute("name", name);
		setModified(true);
	}

	public String getModelAttribute(String name) {
		return super.getAttribute(name);
	}

	public void initialModelAttributes(ListMap attributes) {
		// Clearing first makes this a full replacement, including the "commonno", "no" and "name"
		// attributes when the map lacks them.
		super.removeAllAttributes();
		for (int i = 0; i < attributes.size(); i++) {
			super.setAttribute((String) attributes.getName(i), (String) attributes.getValue(i));
		}
	}

	public ListMap listModelAttributes() {
		return super.listAttributes();
	}

	public void setModelAttribute(String name, String value) {
		super.setAttribute(name, value);
	}

	@Override
	public String getCommonPatternNo() {
		// Stored as an ordinary attribute, so it also shows up in listModelAttributes and is
		// dropped by initialModelAttributes when the map lacks it.
		return super.getAttribute("commonno");
	}

	@Override
	public void setCommonPatternNo(String cpno) {
		super.setAttribute("commonno", cpno);
	}
}
