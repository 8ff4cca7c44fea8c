/*
 * Adapts a ModelDataNode to the common-item interface. The item number and bean class name are
 * stored as node attributes under the keys "no" and "class", and property and attribute calls go
 * straight to the node's own storage. Setters for the number, class name and properties mark the
 * node modified; the attribute setters and the file name setter do not. Property lookup failures
 * from the node are rethrown as PropertyValueNotFoundException, so callers handle only the model's
 * exception type.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.entity.data.DataNodeNotFoundException;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNode;

/**
 * class for FieldType model common properties.
 */
public abstract class AbstractCommonItemModel extends ModelDataNode implements CommonItemModelInterface {

	/**
	 * File name is kept only in this object, not as a node attribute, so it never appears in
	 * listModelAttributes.
	 */
	private String filename;

	@Override
	public String getNo() {
		return getAttribute("no");
	}

	@Override
	public void setNo(String no) {
		setAttribute("no", no);
		setModified(true);
	}

	@Override
	public String getBeanname() {
		return getAttribute("class");
	}

	@Override
	public String getModelProperty(String name) throws PropertyValueNotFoundException {
		try {
			return super.getPropertyValue(name);
		} catch (DataNodeNotFoundException e) {
			throw new PropertyValueNotFoundException();
		}
	}

	@Override
	public void initialModelProperties(ListMap properties) {
		super.initialProperties(properties);
		// Loading a whole property map counts as an edit, so the node is flagged modified even
		// when it is first filled.
		setModified(true);
	}

	@Override
	public ListMap listModelProperties() {
		return super.listProperties();
	}

	@Override
	public void setBeanname(String beanname) {
		setAttribute("class", beanname);
		setModified(true);
	}

	@Override
	public void setModelProperty(String name, String value) {
		super.setPropertyValue(name, value);
		setModified(true);
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	@Override
	public String getModelAttribute(String name) {
		return super.getAttribute(name);
	}

	@Override
	public void initialModelAttributes(ListMap attributes) {
		// Clearing first makes this a full replacement, so attributes absent from the given map do
		// not survive: existing {no, class} with input {class} leaves only class. No modified flag
		// is set here.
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
