package tw.com.dratavia.gaia.editor.entity.data;

/**
 * Data node not found exception
 * 
 */
public class DataNodeNotFoundException extends Exception {
	/**
	 * Thrown by the lookups in this package when no node matches a name.
	 */
	private static final long serialVersionUID = 1693978151532378686L;
	
}
