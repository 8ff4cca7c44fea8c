package tw.com.dratavia.gaia.editor.entity.data;

import tw.com.dratavia.gaia.editor.common.data.ListMap;

/**
 *  a standard generic <code>InfoNode</code> interface, defining the basic structure of a data node.<br>
 *  一個標準的資料節點的介面，定義資料節點的基本結構。<br>
 *  
 **/
public interface BasicDataNodeInterface {

    
    /**
     * definition of root node name<br>
     * <br>
     * 根節點名稱定義<br>
     * <br>
     * 定義舊CSV模型的根節點名稱<br>
     */
    public static final String ROOT_NAME = "RootNode";
    
    
    
	/**
     * definition of root node attribute - field names for CSV model<br>
     * <br>
     * 定義舊CSV模型的根節點屬性值 - 欄位名稱<br>
     */
    public static final String ROOT_ATTR_CSVFIELDNAMES = "fieldnames";
    
    /**
     * definition of record node name for CSV model root node<br>
     * 定義CSV模型的根節點底下的紀錄節點名稱<br>
     */
    public static final String RECORD_NAME = "RecordNode";
    
    /**
     * definition of record node attribute - name<br>
     * 定義紀錄節點的屬性 - 名稱<br>
     */
    public static final String RECORD_ATTR_NAME = "name";
	
    /**
     * definition of record node attribute - value<br>
     * 定義紀錄節點的屬性 - 值<br>
     */
    public static final String RECORD_ATTR_VALUE = "value";
	
	
    /**
     * set the name of this node Interface<br>
     * 設定此節點Interface的名稱<br>
     * 
     * @param name the name of this node Interface<br>
     *                  此節點Interface的名稱<br>
     * 
     */
    public void setName(String name);

    /**
     * get the name of this node Interface<br>
     * 取得此節點Interface的名稱<br>
     * 
     * @return the name of this node Interface<br>
     *          此節點Interface的名稱<br>
     * 
     */
    public String getName();
    
    /**
     * set the value of this node Interface<br> 
     * 設定此節點Interface的值<br> 
     * 
     * @param value the value of this node Interface<br>
     *                 此節點Interface的值<br> 
     * 
     **/
    public void setValue(String value);
    
    /**
     * get the value of this node Interface<br>
     * 取得此節點Interface的值<br>
     * 
     * @return the value of this node Interface<br>
     *          此節點Interface的值<br>
     * 
     */
    public String getValue();
    
    /**
     * get the comment of this node<br>
     * 取得此節點的註解<br>
     * 
     * @return the comment of this node<br>
     *          此節點的註解<br>
     * 
     */
    public String getComment();
    
    /**
     * set the comment of this node <br>
     * 設定此節點的註解<br> 
     * 
     * @param comment
     *              the comment of this node<br>
     *              此節點的註解<br> 
     * 
     **/
    public void setComment(String comment);
    
    /**
     * set the value of a specific attribute<br>
     * 設定指定屬性的值<br>
     * 
     * @param name the name of the attribute<br>
     *                 屬性的名稱
     * @param value the value of the attribute<br>
     *                 屬性的值
     * 
     */
    public void setAttribute(String name, String value);

    /**
     * get the attribute value<br> 
     * 取得屬性值<br> 
     * 
     * @param name the name of this attribute<br>
     *                 屬性的名稱<br>
     * @return the value of this attribute<br>
     *          屬性的值<br>
     * 
     **/
    public String getAttribute(String name);
    
    /**
     * remove all attributes<br>
     * 移除所有屬性
     */
    public void removeAllAttributes();

    /**
     * list the names of all attributes<br>
     * 列出所有屬性的名稱<br>
     * 
     * @return a data array which lists all name of attributes<br>
     *          列出所有屬性名稱的資料陣列<br>
     * 
     */
    public String[] listAttributeNames();

    /**
     * append a child data node Interface to this node Interface<br>
     * 新增一個子節點Interface到此節點Interface<br>
     * 
     * @param child a child data node Interface is appended to this node Interface.
     *              子節點Interface等待新增到此節點Interface<br>
     * 
     */
    public void appendChild(BasicDataNodeInterface child);

    /**
     * remove a child data node of this node<br>
     * 移除此節點的一個子節點<br>
     * 
     * @param child
     *             the child data node which will be removed<br>
     *             等待移除的子節點<br>
     * 
     */
    public void removeChild(BasicDataNodeInterface child);

    /**
     * remove a child data node Interface of this node Interface at specific index<br>
     * 在指定順序移除此節點Interface的一個子節點<br>
     * 
     * @param index the index of the child data node Interface which will be removed<br>
     *                  等待移除的子節點Interface順序<br>
     * 
     */
    public void removeChild(int index);

    /**
     * get the child data node Interface of this node Interface at specific index<br>
     * 取得指定順序的此節點Interface的子節點<br>
     * 
     * @param index the index of the child data node Interface<br>
     *                  子節點Interface順序<br>
     * @return the child data node Interface of this node Interface specified at the index<br>
     *            指定順序的此節點Interface的子節點<br>
     * 
     */
    public BasicDataNodeInterface getChild(int index);

    /**
     * get the number of the child nodes<br>
     * 取得子節點的數量<br>
     * 
     * @return the number of the child nodes<br>
     *          子節點的數量<br>
     * 
     */
    public int getChildCount();

    /**
     * insert a data node at specific index of the child nodes<br>
     * 在指定順序插入子節點<br>
     * 
     * @param child the child data node Interface which will be inserted<br>
     *                 等待插入的子節點Interface<br>
     * @param index the index to be inserted<br>
     *                 指定插入的順序<br>
     * 
     */
    public void insertChild(BasicDataNodeInterface child, int index);

    /**
     * remove all child data nodes from this node Interface<br>
     * 移除所有的子節點<br>
     */
    public void removeAllChildren();

    /**
     * list all the children data nodes Interface<br>
     * 列出所有子節點Interface<br>
     * 
     * @return a data array which lists all children data nodes Interface<br>
     *          列出所有子節點Interface的陣列<br>
     * 
     */
    public BasicDataNodeInterface[] listChildren();

    /**
     * is it modified after saving?
     * <br>
     * 是否有修改<br>
     */
    public boolean isModified();

    /**
     * set modified
     * <br>
     * 設定content修改過<br>
     */
    public void setModified(boolean bool);
    
    /**
     * clone this node<br>
     * 複製自己<br>
     */
    public Object cloneNode( boolean includeChild, String modelClass);
    
    /**
     * get the child index in this node<br>
     * 取得此節點裡的child順序<br>
     */
    public int getChildIndex(BasicDataNodeInterface child);
    
    /**
     * list the attributes<br>
     * 列出attributes<br>
     */
    public ListMap listAttributes();

}
