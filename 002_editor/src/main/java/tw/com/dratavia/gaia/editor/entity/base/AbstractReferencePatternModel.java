/*
 * Component that places a reference pattern inside a pattern. Its attributes hold the uid, the
 * deploy id (under "id"), the common component number and the title and field rectangles, and its
 * child nodes are the reference-pattern items. getId returns the deploy id rather than an ID
 * property. appendChild adds an item and makes this its parent, so a modified flag set on an item
 * rises through this node to the enclosing pattern by way of setModified.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import java.awt.Rectangle;

import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNode;
import tw.com.dratavia.gaia.editor.entity.data.ModelDataNodeInterface;

/**
 * Model class for ReferencePattern definition.
 */
public abstract class AbstractReferencePatternModel extends ModelDataNode implements ReferencePatternModelInterface {

	/**
	 * Enclosing pattern, held apart from the node tree; setModified forwards to it only when it is
	 * not null.
	 */
	protected PatternModelInterface parent;

	public String getUid() {
		return getAttribute("uid");
	}

	public void setUid(String uid) {
		setAttribute("uid", uid);
		setModified(true);
	}

	public RPItemModelInterface[] listComponents() {
		RPItemModelInterface[] rpItems = new RPItemModelInterface[getChildCount()];
		// Every child must implement RPItemModelInterface, or this cast throws ClassCastException.
		for (int i = 0; i < getChildCount(); i++) {
			rpItems[i] = (RPItemModelInterface) getChild(i);
		}
		return rpItems;
	}

	/**
	 * The deploy id lives under the "id" attribute and is the same value getId reports.
	 */
	public String getDeployId() {
		return getAttribute("id");
	}

	public void setDeployId(String deployId) {
		setAttribute("id", deployId);
		setModified(true);
	}

	public PatternModelInterface getParent() {
		return parent;
	}

	public void setParent(PatternModelInterface parent) {
		this.parent = parent;
	}

	public Rectangle getTitlePosition() {
		return EntityModelAPI.getLocationRectangle(getAttribute("title_pos"));
	}

	public void setTitlePosition(Rectangle titlePosition) {
		setAttribute("title_pos", EntityModelAPI.getLocationString(titlePosition));
		setModified(true);
	}

	public void setFieldPosition(Rectangle fieldPosition) {
		setAttribute("field_pos", EntityModelAPI.getLocationString(fieldPosition));
		setModified(true);
	}

	public Rectangle getFieldPosition() {
		return EntityModelAPI.getLocationRectangle(getAttribute("field_pos"));
	}

	public String getId() {
		return getDeployId();
	}

	public String getCommonComponentNo() {
		return getAttribute("no");
	}

	public void setCommonComponentNo(String no) {
		setAttribute("no", no);
		setModified(true);
	}

	public void transferBeanToModel(ModelDataNodeInterface parent) {
		// Unlike the item models, attaching to a parent here also marks this node modified, and
		// setModified forwards that flag straight to the new parent.
		setParent((PatternModelInterface) parent);
		setModified(true);
	}

	public void appendChild(RPItemModelInterface rpItem) {
		// The cast selects the inherited node-level appendChild instead of calling this overload
		// again; the item's parent is then set so that its flag changes reach this node.
		appendChild((BasicDataNodeInterface) rpItem);
		rpItem.setParent(this);
	}

	@Override
	public void setModified(boolean bool) {
		super.setModified(bool);
		// Both true and false are forwarded, so clearing this node's flag also clears the
		// enclosing pattern's flag.
		if (getParent() != null) {
			((BasicDataNodeInterface) getParent()).setModified(bool);
		}
	}

	public String getModelAttribute(String name) {
		return super.getAttribute(name);
	}

	public void initialModelAttributes(ListMap attributes) {
		// Full replacement: keys such as uid, id or title_pos that are absent from the map are
		// removed, and the modified flag is not set.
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
}
