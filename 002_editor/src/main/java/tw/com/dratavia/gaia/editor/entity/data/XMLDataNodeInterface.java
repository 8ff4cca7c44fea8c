package tw.com.dratavia.gaia.editor.entity.data;

/**
 * The data nodes use in model data object which support xpath query to execute
 * searches
 */
public interface XMLDataNodeInterface extends BasicDataNodeInterface {
	/**
	 * Check that the path is exist in this dataNode.
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @return whether the path is exist in this dataNode
	 */
	boolean isDataNodeExist(String path);

	/**
	 * Getter the first node matched the xpath.
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @return The first matched data node.
	 * @throws DataNodeNotFoundException
	 */
	XMLDataNodeInterface getFirstDataNode(String path) throws DataNodeNotFoundException;

	/**
	 * List all the nodes matched the xpath.
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @return The matched data nodes.
	 * @throws DataNodeNotFoundException
	 */
	XMLDataNodeInterface[] listDataNodes(String path) throws DataNodeNotFoundException;

	/**
	 * Getter the first node matched the xpath and attribute.
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @param attrName
	 *            The attribute name which want to compare
	 * @param attrValue
	 *            The attribute value which want to compare
	 * @return The first matched data node.
	 * @throws DataNodeNotFoundException
	 */
	XMLDataNodeInterface getFirstDataNode(String path, String attrName, String attrValue)
			throws DataNodeNotFoundException;

	/**
	 * List all the nodes matched the xpath and attribute.
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @param attrName
	 *            The attribute name which want to compare
	 * @param attrValue
	 *            The attribute value which want to compare
	 * @return The matched data nodes.
	 * @throws DataNodeNotFoundException
	 */
	XMLDataNodeInterface[] listDataNodes(String path, String attrName, String attrValue)
			throws DataNodeNotFoundException;

	/**
	 * The function of parsing the path.<br>
	 * Formate:<br>
	 * /nodename/nodename[index]/nodename/...
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @return The target node of the xpath
	 * @exception DataNodeNotFoundException
	 */
	XMLDataNodeInterface getXPathNode(String path) throws DataNodeNotFoundException;
}
