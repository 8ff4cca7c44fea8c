package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.common.data.ListMap;

/**
 * Raw name and value access to a model node's attributes, kept apart from its properties.
 */
public interface AttributeInterface {

	/**
	 * Fetch attribute list from model.
	 * 
	 * @return ListMap instance.
	 */
	public ListMap listModelAttributes();

	/**
	 * Initial model attributes.
	 */
	public void initialModelAttributes(ListMap attributes);

	/**
	 * Fetch attribute value from model.
	 * 
	 */
	public String getModelAttribute(String name);

	/**
	 * Set attribute value into model.
	 * 
	 */
	public void setModelAttribute(String name, String value);
}
