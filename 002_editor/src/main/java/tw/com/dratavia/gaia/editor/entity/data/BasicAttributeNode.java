package tw.com.dratavia.gaia.editor.entity.data;

import java.io.Serializable;

/**
 * a class defines the basic atrribute node structure<br>
 * 一個定義基本屬性資料結構的類別<br>
 * 
 **/
class BasicAttributeNode implements Serializable {

	/**
	 * Fixed serial version keeps serialized attribute nodes compatible.
	 */
	private static final long serialVersionUID = -8498153797832539279L;

	/**
     * name of the attribute<br>
     * 屬性名稱<br>
     */
    protected String name;

    /**
     * value of the attribute<br>
     * 屬性值<br>
     */
    protected String value;

    /**
     * constructor<br>
     * <br>
     * 構造函數<br>
     * 
     * @param name
     *            attribute name<br>
     *            屬性名稱
     * @param value
     *            attribute value<br>
     *            屬性值
     * 
     **/
    BasicAttributeNode(String name, String value) {

        // No checks here; name and value may be null.
        super();
        this.name = name;
        this.value = value;

    }

    /**
     * get the name of the attribute <br>
     * 取得屬性名稱<br>
     * 
     * @return
     *             attribute name<br>
     *             屬性名稱
     * 
     **/
    String getName() {

        return this.name;
    }

    /**
     * set the name of the attribute <br>
     * 设置属性名称<br>
     * 
     * @param name
     *            attribute name<br>
     *            屬性名稱
     * 
     **/
    void setName(String name) {

        this.name = name;
    }

    /**
     * get the value of the attribute <br>
     * 取得属性的值<br>
     * 
     * @return
     *             attribute value<br>
     *             屬性值
     * 
     **/
    String getValue() {

        return this.value;
    }

    /**
     * set the value of the attribute <br>
     * 设置属性的值<br>
     * 
     * @param value
     *            attribute value<br>
     *            屬性值
     * 
     **/
    void setValue(String value) {

        // Changes the value in place, so the node keeps its position in the owning attribute list.
        this.value = value;

    }

    /**
     * get the string value of the attribute <br>
     * 取得属性的String值<br>
     * 
     * @return
     *             attribute String value<br>
     *             屬性String值
     * 
     **/
    public String toString() {

        // Returns the raw value, which may be null.
        return this.getValue();
    }
}
