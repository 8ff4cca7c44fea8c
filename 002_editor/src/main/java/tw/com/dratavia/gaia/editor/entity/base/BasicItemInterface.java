package tw.com.dratavia.gaia.editor.entity.base;

/**
 * Basic interface for item model.
 */
public interface BasicItemInterface extends ItemConstant, PropertyInterface, AttributeInterface {
	/**
	 * Stored in the "class" attribute by the shown implementations.
	 */
	public String getBeanname();

	public void setBeanname(String beanname);
}
