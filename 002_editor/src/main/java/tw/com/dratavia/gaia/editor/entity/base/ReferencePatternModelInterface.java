package tw.com.dratavia.gaia.editor.entity.base;

public interface ReferencePatternModelInterface extends ComponentModelInterface,
		PatternConstant, AttributeInterface {
	/**
	 * Overrides PatternConstant's "commonno": a reference pattern keeps the common pattern number
	 * under "no".
	 */
	String ATTR_COMMONPATTERNNO = "no";
  String ATTR_DEPLOYID = "id";

	/**
	 * List of all reference items
	 * 
	 * @return
	 */
	RPItemModelInterface[] listComponents();

	/**
	 * Get the deploy ID for reference pattern. It can get the information from
	 * common pattern.
	 * 
	 * @return the deploy ID
	 */
  public String getDeployId();

  /**
   * Set the deploy ID for reference pattern. It can set the information back
   * to project data XML repository.
   * 
   * @param value
   *          the value of deploy ID
   */
  public void setDeployId(String value);
  
	/**
	 * Append a reference item to reference pattern.
	 * 
	 * @param item
	 */
	void appendChild(RPItemModelInterface item);
}
