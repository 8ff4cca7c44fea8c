package tw.com.dratavia.gaia.editor.entity.data;

import tw.com.dratavia.gaia.editor.common.StringAPI;

/**
 * Single CSV model
 * 
 * @see XMLDataNode
 * <table border="1" cellpadding="1" cellspacing="1" style="width: 500px">
 * <tbody>
 * <tr>
 * <td style="text-align: center">Root Name</td>
 * <td colspan="4" style="text-align: center">[RootName]</td>
 * </tr>
 * <tr>
 * <td style="vertical-align: top; text-align: center">Attribute Name</td>
 * <td style="vertical-align: top">fieldnames</td>
 * <td colspan="3">comma split field names</td>
 * </tr>
 * <tr>
 * <td>Node Name</td>
 * <td colspan="4" style="text-align: center">RecordNode</td>
 * </tr>
 * <tr>
 * <td>Attribute Name</td>
 * <td colspan="4">Field mapping</td>
 * </tr>
 * </tbody>
 * </table>
 * <p>
 * The format is like below:
 * </p>
 * <pre>
 * &lt;IndicatorClass fieldnames="projectId,date,free"&gt;
 * 	&lt;RecordNode projectId="1" date="20070928" free="78"&gt;
 * &lt;/IndicatorClass&gt;
 * </pre>
 */
public class CSVDataNode extends BasicDataNode implements CSVDataNodeInterface {
 	private static final long serialVersionUID = -4703053658680428724L;
	
    /**
     * Cached from the "fieldnames" attribute on first use and never refreshed afterwards, except
     * by setFieldNames.
     */
    protected String[] fieldNames = null;
	
    /**
     * Append records
     * @param data String array data
     */
    public void appendRecord(String[] data) {
    	createFieldNames();
    	CSVDataNodeInterface child = 
    		new CSVDataNode();
		((BasicDataNodeInterface)child).setName("RecordNode");
		// Fields are filled by position. More data items than field names throws
		// ArrayIndexOutOfBoundsException; fewer leaves the rest absent. A null item becomes "".
		for ( int i=0; i<data.length; i++ ) {
			((BasicDataNodeInterface)child).setAttribute(fieldNames[i], data[i]==null?"":data[i]);
		}
		appendChild((BasicDataNodeInterface)child);
    }

	/**
	 * Get records
	 * @return total docuement records
	 */
	public String[][] listRecords() {
	   	// Each row is replaced by getRecord below, so the inner allocation size has no effect on
	   	// the result.
	   	String[][] data = new String[getChildCount()][getRecordCount()];
		for ( int i=0; i<getChildCount(); i++ )
			data[i] = getRecord(i);
		return data;
	}
	
	/**
	 * Get field count
	 * @return total field count
	 */
	public int getFieldCount() {
        createFieldNames();
		return fieldNames.length;
	}
	
	/**
	 * Get specify field data
	 * @param index field index number
	 * @return String[] field data
	 */
	public String[] getFieldData(int index) {
        createFieldNames();
	   	String[] data = new String[getRecordCount()];
		for ( int i=0; i<getRecordCount(); i++ )
			data[i] = getChild(i).getAttribute(fieldNames[index]);
		return data;
	}
	
    /**
     * Get specify field data
     * @param name field name
     * @return String[] field data
     */
    public String[] getFieldData(String name) {
        // Takes the name directly, without the cached field list, so any attribute name works.
        String[] data = new String[getChildCount()];
        for ( int i=0; i<getChildCount(); i++ )
            data[i] = getChild(i).getAttribute(name);
        return data;
    }

	/**
	 * List field names
	 * @return field names array
	 */
	public String[] listFieldNames() {
    	createFieldNames();
		return fieldNames;
	}
	
	/**
	 * Get specified row record
	 * @param index row index number
	 * @return string ariary data
	 */
	public String[] getRecord(int index) {
        createFieldNames();
		String[] data = new String[fieldNames.length];
		for ( int i=0; i<fieldNames.length; i++ )
			data[i] = getChild(index).getAttribute(fieldNames[i]);
		return data;
	}
	
	/**
	 * Get the total row count
	 * @return total row count
	 */
	public int getRecordCount() {
		return getChildCount();
	}
	
    /**
     * Insert a record to specified index position
     * @param data String array data
     */
	public void insertRecord(String[] data, int index) {
        createFieldNames();
        CSVDataNodeInterface child = 
        	new CSVDataNode();
		((BasicDataNodeInterface)child).setName("RecordNode");
        // Unlike appendRecord, null items stay null instead of becoming "".
        for ( int i=0; i<data.length; i++ )
			((BasicDataNodeInterface)child).setAttribute(fieldNames[i], data[i]);
        // Insert at position of index
        insertChild((BasicDataNodeInterface)child, index);
	}

	/**
	 * Remove a record by specified index
	 * @param index
	 */
	public void removeRecord(int index) {
		removeChild(index);
	}

	/**
	 * Create the field names list
	 */
	protected void createFieldNames() {
		// Parses the attribute only once; later changes to "fieldnames" made through setAttribute
		// are not seen.
		if ( fieldNames == null )
	        fieldNames = StringAPI.getCSVLineTokens(getAttribute("fieldnames"));
	}
	
	/**
	 * Get the record index by a field value
	 * @param fieldName field name in the record
	 * @param fieldValue field value in the record
	 * @return the index number of the specified record, -1 if not found
	 */
	protected int indexOf(String fieldName, String fieldValue) {
		for ( int i=0; i<getRecordCount(); i++ ) {
			CSVDataNodeInterface node = (CSVDataNodeInterface)getChild(i);
			// A record without the field throws NullPointerException here instead of being
			// skipped.
			if ( ((BasicDataNodeInterface)node).getAttribute(fieldName).equals(fieldValue) ) return i;
		}
		return -1;
	}

    /**
     * Initial the records by a String 2D array
     * @param data
     */
    public void initialRecords(String[][] data) {
        removeAllChildren();
		for ( int i=0; i<data.length; i++ ) {
	        appendRecord(data[i]);
		}
    }

    /**
     * Set the CSV field names
     * @param fieldNames
     */
    public void setFieldNames(String[] fieldNames) {
        // Field names are fixed once records exist: this call is silently ignored while any record
        // is present.
        if ( getRecordCount() == 0 ) {
            this.fieldNames = fieldNames;
            setAttribute("fieldnames", StringAPI.arrayToString(fieldNames, ","));
        }
    }

    /**
     * Set the record values
     * @param index
     */
    public void setRecord(int index, String[] data) {
        // Data of the wrong length is ignored. An out-of-range index, including -1, appends
        // instead of replacing.
        if ( data != null && data.length == getFieldCount() ) {
            if ( index >= 0 && index < getRecordCount() )  {
                // Set field data
                for ( int i=0; i<data.length; i++ )
                    getChild(index).setAttribute(fieldNames[i], data[i]);
            }
            else appendRecord(data);
        }
   }
}
