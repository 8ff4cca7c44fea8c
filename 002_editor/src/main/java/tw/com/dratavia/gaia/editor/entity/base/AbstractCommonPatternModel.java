/*
 * Pattern model for common patterns, built on a ModelDataNode. Its children are the pattern's
 * components, and its attributes hold the number, name, row and column. Components are added as
 * child nodes and given this pattern as their parent; listComponents casts the children back, so
 * every child must implement ComponentModelInterface. isCommonPattern reports true, and the
 * common-pattern number is not stored: its getter returns null and its setter does nothing. Most
 * setters here leave the modified flag alone; only setFilename and setPatternName set it.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.DataNodeNotFoundException;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNode;

/**
 * Model class for common pattern definition.
 */
public abstract class AbstractCommonPatternModel extends ModelDataNode implements PatternModelInterface {
	private String filename;

	@Override
	public void addComponent(ComponentModelInterface component) {
		// Both links are made: the node tree holds the child for listing and removal, and for
		// items built on AbstractItemModel the component's parent reference is how their
		// setModified reaches this pattern.
		appendChild((BasicDataNodeInterface) component);
		component.setParent(this);
	}

	public String getCommonPatternNo() {
		return null;
	}

	@Override
	public String getNo() {
		return getAttribute("no");
	}

	@Override
	public void setCommonPatternNo(String cpno) {
	}

	@Override
	public String getModelProperty(String name) throws PropertyValueNotFoundException {
		try {
			return getPropertyValue(name);
		} catch (DataNodeNotFoundException e) {
			throw new PropertyValueNotFoundException();
		}
	}

	@Override
	public void initialModelProperties(ListMap properties) {
		initialProperties(properties);
	}

	@Override
	public boolean isCommonPattern() {
		return true;
	}

	@Override
	public ComponentModelInterface[] listComponents() {
		// The array is sized from the child count, so an empty pattern yields a zero-length array,
		// not null.
		ComponentModelInterface[] components = new ComponentModelInterface[getChildCount()];
		for (int i = 0; i < getChildCount(); i++) {
			components[i] = (ComponentModelInterface) getChild(i);
		}
		return components;
	}

	@Override
	public ListMap listModelProperties() {
		return listProperties();
	}

	@Override
	public void removeAllComponents() {
		removeAllChildren();
	}

	@Override
	public void removeComponent(ComponentModelInterface component) {
		// Only the node link is removed; the component's own parent reference is left as it was.
		removeChild((BasicDataNodeInterface) component);
	}

	@Override
	public void setColumn(int column) {
		// Stored as decimal text, so column 3 becomes "3"; row is stored the same way.
		setAttribute("column", Integer.toString(column));
	}

	@Override
	public void setNo(String no) {
		setAttribute("no", no);
	}

	@Override
	public void setModelProperty(String name, String value) {
		setPropertyValue(name, value);
	}

	@Override
	public void setRow(int row) {
		setAttribute("row", Integer.toString(row));
	}

	@Override
	public void insertComponent(ComponentModelInterface component, int index) {
		// Out-of-range indexes fall back to appending. With 2 children, index 2, 5 or -1 appends,
		// while index 0 or 1 inserts at that position. The component's parent reference is not
		// changed on either path.
		if (index < 0 || index >= getChildCount())
			appendChild((BasicDataNodeInterface) component);
		else
			insertChild((BasicDataNodeInterface) component, index);
	}

	@Override
	public String getFilename() {
		return filename;
	}

	@Override
	public void setFilename(String filename) {
		this.filename = filename;
		// Changing the file name flags the pattern modified, although the name is held only in
		// this field and not as an attribute.
		setModified(true);
	}

	@Override
	public String getPatternName() {
		return getAttribute("name");
	}

	@Override
	public void setPatternName(String name) {
		setAttribute("name", name);
		setModified(true);
	}

	@Override
	public String getModelAttribute(String name) {
		return super.getAttribute(name);
	}

	@Override
	public void initialModelAttributes(ListMap attributes) {
		// Clearing first replaces the attributes entirely, so keys missing from the map, such as
		// "no" or "row", are dropped.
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
