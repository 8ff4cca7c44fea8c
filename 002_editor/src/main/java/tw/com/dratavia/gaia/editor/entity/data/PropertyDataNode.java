package tw.com.dratavia.gaia.editor.entity.data;

import tw.com.dratavia.gaia.editor.common.StringAPI;

/**
 * Single property configuration model
 * 
 * @see XMLDataNode
 */
public class PropertyDataNode extends BasicDataNode implements PropertyDataNodeInterface {
    private static final long serialVersionUID = -9047190916985773392L;
    
    // Record node index
	private int nodeIndex;
	
    /**
     * Append a property
     * @param propertyName
     * @param propertyDescription property value
     * @param defaultValue property comment
     */
    public void appendProperty(String propertyName, String propertyDescription, String defaultValue ) {
    	// The third argument is stored as the XML comment and the second as "value", whatever the
    	// parameter names suggest.
    	PropertyDataNodeInterface child = 
    		new PropertyDataNode();
		((BasicDataNodeInterface)child).setName("RecordNode");
		((BasicDataNodeInterface)child).setComment(defaultValue);
		((BasicDataNodeInterface)child).setAttribute("name", propertyName);
		((BasicDataNodeInterface)child).setAttribute("value", propertyDescription);
		appendChild((BasicDataNodeInterface)child);
    }
    
    /**
     * Append a property
     * @param propertyName
     * @param defaultValue property value
     */
    public void appendProperty(String propertyName, String defaultValue) {
        // Passes no comment, so a property added this way has none.
        appendProperty(propertyName, defaultValue, null);
    }
    
	/**
	 * List property names
	 * <li>To get available property name set
	 * @return property names array
	 */
	public String[] listPropertyNames() {
		String[] array = new String[getChildCount()];
		for ( int i=0; i<getChildCount(); i++ )
			array[i] = getChild(i).getAttribute("name");
		return array;
	}
	
	/**
	 * Get the property comment
	 * @param propertyName
	 * @return
	 */
	public String getComment(String propertyName) throws DataNodeNotFoundException {
		return ((BasicDataNodeInterface)findPropertyNode(propertyName)).getComment();
	}

	/**
	 * Get property value
	 * @param propertyName
	 * @return
	 */
	public String getProperty(String propertyName) throws DataNodeNotFoundException {
		return ((BasicDataNodeInterface)findPropertyNode(propertyName)).getAttribute("value");
	}

	/**
	 * Remove a property
	 */
	public void removeProperty(String propertyName) {
        try {
            // Only nodeIndex is used from the lookup; these two calls must stay adjacent.
            findPropertyNode(propertyName);
            removeChild(nodeIndex);
        } catch ( DataNodeNotFoundException e ) {
        }
	}
	
	/**
	 * Find a specified property node
	 * @param propertyName
	 * @return the property node
	 * @exception DataNodeNotFoundException if no node has the name
	 */
	protected PropertyDataNodeInterface findPropertyNode(String propertyName) throws DataNodeNotFoundException {
		PropertyDataNodeInterface node = null; 
		for ( int i=0; i<getChildCount(); i++ ) {
			String name = getChild(i).getAttribute("name");
			// Nodes with an empty or missing name never match, and the first match wins when names
			// repeat.
			if ( !StringAPI.isEmptyString(name) && name.equals(propertyName) ) {
				node = (PropertyDataNodeInterface)getChild(i);
				nodeIndex = i;
				break;
    		}
		}
		if ( node == null )
			throw new DataNodeNotFoundException();
		return node;
	}
	
	public void setComment(String propertyName, String comment)
			throws DataNodeNotFoundException {
	    ((BasicDataNodeInterface)findPropertyNode(propertyName)).setComment(comment);		
	}

	public void setProperty(String propertyName, String propertyValue)
			throws DataNodeNotFoundException {
        for ( int i=0; i<getChildCount(); i++ ) {
            String name = getChild(i).getAttribute("name");
            // Unlike findPropertyNode, this throws NullPointerException on a child without a
            // "name" attribute.
            if ( name.equals(propertyName) ) {
                getChild(i).setAttribute("value", propertyValue);
                return;
            }
        }
		throw new DataNodeNotFoundException();
	}
}
