package tw.com.dratavia.gaia.editor.entity.data;

import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.common.data.VectorHashtable;
import tw.com.dratavia.gaia.editor.entity.base.AttributeInterface;
import tw.com.dratavia.gaia.editor.entity.base.PropertyInterface;
import tw.com.dratavia.gaia.editor.entity.base.PropertyValueNotFoundException;

/**
 * Default data model node
 */
public class DefaultModelDataNode extends ModelDataNode implements
		PropertyInterface, AttributeInterface {
	private static final long serialVersionUID = 7122113016285243687L;

	/**
	 * List all properties in a set.
	 */
	public ListMap listModelProperties() {
		return super.listProperties();
	}
	
	/**
	 * Initialize the properties with a set
	 */
	public void initialModelProperties(ListMap properties) {
		initialProperties(properties);
	}
	
	/**
	 * Get the property
	 * @param name Unique name of the property to set
	 * @return String property value
	 * @exception PropertyValueNotFoundException
	 */
	public String getModelProperty(String name) throws PropertyValueNotFoundException {
		try {
			return super.getPropertyValue(name);
		} catch (DataNodeNotFoundException e) {
			// Maps the data-layer miss to the base-layer exception. A present but non-String
			// property returns null instead.
			throw new PropertyValueNotFoundException();
		}
	}
	
	/**
	 * Set a model property with the given name to the specified value.
	 * @param name Unique name of the property to set
	 * @param value new property value to set
	 */
	public void setModelProperty(String name, String value) {
		super.setPropertyValue(name, value);
	}

	/**
	 * List all attributes in a set.
	 */
	public VectorHashtable listModelAttributes() {
		return super.listAttributes();
	}

	/**
	 * Reset the attributes with a set
	 * @param attributes new list to set
	 */
	public void initialModelAttributes(ListMap attributes) {
		// Replaces all attributes; values are cast to String, so non-String values throw
		// ClassCastException.
		super.removeAllAttributes();
		for (int i = 0; i < attributes.size(); i++) {
			super.setAttribute((String) attributes.getName(i),
					(String) attributes.getValue(i));
		}
	}

	/**
	 * Get a model attribute with the given name.
	 * @param name Unique name of the attribute to get
	 * @return attribute value
	 */
	public String getModelAttribute(String name) {
		return super.getAttribute(name);
	}

	/**
	 * Set a model attribute with the given name to the specified value.
	 * @param name Unique name of the attribute to set
	 * @param value new attribute value to set
	 */
	public void setModelAttribute(String name, String value) {
		super.setAttribute(name, value);
	}
}
