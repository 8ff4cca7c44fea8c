/*
 * Item model held by a reference pattern: a ModelDataNode whose attributes carry the source uid
 * and the bean class, with property and attribute calls passed to the node. The owning reference
 * pattern is held in a field set by setParent or transferBeanToModel. setModified passes each flag
 * change to that owner, and a reference pattern built on AbstractReferencePatternModel passes it
 * on to its own parent pattern. Setters for the source uid, bean class and properties mark the
 * node modified; the attribute methods do not.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.DataNodeNotFoundException;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNode;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNodeInterface;

/**
 * class for ReferencePattern item model common properties.
 */
public abstract class AbstractRPItemModel extends ModelDataNode implements RPItemModelInterface {

	/**
	 * Owning reference pattern; while it is null, modified changes stay on this item.
	 */
	protected ReferencePatternModelInterface parent;

	public String getSourceUid() {
		return getAttribute("sourceuid");
	}

	public void setSourceUid(String sourceUid) {
		setAttribute("sourceuid", sourceUid);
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
		// Writes through setProperty, while getModelProperty reads through getPropertyValue.
		setProperty(name, value);
		setModified(true);
	}

	public ReferencePatternModelInterface getParent() {
		return parent;
	}

	public void setParent(ReferencePatternModelInterface parent) {
		this.parent = parent;
	}

	@Override
	public void transferBeanToModel(ModelDataNodeInterface parent) {
		// The given node must be a ReferencePatternModelInterface, or the cast throws
		// ClassCastException.
		setParent((ReferencePatternModelInterface) parent);
	}

	@Override
	public void setModified(boolean bool) {
		// Both true and false are forwarded, so clearing this item's flag also clears its
		// reference pattern's flag.
		super.setModified(bool);
		if (getParent() != null) {
			((BasicDataNodeInterface) getParent()).setModified(bool);
		}
	}

	@Override
	public String getModelAttribute(String name) {
		return super.getAttribute(name);
	}

	@Override
	public void initialModelAttributes(ListMap attributes) {
		// Full replacement: attributes not in the map, such as sourceuid or class, are removed,
		// and no modified flag is set.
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
