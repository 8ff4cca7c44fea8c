package tw.com.dratavia.gaia.editor.entity.data;

/**
 * 2D CSV model
 */
public interface CSVDataNodeInterface {

    /**
     * Get the total row count
     * @return total row count
     */
    int getRecordCount();

    /**
     * Get specified row data
     * @param index
     * @return
     */
    String[] getRecord(int index);

    /**
     * List the field names
     * @return String array of field names
     */
    String[] listFieldNames();
    
    /**
     * Get field count
     * @return total field count
     */
    int getFieldCount();

    /**
     * Get records
     * @return total docuement records
     */
    String[][] listRecords();

    /**
     * Append a record
     * @param data String array data
     */
    void appendRecord(String[] data);

    /**
     * Insert a record to specified index position
     * @param data String array data
     */
    void insertRecord(String[] data, int index);

    /**
     * Remove a record by specified index
     * @param index
     */
    void removeRecord(int index);

    /**
     * Get specify field data
     * @param index field index number
     * @return String[] field data
     */
    String[] getFieldData(int index);
    
    /**
     * Get specify field data
     * @param name field name
     * @return String[] field data
     */
    String[] getFieldData(String name);
    
    /**
     * Initial the records by a String 2D array
     * @param data
     */
    void initialRecords(String[][] data);

    /**
     * Set the CSV field names
     * @param fieldNames
     */
    void setFieldNames(String[] fieldNames);

    /**
     * Set the record values
     * @param index
     */
    void setRecord(int index, String[] data);
}
