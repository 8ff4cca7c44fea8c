package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.common.data.ListMap;

/**
 * A savable pattern model that holds an ordered list of components and its own properties and
 * attributes.
 */
public interface PatternModelInterface extends PatternConstant,
		SavableInterface, PropertyInterface, AttributeInterface {

	/**
	 * @param column
	 *            the column to set
	 */
	void setColumn(int column);

	void setPatternName(String patternName);

	void setNo(String no);

	/**
	 * @param row
	 *            the row to set
	 */
	void setRow(int row);

	/**
	 * Append a component model to Pattern.
	 * 
	 * @param component
	 *            The component model
	 */
	void addComponent(ComponentModelInterface component);

	/**
	 * Insert a component model to specific index of Pattern.
	 * 
	 * @param component
	 *            The component model
	 * @param index
	 *            The index to insert at
	 */
	void insertComponent(ComponentModelInterface component, int index);

	/**
	 * Remove specific component model from Pattern.
	 * 
	 * @param component
	 *            The component model
	 */
	void removeComponent(ComponentModelInterface component);

	// Methods to remove all component model from Pattern
	void removeAllComponents();

	/**
	 * List all of the ComponentModelInterface in the Pattern
	 * 
	 * @return
	 */
	ComponentModelInterface[] listComponents();

	String getPatternName();

	String getNo();

	/**
	 * List all of ModelProperties like window background..etc
	 * 
	 * @return ListMap object
	 */
    ListMap listModelProperties();
    
    /**
     * A common pattern is one that reference patterns point to through getCommonPatternNo.
     */
    boolean isCommonPattern();
    
    String getCommonPatternNo();
    
    void setCommonPatternNo(String commonPatternNo);
}
