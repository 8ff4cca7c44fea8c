package tw.com.dratavia.gaia.editor.entity.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import tw.com.dratavia.gaia.editor.common.CollectionAPI;
import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.common.data.VectorHashtable;

/**
 * Bean data node: a "beans" root holding "bean" nodes with id, class and model
 * attributes. Each bean keeps "property" nodes whose value is either a "value"
 * attribute or a nested "map"/"list" collection.
 * <pre>
 * 	Map
 * 		-> entry
 * 			-> key
 * 				-> value
 * 			-> value / map / list
 *  List
 *  	-> value / map / list
 * </pre>
 */
public class BeanDataNode extends XMLDataNode implements
						 BeanDataNodeInterface, BeanFileNodeInterface {
	private static final long serialVersionUID = 8716262470138638656L;
	
    /**
     * List a array of BeanDataNodeInterface
     * @return
     */
    public BeanDataNodeInterface[] listBeanDataNodes() {
        // Only a node named "beans" lists children; any other node yields an empty array, never
        // null. Every child is cast to BeanDataNodeInterface, so a non-bean child under "beans"
        // throws ClassCastException.
        if ( getName().equals("beans") ) {
            BeanDataNodeInterface[] beans = new BeanDataNodeInterface[getChildCount()];
        	for ( int i=0; i<getChildCount(); i++ )
                beans[i] = (BeanDataNodeInterface)getChild(i);
            return beans;
        }
        else return new BeanDataNodeInterface[0];
    }
    
    public BeanDataNodeInterface getBeanDataNode(String beanId) {

        // Returns null both when this node is not "beans" and when no child has the id. The id
        // comparison calls equals on the child's id, so a bean without an "id" attribute would
        // throw when reached before a match.
        if ( getName().equals("beans") ) {
	    	for (int i=0; i<getChildCount(); i++) {
	            BeanDataNodeInterface bean = (BeanDataNodeInterface)getChild(i);
	            if ( bean.getId().equals(beanId))
		    		return bean;
		    	}
	    	return null;
        }
        else return null;
    }
    
	/**
	 * Set the bean's "id" attribute
	 * @param id id name
	 */
	public void setId(String id) {
		setAttribute("id", id);
	}

    /**
     * Get the bean's "id" attribute
     * @return
     */
	public String getId() {
		return getAttribute("id");
	}
	
	/**
	 * Set the bean's "class" attribute
	 * @param className class name
	 */
	public void setClassName(String className) {
		setAttribute("class", className);
	}
	
    /**
     * Get the bean's "class" attribute
     * @return
     */
	public String getClassName() {
		return getAttribute("class");
	}
	
	/**
	 * Set the bean's "model" attribute
	 * @param alias alias name
	 */
	public void setModelName(String alias) {
		setAttribute("model", alias);
	}
	
    /**
     * Get the bean's "model" attribute
     * @return
     */
	public String getModelName() {
		return getAttribute("model");
	}
	
	/**
	 * Save a String type property element 
     * 
     * The value is kept in the "value" attribute of the property node;
     * any existing children (collections) of the property node are removed.
	 * @param name Property name attribute
	 * @param value String value
	 */
	public void setPropertyValue(String name, String value) {
		try {
			// Reusing an existing property node keeps its position among siblings; its collection
			// children are dropped so that getProperty reads the "value" attribute again.
			BasicDataNodeInterface prop = getPropertyNode(name);
			prop.removeAllChildren();
			
            // Attribute value
		    prop.setAttribute("value", value);
		    
		} catch ( DataNodeNotFoundException e ) {
			// The first write of a name lands here. A null value leaves the "value" attribute off
			// entirely, so getPropertyValue later returns null rather than an empty string.
			BasicDataNodeInterface prop = new BeanDataNode();
			prop.setName(PROPERTY_NAME);
			prop.setAttribute(PROPERTY_ATTRNAME, name);
            // Attribute value
            if ( value != null ) prop.setAttribute(PROPERTY_ATTRVALUE, value);
			
            // Append to bean node
			appendChild(prop);
		}
	}
	
	/**
	 * Save a collection type property element 
     * 
	 * @param name Property name attribute
	 */
	public void setProperty(String name, Object collection) {
        BasicDataNodeInterface prop = null;
        try {
        	// The old value attribute and children are cleared first, so a property switched from
        	// a string to a collection, or back, never keeps both forms.
        	prop = getPropertyNode(name);
            prop.setAttribute(PROPERTY_ATTRVALUE, null);
        	prop.removeAllChildren();
        }catch(DataNodeNotFoundException e) {}

        if ( collection == null ) {
        	// A null collection deletes the property node; if the name never existed, nothing
        	// changes.
        	if ( prop != null ) removeChild(prop);
        }
        else {
        	// Create property node
        	if ( prop == null ) {
        		prop = new BeanDataNode();
    			prop.setName(PROPERTY_NAME);
    			prop.setAttribute(PROPERTY_ATTRNAME, name);
    			appendChild(prop);
            }
        	
    		// The node is already attached before it is filled, so the nested nodes land on the
    		// live tree.
    		setPropertyObject(collection, prop);
        }
	}
	
    /**
     * Writes a String as the "value" attribute, and a List or Map as a nested "list" or "map"
     * child of prop. Recursion handles nesting: a list element [a, {k:v}] becomes list/value(a)
     * plus list/map/entry. Any other type, and null list elements, are skipped silently.
     */
    private void setPropertyObject(Object propValue, BasicDataNodeInterface prop) {
		if ( propValue instanceof String ) {

			// Set String value to property
	        prop.setAttribute(PROPERTY_ATTRVALUE, (String)propValue);
		}
		else if ( propValue instanceof List ) {
			
        	// Create property node
			BasicDataNodeInterface list = new BeanDataNode();
			list.setName(LIST_NAME);
			prop.appendChild(list);

        	// Add list items
			for ( int i=0; i<((List)propValue).size(); i++ ) {
				Object v = ((List)propValue).get(i);
	            // Nested List or Map elements recurse with the list node as parent, so they become
	            // child "list" or "map" nodes in element order.
	            if ( v instanceof String )
	            	list.appendChild(createValueNode((String)v));
	            else
				if ( v instanceof List )
		        		setPropertyObject(v, list);
		            else
				if ( v instanceof Map )
		    			setPropertyObject(v, list);
			}
		}
		else if ( propValue instanceof Map ) {
			
        	// Create property node(map)
			BasicDataNodeInterface map = new BeanDataNode();
			map.setName(MAP_NAME);
			prop.appendChild(map);
            
        	// Add map entry items
			Iterator keys = ((Map)propValue).keySet().iterator();
			while ( keys.hasNext() ) {
				// Keys are cast to String, so a map with a non-String key throws
				// ClassCastException.
				String key = (String)keys.next();
				Object v = ((Map)propValue).get(key);
				// Entries with a null key or a null value are dropped, so they do not survive a
				// save and reload. Values of other types create an entry holding only a key.
				if ( key != null && v != null ) {

					// Create entry(keyvalue) node
					BasicDataNodeInterface entry = new BeanDataNode();
					entry.setName(MAP_ENTRY);
					map.appendChild(entry);
							
					// Create key node
					BasicDataNodeInterface keyNode = new BeanDataNode();
					keyNode.setName(MAP_KEY);
					// The key is wrapped in a "value" child, key/value, which getCollection
					// requires: a key node needs exactly one child.
					keyNode.appendChild(createValueNode(key));
					entry.appendChild(keyNode);
					
					// Valid value item
		            if ( v instanceof String )
		            	entry.appendChild(createValueNode((String)v));
		            else
					if ( v instanceof List )
						setPropertyObject(v, entry);
			        else
			        if ( v instanceof Map )
			        	setPropertyObject(v, entry);
				}
			}
		}
	}
	
    /**
     * Get the value type property
     * @param name property referenced name
     * @return String format property value
     * @throws DataNodeNotFoundException
     */
    public String getPropertyValue(String name) throws DataNodeNotFoundException {
    	// Returns null for collection properties, because those clear the "value" attribute.
    	BasicDataNodeInterface prop = getPropertyNode(name);
    	return prop.getAttribute(PROPERTY_ATTRVALUE);
    }
    
    /**
     * Get the collection type property
     * @param name property referenced name
     * @return String value, or a Map/List collection if no value attribute is set
     * @throws DataNodeNotFoundException
     */
    public Object getProperty(String name) throws DataNodeNotFoundException {
    	BasicDataNodeInterface prop = getPropertyNode(name);
   		Object value = prop.getAttribute(PROPERTY_ATTRVALUE);
   		// Only the first child is read, since setPropertyObject writes one list or map per
   		// property. A property with neither an attribute nor children returns null.
   		if ( value == null && prop.getChildCount() > 0 ) {
   			value = getCollection(prop.getChild(0)); 
   		}
   		return value;
    }
    
    /**
     * List available property names
     * @return referenced name array
     */
    public String[] listPropertyNames() {
    	// Names are listed in child order; non-"property" children are ignored.
    	List list = new Vector();
    	for ( int i=0; i<getChildCount(); i++ ) {
        	if ( getChild(i).getName().equals(PROPERTY_NAME) )
        		list.add(getChild(i).getAttribute(PROPERTY_ATTRNAME));
    	}
    	return CollectionAPI.ListToStringArray(list);
    }

    /**
     * Re-initial the bean properties
     */
    public void initialProperties() {
		removeAllChildren();
    }

    /**
     * List the bean properties
     * @return
     */
    public ListMap listProperties() {
    	ListMap properties = new VectorHashtable();
    	for ( int i=0; i<getChildCount(); i++ ) {
        	if ( getChild(i).getName().equals(PROPERTY_NAME) )
		        try {
    				// Each name is looked up again by getPropertyNode, which finds the first
    				// match. Duplicate names therefore all report the first node's value.
    				properties.add(getChild(i).getAttribute(PROPERTY_ATTRNAME), getProperty(getChild(i).getAttribute(PROPERTY_ATTRNAME)));
				} catch (DataNodeNotFoundException e) {
					e.printStackTrace();
				}
    	}
    	return properties;
    }
    
    /**
     * Initial properties by a ListedMap data model
     */
    public void initialProperties( ListMap properties ) {
		// Properties are rewritten in ListMap order, so the child order follows the model. A null
		// value in the map writes no node, per setProperty.
		removeAllChildren();
    	for ( int i=0; i<properties.size(); i++ )
    		setProperty((String)properties.getName(i), properties.getValue(i));
    }
    
    /**
     * Get then property node
     * @param name
     * @return
     * @throws DataNodeNotFoundException
     */
    protected BasicDataNodeInterface getPropertyNode(String name) throws DataNodeNotFoundException {
		for ( int i=0; i<getChildCount(); i++ ) {
	    	// The name is compared as name.equals(...), so a null name throws NullPointerException
	    	// instead of reporting not found.
	    	if ( getChild(i).getName().equals(PROPERTY_NAME) &&
	    		 name.equals(getChild(i).getAttribute(PROPERTY_ATTRNAME)) )
	    		return getChild(i);
		}
		throw new DataNodeNotFoundException();
    }
    
    /**
     * Get collection
     * ps. recursive call
     * @param node map or list node
     * @return HashMap or Vector, null if the node is neither
     */
    protected Object getCollection(BasicDataNodeInterface node) {
    	// Rebuilds the nested value: "map" gives HashMap<String,Object> and "list" gives a Vector.
    	// Any other node name gives null, which callers use to fall back to a plain value.
    	Object o = null;
    	// map or entry
	    if ( node.getName().equals(MAP_NAME) ) {
	    	o = new HashMap();
	    	for ( int i=0; i<node.getChildCount(); i++ ) {
	    		if ( node.getChild(i).getName().equals(MAP_ENTRY) ) {
	    			BasicDataNodeInterface entry = node.getChild(i);
	    		    // key and value
	    			String key = null;
	    			Object value = null;
	    			for ( int j=0; j<entry.getChildCount(); j++ ) {
	    				// key
	    				if ( entry.getChild(j).getChildCount() == 1 &&
	    					 entry.getChild(j).getName().equals(MAP_KEY))
	    					key = this.getNodeValue(entry.getChild(j).getChild(0));
	    				else {
	    					// map
	    					value = getCollection(entry.getChild(j));
	    					if ( value == null )
	    						// value
	    						value = getNodeValue(entry.getChild(j));
	    				}
	    			}
	    			// An entry without a key is dropped. A value stays null when its node is
	    			// neither a collection nor "value".
	    			if ( key != null ) ((HashMap)o).put(key, value);
	    		}
	    	}
	    	// Because this is a HashMap, the key order written by setPropertyObject is not kept on
	    	// read.
	    	return o;
	    }
	    else if ( node.getName().equals(LIST_NAME) ) {
	    	o = new Vector();
	    	// item
	    	Object value = null;
	    		for ( int i=0; i<node.getChildCount(); i++ ) {
	    				// map (NOTE: list and map)
	    				value = getCollection(node.getChild(i));
	    				// A list item that is neither a collection nor "value" is added as null,
	    				// so the list size always equals the child count.
	    				if ( value == null )
	    					// value
	    					value = getNodeValue(node.getChild(i));
	    				((List)o).add(value);
	    		}
	    	return o;
	    }
	    return o;
     }

    /**
     * Get collection item value node
     */
    protected String getNodeValue(BasicDataNodeInterface node) {
    	if ( node.getName().equals(VALUE_NAME) )
    		return node.getValue();
    	else
    		return null;
    }
    
    /**
     * Create collection value node
     */
    protected BasicDataNodeInterface createValueNode(String value) {
    	BasicDataNodeInterface node = new BeanDataNode();
		node.setName(VALUE_NAME);
		// Set value
		node.setValue(value);
    	return node;
    }

    /**
     * Create collection value node
     */
    protected BasicDataNodeInterface createListValueNode(List value) {
    	// Produces list/value, one value node, not one per item. Each String element overwrites
    	// it, so only the last non-null String is kept.
    	BasicDataNodeInterface node = new BeanDataNode();
		node.setName(LIST_NAME);
        
    	BasicDataNodeInterface list = new BeanDataNode();
		list.setName(VALUE_NAME);
		node.appendChild(list);
		
		for ( int i=0; i<value.size(); i++ ) {
			// Set value
			if ( value.get(i) != null && value.get(i) instanceof String )
				list.setValue((String)value.get(i));
		}
		
    	return node;
    }
}
