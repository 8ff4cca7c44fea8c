package tw.com.dratavia.gaia.editor.entity.data;

import tw.com.dratavia.gaia.editor.common.data.ListMap;

/**
 * Protocol of bean node operations
 * @see XMLDataNodeInterface
 */
public interface BeanDataNodeInterface extends XMLDataNodeInterface {

	/**
	 * These element and attribute names form the on-disk bean XML layout that BeanDataNode reads
	 * and writes; renaming one breaks files already saved.
	 */
	static final String BEAN_NAME = "bean";
	static public final String BEAN_ATTRID = "id";
	static final String BEAN_ATTRCLASS = "class";
	static final String BEAN_ATTRMODEL = "model";
	static final String PROPERTY_NAME = "property";
	static final String PROPERTY_ATTRNAME = "name";
	/**
	 * PROPERTY_ATTRVALUE and VALUE_NAME are both "value", one an attribute and one an element
	 * name; they must not be swapped.
	 */
	static final String PROPERTY_ATTRVALUE = "value";
	static final String MAP_NAME = "map";
	static final String MAP_ENTRY = "entry";
	static final String MAP_KEY = "key";
	static final String LIST_NAME = "list";
	static final String VALUE_NAME = "value";

	/**
	 * Set the bean's id attribute
	 * @param id id name
	 */
	void setId(String id);
	
	/**
	 * Get the bean's id attribute
	 * @return id name
	 */
	String getId();
	
	/**
	 * Set the bean's "class" attribute
	 * @param className
	 */
	void setClassName(String className);
	
    /**
     * Get the bean's "class" attribute
     * @return
     */
	String getClassName();

	/**
	 * Set the bean's "model" attribute
	 * @param alias alias name
	 */
	void setModelName(String alias);
	
    /**
     * Get the bean's "model" attribute
     * @return
     */
	String getModelName();

	/**
	 * Save a String type property element 
     * 
	 * @param name Property name attribute
	 * @param value
	 */
	void setPropertyValue(String name, String value);

	/**
	 * Save a collection type property element 
     * 
	 * @param name Property name attribute
	 * @param value String or Map(String, Object) or List(Object)
	 */
	void setProperty(String name, Object value);
	
    /**
     * Get the value type property
     * @param name property referenced name
     * @return String format property value
     * @throws DataNodeNotFoundException
     */
    String getPropertyValue(String name) throws DataNodeNotFoundException;
    
    /**
     * Get the collection type property
     * @param name property referenced name
     * @return String value or a Map/List collection
     * @throws DataNodeNotFoundException
     */
    Object getProperty(String name) throws DataNodeNotFoundException;
    
    /**
     * List available property names
     * @return referenced name array
     */
    String[] listPropertyNames() ;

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
