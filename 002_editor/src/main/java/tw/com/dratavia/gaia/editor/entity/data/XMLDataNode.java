package tw.com.dratavia.gaia.editor.entity.data;

import java.util.StringTokenizer;
import java.util.Vector;

import tw.com.dratavia.gaia.editor.common.StringAPI;

/**
 * The data nodes use in model data object.<br>
 * These nodes support xpath query to execute searches.
 */
public class XMLDataNode extends BasicDataNode implements XMLDataNodeInterface {

	private static final long serialVersionUID = -6256567879397897273L;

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
	public XMLDataNodeInterface[] listDataNodes(String path, String attrName, String attrValue)
			throws DataNodeNotFoundException {
		return getMatchDataNode(path, attrName, attrValue);
	}

	/**
	 * List all the nodes matched the xpath.
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @return The matched data nodes.
	 * @throws DataNodeNotFoundException
	 */
	public XMLDataNodeInterface[] listDataNodes(String path) throws DataNodeNotFoundException {
		return getMatchDataNode(path, null, null);
	}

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
	public XMLDataNodeInterface getFirstDataNode(String path, String attrName, String attrValue)
			throws DataNodeNotFoundException {
		// Throws DataNodeNotFoundException rather than returning null when nothing matches, so
		// index 0 always exists here.
		return getMatchDataNode(path, attrName, attrValue)[0];
	}

	/**
	 * Getter the first node matched the xpath.
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @return The first matched data node.
	 * @throws DataNodeNotFoundException
	 */
	public XMLDataNodeInterface getFirstDataNode(String path) throws DataNodeNotFoundException {
		return getMatchDataNode(path, null, null)[0];
	}

	/**
	 * Check that the path is exist in this dataNode.
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @return whether the path is exist in this dataNode
	 */
	public boolean isDataNodeExist(String path) {
		boolean ret = false;
		try {
			// getMatchDataNode never returns an empty array; the length check only guards that
			// rule.
			XMLDataNodeInterface[] child = this.getMatchDataNode(path, null, null);
			ret = (child.length > 0);
		} catch (DataNodeNotFoundException e) {

		}
		return ret;
	}

	/**
	 * Convert the path to the vector
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @return The vector of the path
	 */
	private Vector getPathVector(String path) {
		Vector v = new Vector();

		// Null or empty path yields an empty vector, which findParentDataNode finds nothing for.
		if (!StringAPI.isEmptyString(path)) {
			// Only one leading slash is dropped; StringTokenizer also skips empty tokens, so
			// "/a//b/" gives [a, b].
			if (path.startsWith("/")) {
				path = path.substring(1);
			}
			StringTokenizer st = new StringTokenizer(path, "/");
			while (st.hasMoreTokens()) {
				v.add(st.nextToken());
			}
		}
		return v;
	}

	/**
	 * Find the first match recursively
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @return the dataNodeInterface of this path
	 */
	private XMLDataNodeInterface findParentDataNode(Vector path) {
		// The first segment must be this node's own name, so paths are absolute from this node; a
		// path of one segment or none names no child and finds nothing.
		if (path.size() > 1 && this.getName().equals(path.get(0))) {
			// Stops one level early: the last segment names the children that getMatchDataNode
			// collects. For "/root/list/item" it returns the "list" node.
			if (path.size() == 2) {
				return this;
			}
			// Mutates the caller's vector; after return it holds exactly the parent segment and
			// the child segment.
			path.remove(0);
			for (int i = 0; i < getChildCount(); i++) {
				// Only the first child with the segment's name is followed, so same-named siblings
				// further on are never searched.
				if (getChild(i).getName().equals(path.get(0))) {
					return ((XMLDataNode) getChild(i)).findParentDataNode(path);
				}
			}
		}
		return null;
	}

	/**
	 * Get all the nodes matched the xpath parameters.
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @param attrName
	 *            The attribute name which want to compare
	 * @param attrValue
	 *            The attribute value which want to compare
	 * @return The matched data nodes.
	 * @throws DataNodeNotFoundException
	 */
	private XMLDataNodeInterface[] getMatchDataNode(String pathString, String attrName, String attrValue)
			throws DataNodeNotFoundException {
		Vector v = new Vector();
		Vector path = getPathVector(pathString);
		XMLDataNodeInterface parent = findParentDataNode(path);
		if (parent != null) {
			for (int i = 0; i < parent.getChildCount(); i++) {
				// After findParentDataNode the last element is the child name to collect.
				if (parent.getChild(i).getName().equals(path.get(path.size() - 1))) {
					// The attribute filter applies only when both name and value are non-empty;
					// otherwise every same-named child matches.
					if (!StringAPI.isEmptyString(attrName) && (!StringAPI.isEmptyString(attrValue))) {
						// Calls equals on the attribute value, so a child lacking the attribute
						// can fail here if getAttribute gives null.
						if (parent.getChild(i).getAttribute(attrName).equals(attrValue)) {
							v.add(parent.getChild(i));
						}
					} else {
						v.add(parent.getChild(i));
					}
				}
			}
		}

		if (v.size() == 0) {
			throw new DataNodeNotFoundException();
		} else {
			XMLDataNodeInterface[] child = new XMLDataNodeInterface[v.size()];
			for (int i = 0; i < child.length; i++) {
				child[i] = (XMLDataNodeInterface) v.get(i);
			}
			return child;
		}
	}

	/**
	 * The function of parsing the path.<br>
	 * Formate:<br>
	 * /nodename/nodename[index]/nodename/...
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @return The target node of the xpath
	 * @exception DataNodeNotFoundException
	 */
	public XMLDataNodeInterface getXPathNode(String path) throws DataNodeNotFoundException {
		return getXPathNode(getPathVector(path));
	}

	/**
	 * The function of parsing the path.<br>
	 * Formate:<br>
	 * /nodename/nodename[index]/nodename/...
	 * @param path
	 *            The target xpath of the cpnfiguration.
	 * @return The target node of the xpath
	 * @exception DataNodeNotFoundException
	 */
	private XMLDataNodeInterface getXPathNode(Vector path) throws DataNodeNotFoundException {
		String parentName = (String) path.get(0);
		// Index brackets are stripped from the segment naming this node; only the child segment's
		// index is used.
		if (parentName.indexOf('[') > 0) {
			parentName = parentName.substring(0, parentName.indexOf('['));
		}
		if (this.getName().equals(parentName)) {
			path.remove(0);
			if (path.isEmpty()) {
				return this;
			} else {
				String childName = (String) path.get(0);
				int index = 0;
				// The index is used only when "[" is after position 0 and the segment ends with
				// "]"; "item[2]" selects the third "item" child. A non-numeric index throws
				// NumberFormatException.
				if ((childName.endsWith("]")) && (childName.indexOf("[") > 0)) {
					index = Integer.parseInt(childName.substring(childName.indexOf('[') + 1, childName.indexOf(']')));
					childName = childName.substring(0, childName.indexOf('['));
				}
				XMLDataNodeInterface node[] = listAllChildren(childName);
				if (index < 0 || index >= node.length) {
					throw new DataNodeNotFoundException();
				} else {
					// Recurses with the child's segment now at the head of the vector, so each
					// level consumes one segment.
					return ((XMLDataNode)node[index]).getXPathNode(path);
				}
			}
		} else {
			throw new DataNodeNotFoundException();
		}
	}

	protected XMLDataNodeInterface[] listAllChildren(String childName) {
		Vector vector = new Vector();
		for (int i = 0; i < this.getChildCount(); i++) {
			// A null name matches nothing and gives an empty array.
			if (childName != null && this.getChild(i).getName().equals(childName)) {
				vector.add(this.getChild(i));
			}
		}
		XMLDataNodeInterface[] node = new XMLDataNodeInterface[vector.size()];
		for (int i = 0; i < vector.size(); i++) {
			node[i] = (XMLDataNodeInterface) vector.get(i);
		}
		return node;

	}

}
