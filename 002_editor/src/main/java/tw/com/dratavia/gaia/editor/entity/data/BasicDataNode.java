package tw.com.dratavia.gaia.editor.entity.data;

import java.io.Serializable;

import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.common.data.VectorHashtable;
import tw.com.dratavia.gaia.editor.common.data.VectorVector;

/**
 *  a standard data node class<br>
 *  一個標準的資料節點類別<br>
 *  
 **/
public class BasicDataNode implements BasicDataNodeInterface , Serializable{
   
    private static final long serialVersionUID = -5940399993452992710L;

    /**
     * the name of this node<br>
     * 節點的名稱<br>
     */
    protected String name;
    
    /**
     * the value of this node<br>
     * 節點的值<br>
     */
    protected String value;
    
    
    /**
     * the comment of this node<br>
     * 節點的註解<br>
     */
    protected String comment;
    
    /**
     * the attribute nodes of this node<br>
     * 節點的屬性<br>
     */
    private ListMap attribute = new VectorHashtable();
    
    /**
     * the children nodes of this node<br>
     * 節點的子節點清單<br>
     */
    private VectorVector childTable = new VectorVector(); 
    
    /**
     * is it modified after saving?
     * <br>
     * 是否有修改<br>
     */
    private boolean modified;
   
    
    /**
     * set the name of this node<br>
     * 設定此節點的名稱<br>
     * 
     * @param name
     *              the name of this node<br>
     *              此節點的名稱<br>
     * 
     */
    public void setName(String name) {
    	this.name = name;
    	setModified(true);
    }

    /**
     * get the name of this node<br>
     * 取得此節點的名稱<br>
     * 
     * @return the name of this node<br>
     *          此節點的名稱<br>
     * 
     */
    public String getName() {
        return this.name;
    }
    
    /**
     * set the value of this node <br>
     * 設定此節點的值<br> 
     * 
     * @param value
     *              the value of this node<br>
     *              此節點的值<br> 
     * 
     **/
    public void setValue(String value) {
    	this.value = value;
    	setModified(true);
    }
    
    /**
     * get the value of this node<br>
     * 取得此節點的值<br>
     * 
     * @return the value of this node<br>
     *          此節點的值<br>
     * 
     */
    public String getValue() {
        return this.value;
    }
    
    /**
     * get the comment of this node<br>
     * 取得此節點的註解<br>
     * 
     * @return the comment of this node<br>
     *          此節點的註解<br>
     * 
     */
    public String getComment() {
        return this.comment;
    }
    
    /**
     * set the comment of this node <br>
     * 設定此節點的註解<br> 
     * 
     * @param comment
     *              the comment of this node<br>
     *              此節點的註解<br> 
     * 
     **/
    public void setComment(String comment) {
    	this.comment = comment;
    	setModified(true);
    }

    /**
     * set the value of a specific attribute<br>
     * 設定指定屬性的值<br>
     * 
     * @param name
     *              the name of the attribute<br>
     *              屬性的名稱
     * @param value
     *              the value of the attribute<br>
     *              屬性的值
     * 
     */
    public void setAttribute(String name, String value) {
    	// A null value means remove. The node is marked modified only if the attribute existed.
    	if (value == null) {
			if (attribute.contains(name)) {
				attribute.remove(name);
				setModified(true);
			}
		}else{
	        BasicAttributeNode attr = null;
	        // case: if the specific attribute isn't exist in this node
	        if (!this.attribute.contains(name)) {
	            // create new attribute to this node.
	            attr = new BasicAttributeNode(name, value);
	            // New attributes are added at the end, which fixes their order in listing and
	            // toString.
	            this.attribute.add(name , attr);
	        } else {
	            // case: update the value of the exist attribute in this node.
	            attr = (BasicAttributeNode)this.attribute.getValue(name);
	            // Updating an existing attribute keeps its position.
	            attr.setValue(value);
	        } 
	        // The node is marked modified even when the new value equals the old one.
	        setModified(true);
		}
    }
    
    /**
     * get the attribute value<br> 
     * 取得屬性值<br> 
     * 
     * @param name
     *             the name of this attribute<br>
     *             屬性的名稱<br>
     * @return
     *             the value of this attribute<br>
     *             屬性的值<br>
     * 
     **/
    public String getAttribute(String name){
    	if (attribute.contains(name)) {
			return ((BasicAttributeNode)attribute.getValue(name)).getValue();
		}
    	// Returns null for an absent attribute, the same result as before any set.
    	return null;
    }

    /**
     * remove all attributes<br>
     * 移除所有屬性
     */
    public void removeAllAttributes() {
        attribute.clear();
        setModified(true);
    }
    
    /**
     * list the names of all attributes<br>
     * 列出所有屬性的名稱<br>
     * 
     * @return
     *             a data array which lists all name of attributes<br>
     *             列出所有屬性名稱的資料陣列<br>
     * 
     */
    public String[] listAttributeNames() {
    	// Names come back in stored order.
    	String[] array = new String[attribute.size()];
    	for (int i = 0; i < array.length; i++) {
			array[i] = ((BasicAttributeNode)attribute.getValue(i)).getName();
		}
        return array;
    }
    
    /**
     * append a child data node to this node<br>
     * 新增一個子節點到此節點<br>
     * 
     * @param child
     *            a child data node is appended to this node.
     *            <br>
     *            子節點等待新增到此節點<br>
     * 
     */
    public void appendChild(BasicDataNodeInterface child) {
    	// The child is keyed by its current name; child must be non-null.
    	childTable.add(child.getName(),child);
    	setModified(true);
    }
    
    /**
     * remove a child data node of this node at specific index<br>
     * 在指定順序移除此節點的一個子節點<br>
     * 
     * @param index
     *             the index of the child data node which will be removed<br>
     *             等待移除的子節點順序<br>
     * 
     */
    public void removeChild(int index) {
    	childTable.remove(index);
    	setModified(true);
    }
    
    /**
     * get the child data node of this node at specific index<br>
     * 取得指定順序的此節點的子節點<br>
     * 
     * @param index
     *             the index of the child data node<br>
     *             子節點順序<br>
     * @return
     *             the child data node of this node specified at the index<br>
     *             指定順序的此節點的子節點<br>
     * 
     */
    public BasicDataNodeInterface getChild(int index) {
        return (BasicDataNodeInterface) childTable.getValue(index);
    }
    
    /**
     * list all the children data nodes<br>
     * 列出所有子節點<br>
     * 
     * @return
     *            a data array which lists all children data nodes <br>
     *            列出所有子節點的資料陣列<br>
     * 
     */
    public BasicDataNodeInterface[] listChildren() {
        BasicDataNodeInterface[] allChildren = new BasicDataNodeInterface[childTable.size()];
        for (int i = 0; i < childTable.size(); i++) {
        	allChildren[i] = (BasicDataNodeInterface) childTable.getValue(i);
        }
        return allChildren;
    }
    
    /**
     * remove all child data nodes from this node<br>
     * 移除所有的子節點<br>
     */
    public void removeAllChildren() {
        // Removes from the front until empty.
        while (childTable.size() > 0){
            childTable.remove(0);
        }
        setModified(true);
    }
    
    /**
     * get the number of the child nodes<br>
     * 取得子節點的數量<br>
     * 
     * @return
     *             the number of the child nodes<br>
     *             子節點的數量<br>
     * 
     */
    public int getChildCount() {
        return childTable.size();
    }
    
    /**
     * insert a data node at specific index of the child nodes<br>
     * 在指定順序插入子節點<br>
     * 
     * @param child
     *             the child data node which will be inserted<br>
     *             等待插入的子節點<br>
     * @param index
     *             the index to be inserted<br>
     *             指定插入的順序<br>
     * 
     */
    public void insertChild(BasicDataNodeInterface child, int index) {
        // Same keying as appendChild, placed at the given position.
        childTable.add(child.getName(), child, index);
        setModified(true);
    }
    
    /**
	 * is it modified after load? <br>
	 * 載入後是否有被修改<br>
	 * 
	 * @return whether this node is modified<br>
	 *         是否有被修改
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * set content is modified after load? <br>
	 * 設定content載入後是否有被修改<br>
	 */
	public void setModified(boolean bool) {
		this.modified = bool;
	}
	
    public String toString() {
        // getName must be non-null here. Each attribute is written as  name="value".
        StringBuffer sb = new StringBuffer(getName());
        for (int i=0; i<attribute.size(); i++){
        	sb.append(" " + attribute.getName(i) + "=\"" +attribute.getValue(i) +"\"");
        }
    	return sb.toString();
    }

    
    
    /**
     * remove a child data node of this node<br>
     * 移除此節點的一個子節點<br>
     * 
     * @param child
     *             the child data node which will be removed<br>
     *             等待移除的子節點<br>
     * 
     */
    public void removeChild(BasicDataNodeInterface child) {
        // From the end, so a removal shifts no child that is still to be checked.
        for(int i=getChildCount()-1;i>=0;i--){
            if(getChild(i).equals(child)){
                removeChild(i);
            }
        }
        // Marks the node modified even when no child matched.
        setModified(true);
    }

    /**
     * modelClass must name a class with an accessible no-argument constructor that implements
     * BasicDataNodeInterface. Every cloned child uses the same class.
     */
    public Object cloneNode(boolean includeChild, String modelClass) {
        try {
            Class c = Class.forName(modelClass);
            BasicDataNodeInterface cloneNode = (BasicDataNodeInterface) c.newInstance();
            // The setters mark the clone modified; the source node's modified flag is not copied.
            cloneNode.setName(this.getName());
            cloneNode.setValue(this.getValue());
            cloneNode.setComment(this.getComment());
            String[] attrName = this.listAttributeNames();
            for(int i=0; i<attrName.length; i++) {
                cloneNode.setAttribute(attrName[i], this.getAttribute(attrName[i]));
            }
            if(includeChild) {
                for(int i=0; i<this.getChildCount(); i++) {
                    BasicDataNodeInterface child = this.getChild(i);
                    BasicDataNodeInterface cloneChild = (BasicDataNodeInterface) child.cloneNode(includeChild, modelClass);
                    cloneNode.appendChild(cloneChild) ;
                }
            }
            // Any reflection failure prints a stack trace and returns null instead of throwing.
            return cloneNode;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * the finalizing task before system destroy this object<br>
     * system內建方法<br>
     * 當object被destroy前進行state的finalize<br>
     * 
     **/
    protected void finalize() throws Throwable{
        attribute.clear();
        childTable.clear();
        super.finalize();
    }

    public int getChildIndex(BasicDataNodeInterface child) {
        return childTable.indexOf(child);
    }
    
    /**
     * Builds a new table from the current attributes, so later edits to either one do not affect
     * the other.
     */
    public VectorHashtable listAttributes(){
        VectorHashtable vh = new VectorHashtable();
        
        for(int i = 0 ; i < attribute.size() ; i++){
            vh.add((String)attribute.getName(i), this.getAttribute((String)attribute.getName(i)));
        }
        return vh;
    }
}
