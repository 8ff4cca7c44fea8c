package tw.com.dratavia.gaia.editor.entity.data;

import tw.com.dratavia.gaia.editor.common.data.ListMap;

/**
 * Data model protocol
 */
public interface ModelDataNodeInterface extends BasicDataNodeInterface {

    /**
     * These match the bean attribute names in BeanDataNodeInterface and must stay equal to them.
     */
    static final String BEAN_ATTRID = "id";
    static final String BEAN_ATTRCLASS = "class";
    static final String BEAN_ATTRMODEL = "model";
    
	/**
	 * Set the "property" element with String format value
	 * @param name "property" name attribute value
	 * @param value String format value
	 */
	void setPropertyValue(String name, String value);

	/**
	 * Get the property
	 * @param name property referenced name
	 * @return String property
	 * @throws DataNodeNotFoundException
	 */
	String getPropertyValue(String name) throws DataNodeNotFoundException;
	
	/**
	 * Set the "property" element with object collection
	 * @param name "property" name attribute value
	 * @param collection object format value
	 */
	void setProperty(String name, Object collection);

	/**
	 * Get the property
	 * @param name property referenced name
	 * @return Object property
	 * @throws DataNodeNotFoundException
	 */
	Object getProperty(String name) throws DataNodeNotFoundException;
	
    /**
     * List available property names
     * @return referenced name array
     */
    String[] listPropertyNames();

    /**
     * Re-initial the bean properties
     */
    void initialProperties();

    /**
     * List the bean properties
     * @return
     */
    ListMap listProperties();
    
    /**
     * Initial properties by a ListedMap data model
     */
	void initialProperties(ListMap properties);
}
