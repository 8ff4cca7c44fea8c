package tw.com.dratavia.gaia.editor.entity.data;

import tw.com.dratavia.gaia.editor.common.CollectionAPI;
import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.common.data.VectorHashtable;

/**
 * Model data node keeping its properties in a ListMap instead of child nodes.
 * A property holds either a String value or a collection object.
 */
public class ModelDataNode extends BasicDataNode implements ModelDataNodeInterface {
	private static final long serialVersionUID = 3792007521399943392L;
	
	/**
	 * Properties are held in memory only. Insertion order is kept by the ListMap, and no child
	 * nodes are created.
	 */
	protected ListMap properties = new VectorHashtable();
	
	/**
	 * Get the property
	 * @param name property referenced name
	 * @return Object property
	 * @throws DataNodeNotFoundException
	 */
	public Object getProperty(String name) throws DataNodeNotFoundException {
		if ( properties.contains(name) )
			return properties.getValue(name);
		else
			throw new DataNodeNotFoundException();
	}
	
	/**
	 * Get the property
	 * @param name property referenced name
	 * @return String property, null if the property is not a String
	 * @throws DataNodeNotFoundException
	 */
	public String getPropertyValue(String name) throws DataNodeNotFoundException {
	    // A missing name still throws, through getProperty; a non-String value yields null.
	    if ( getProperty(name) instanceof String )
            return (String)getProperty(name);
	    else
	        return null;
	}
	
    /**
     * Re-initial the bean properties
     */
    public void initialProperties() {
    	properties.clear();
    }

    /**
     * Initial properties by a ListedMap data model
     */
	public void initialProperties(ListMap properties) {
		// Clears first, so passing null leaves the node with no properties.
		initialProperties();
		if ( properties != null )
			for ( int i=0; i<properties.size(); i++ )
				this.properties.add(properties.getName(i), properties.getValue(i));
	}
    
    /**
     * List the bean properties
     * @return
     */
    public ListMap listProperties() {
    	// Returns the internal map; changes to it change this node.
    	return properties;
    }

    /**
     * List available property names
     * @return referenced name array
     */
    public String[] listPropertyNames() {
    	return CollectionAPI.ListToStringArray(properties.getList());
    }
    
	/**
	 * Save a referenced value
	 * @param name property field name
	 * @param collection property value, removes the property if null
	 */
	public void setProperty(String name, Object collection) {
		// Null removes the entry, so a property never holds a null value.
		if ( collection != null )
			properties.add(name, collection);
		else
			properties.remove(name);
	}

	/**
	 * Save a referenced value
	 * @param name property field name
	 * @param value String value, removes the property if null
	 */
	public void setPropertyValue(String name, String value) {
		if ( value != null )
			properties.add(name, value);
		else
			properties.remove(name);
	}

	@Override
	protected void finalize() throws Throwable {
		properties.clear();
		super.finalize();
	}
}
