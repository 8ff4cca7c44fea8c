package tw.com.dratavia.gaia.editor.entity.data;

import tw.com.dratavia.gaia.editor.common.StringAPI;
import tw.com.dratavia.gaia.editor.common.data.StringTokenizerNew;

/**
 * Text data operation node model, usually corresponds to a text file model,
 * such as log file, resource file...etc. Each line is kept as a child node.
 * 
 * @see DefaultModelDataNode
 */
public class TextDataNode extends BasicDataNode implements TextDataNodeInterface {
	private static final long serialVersionUID = 6554665288834451464L;
	
	/**
	 * List all lines of text
	 * @return String array if lines of text
	 */
	public String[] listText() {
		String[] array = new String[getChildCount()];
		for ( int i=0; i<getChildCount(); i++ )
			array[i] = getText(i);
		return array;
	}
	
    /**
     * List all lines of text
     * @return String format text
     */
    public String listTextToString() {
        StringBuffer sb = new StringBuffer();
        for ( int i=0; i<getChildCount(); i++ ) {
        	// Lines are joined with CR; no separator follows the last line, so a single line gives
        	// no CRLF.
        	if ( i>0 ) sb.append(CR);
            sb.append(getText(i));
        }
        return sb.toString();
    }
    
    /**
     * Get the text line count
     * @return rows
     */
	public int getLineCount() {
		return getChildCount();
	}
	
	/**
	 * Get text data in one line
	 * @param index
	 * @return string line
	 */
	public String getText(int index) {
		return getChild(index).getAttribute("value");
	}

    /**
     * Remove all blank lines
     */
	public void removeAllSpaceLines() {
        // Walks backwards so removals do not shift indexes still to be visited. A line without a
        // value throws here.
        for ( int i=getChildCount()-1; i>=0; i-- )
            if ( StringAPI.isEmptyString(getText(i).trim()) ) removeChild(i);
    }

    /**
     * Initial all lines of text
     * @param allData String format text
     */
    public void initialText(String allData) {
        removeAllChildren();
        // The second argument is taken as the delimiter set of StringTokenizerNew; whether empty
        // lines are kept depends on that class.
        StringTokenizerNew st = new StringTokenizerNew(allData, "\r\n");
        while ( st.hasMoreTokens() ) appendText(st.nextToken());
    }
    
    /**
     * Reset text lines to new text lines
     * @param data
     */
	public void initialText(String[] data) {
		removeAllChildren();
		for ( int i=0; i<data.length; i++ ) {
	        appendText(data[i]);
		}
	}

	/**
	 * Append a line of text
	 * @param text
	 */
	public void appendText(String text) {
		BasicDataNode child = new BasicDataNode();
		child.setName("RecordNode");
		child.setAttribute("value", text);
		appendChild(child);
	}
}
