package tw.com.dratavia.gaia.editor.entity.base;

/**
 * Basic interface for FieldItem related model.
 */
public interface CommonItemModelInterface extends BasicItemInterface, SavableInterface {
	/**
	 * Stored in the "no" attribute by the shown implementations.
	 */
	public String getNo();

	public void setNo(String no);
}
