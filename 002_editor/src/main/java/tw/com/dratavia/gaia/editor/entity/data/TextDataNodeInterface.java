package tw.com.dratavia.gaia.editor.entity.data;

/**
 * Text data operation node model protocol
 */
public interface TextDataNodeInterface {
    /**
     * Line separator used when joining text lines.
     */
    static final String CR = "\r\n";

    /**
     * Get the text line count
     * @return rows
     */
	int getLineCount();
	
	/**
	 * Get text data in one line
	 * @param index
	 * @return string line
	 */
	String getText(int index);
	
	/**
	 * List all lines of text
	 * @return String array if lines of text
	 */
	String[] listText();

	/**
     * List all lines of text
     * @return String format text
     */
    String listTextToString(); 

    /**
     * Remove all blank lines
     */
    void removeAllSpaceLines();

    /**
     * Reset text lines to new text lines
     * @param data
     */
    void initialText(String[] data);

    /**
     * Initial all lines of text
     * @param allData String format text
     */
    void initialText(String allData);
    
	/**
	 * Append a line of text
	 * @param text
	 */
	void appendText(String text);
}
