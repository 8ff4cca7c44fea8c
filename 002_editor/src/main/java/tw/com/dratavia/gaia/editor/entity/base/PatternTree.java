/*
 * Builds and stores a tree of pattern entries. A root node named Patterns holds Category nodes,
 * which can nest under any parent, and Pattern nodes that carry a number and a name. The append
 * methods create XMLDataNode children under a parent the caller gives and return them, so callers
 * can keep building. load replaces the root with the tree parsed by CommonParser, and save writes
 * the current root back; both print parser errors instead of throwing.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import tw.com.dratavia.gaia.editor.entity.data.BasicDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.XMLDataNode;
import tw.com.dratavia.gaia.editor.entity.data.XMLDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.parser.CommonParser;
import tw.com.dratavia.gaia.editor.entity.parser.InvalidModelException;
import tw.com.dratavia.gaia.editor.entity.parser.ParserNotFoundException;

public class PatternTree extends XMLDataNode {
  private static final long serialVersionUID = -7166566692708767920L;
  public static final String NAME_CATEGORY = "Category";
  public static final String NAME_PATTERN = "Pattern";
  public static final String NAME_ROOT = "Patterns";

  public static final String ATTR_NO = "no";
  public static final String ATTR_NAME = "name";

  /**
   * Holds the tree apart from this node's own XMLDataNode content. load replaces it wholesale, so
   * nodes obtained before a load belong to the old tree.
   */
  XMLDataNodeInterface root = null;

  /**
   * The show name becomes the root's name attribute and is passed to setAttribute even when null.
   */
  public PatternTree(String showname) {
    root = new XMLDataNode();
    root.setName(NAME_ROOT);    
    root.setAttribute(ATTR_NAME, showname);
  }

  public XMLDataNodeInterface getRootNode() {
    return root;
  }

  public XMLDataNodeInterface appendCategory(XMLDataNodeInterface parent, String name) {
    XMLDataNodeInterface child = new XMLDataNode();
    child.setName(NAME_CATEGORY);
    child.setAttribute(ATTR_NAME, name);
    parent.appendChild(child);
    return child;
  }

  public XMLDataNodeInterface appendPattern(XMLDataNodeInterface parent, String no, String name) {
    XMLDataNodeInterface child = new XMLDataNode();
    child.setName(NAME_PATTERN);
    child.setAttribute(ATTR_NO, no);
    child.setAttribute(ATTR_NAME, name);
    parent.appendChild(child);
    return child;
  }

  /**
   * Classifies by element name alone, so a node loaded from a file counts only if its name matches
   * exactly.
   */
  public boolean isCategory(XMLDataNodeInterface node) {
    return NAME_CATEGORY.equals(node.getName());
  }

  public boolean isPattern(XMLDataNodeInterface node) {
    return NAME_PATTERN.equals(node.getName());
  }

  /**
   * On a parser error the stack trace is printed and root keeps its previous tree. The parse
   * result is cast to XMLDataNodeInterface, so a result of any other type throws
   * ClassCastException.
   */
  public void load(String filename) {
    try {
      root = (XMLDataNodeInterface) CommonParser.getInstance().load(filename, XMLDataNode.class.getName());        
    } catch (InvalidModelException e) {
      e.printStackTrace();
    } catch (ParserNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes root, not this node, through the shared CommonParser; a missing parser is only printed.
   */
  public void save(String filename) {
    try {
      CommonParser.getInstance().save(filename, root);
    } catch (ParserNotFoundException e) {
      e.printStackTrace();
    }
  }

  public static void main(String[] arg) {
    PatternTree patTree = new PatternTree(null);
    patTree.load("D:/ettktest/dse/patterns.dir");
    patTree.save("C:/TreeSample.xml");
    
    BasicDataNodeInterface[] children = patTree.listChildren();
    for (int i=0;i<children.length;i++){
      
    }
  }
}
