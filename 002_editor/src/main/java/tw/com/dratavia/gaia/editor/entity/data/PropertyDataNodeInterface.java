package tw.com.dratavia.gaia.editor.entity.data;

/**
 * Property single field data interface
 * [RootName]-node1:propertyName:propertyValue-node2:propertyName:propertyValue
 */
public interface PropertyDataNodeInterface {
	
	/**
	 * Get property value
	 * 
	 * @param propertyName
	 * @return
	 */
	String getProperty(String propertyName) throws DataNodeNotFoundException;

	/**
	 * Get property comment
	 * 
	 * @param propertyName
	 * @return
	 */
    String getComment(String propertyName) throws DataNodeNotFoundException;
    
	/**
	 * List property names
	 * <li>To get available property name set
	 * @return property names array
	 */
	public String[] listPropertyNames();
	
    /**
     * Append a property
     * @param propertyName
     * @param propertyDescription property value
     */
    void appendProperty(String propertyName, String propertyDescription);

    /**
     * Append a property
     * @param propertyName
     * @param propertyDescription property value
     * @param defaultValue property comment
     */
    void appendProperty(String propertyName,String propertyDescription, String defaultValue);

    /**
     * Set the property comment
     * @param propertyName
     * @param propertyValue comment
     * @throws DataNodeNotFoundException
     */
	void setComment(String propertyName, String propertyValue) throws DataNodeNotFoundException;

	/**
	 * Remove a property
	 * @param propertyName
	 */
	void removeProperty(String propertyName);
	
    /**
     * Set property value
     * @param propertyName
     * @param propertyValue
     * @throws DataNodeNotFoundException
     */
	void setProperty(String propertyName, String propertyValue) throws DataNodeNotFoundException;
}
