package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.entity.parser.ModelTransferInterface;

/**
 * An item inside a reference pattern, identified by the source UID of the common item it mirrors
 * instead of its own generated ID.
 */
public interface RPItemModelInterface extends BasicItemInterface, ModelTransferInterface {
	/**
	 * Because the reference pattern only refer the common item from common
	 * pattern, it does not need to create a unique item id. Therefore, borrow
	 * the original attribute of SOURCEUID from design tool to record the common
	 * item from common pattern. It will be changed when the reference pattern
	 * re-sync with latest common pattern.
	 * 
	 * @return
	 */
	String getSourceUid();

	/**
	 * Set the source UID from common pattern
	 * 
	 * @param sourceUid
	 */
	void setSourceUid(String sourceUid);

	/**
	 * Get the parent reference pattern object.
	 * 
	 * @return
	 */
	ReferencePatternModelInterface getParent();

	/**
	 * Set up parent reference pattern to reference item
	 * 
	 * @param parent
	 */
	void setParent(ReferencePatternModelInterface parent);
}
