/*
 * Static helpers for the editor's entity models. They turn rectangles into comma-separated
 * location strings and back, normalise file names, issue time-stamped IDs, and join or split lists
 * and maps on the delimiter characters from ItemConstant. They also read pattern grid sizes, using
 * project defaults when the attribute is missing. getXMLFieldNames loads a bean XML file through
 * CommonParser and flattens its beans and properties into dotted names. The only shared state is
 * the static uidCounter used by generateUID; every other method works only on its arguments.
 */
package tw.com.dratavia.gaia.editor.entity.base;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import tw.com.dratavia.gaia.editor.EditorToolEnvironment;
import tw.com.dratavia.gaia.editor.common.ArrayAPI;
import tw.com.dratavia.gaia.editor.common.CollectionAPI;
import tw.com.dratavia.gaia.editor.common.StringAPI;
import tw.com.dratavia.gaia.editor.common.SystemDateTime;
import tw.com.dratavia.gaia.editor.common.data.ListMap;
import tw.com.dratavia.gaia.editor.common.data.StringTokenizerNew;
import tw.com.dratavia.gaia.editor.entity.base.problem.BaseException;
import tw.com.dratavia.gaia.editor.entity.data.BeanDataNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.BeanFileNodeInterface;
import tw.com.dratavia.gaia.editor.entity.data.DataNodeNotFoundException;
import tw.com.dratavia.gaia.editor.entity.parser.CommonParser;
import tw.com.dratavia.gaia.editor.entity.parser.InvalidModelException;
import tw.com.dratavia.gaia.editor.entity.parser.ParserNotFoundException;
import tw.com.dratavia.gaia.editor.service.PatternService;

public class EntityModelAPI {
	// A string separator for location value
	public static final String LOCATION_SEPERATOR = ",";

	/**
	 * Counts 0 to 99 and is shared by every generateUID call in the class.
	 */
	private static int uidCounter = 0;
	
	/**
	 * Returns null unless the rectangle exists and has positive width and height. Otherwise it
	 * joins x, y, width and height with commas: a rectangle at (10,20) sized 30x40 gives
	 * "10,20,30,40", which getLocationRectangle reads back.
	 */
	public static String getLocationString(Rectangle rect){
		String position = null;
		if ( rect!=null && rect.width>0 && rect.height>0 ){
			position = new StringBuilder().append(rect.x).append(LOCATION_SEPERATOR)
					.append(rect.y).append(LOCATION_SEPERATOR)
					.append(rect.width).append(LOCATION_SEPERATOR)
					.append(rect.height).toString();
		}
		return position;
	}
	
	public static Rectangle getLocationRectangle(String position){
		Rectangle rect = null;
		if ( position!=null ){
			StringTokenizerNew st = new StringTokenizerNew(position, LOCATION_SEPERATOR);
			// A string that does not split into exactly four tokens yields null rather than a
			// partial rectangle, and a non-numeric token makes Integer.parseInt throw
			// NumberFormatException.
			if ( st.countTokens()==4 ){
				rect = new Rectangle();
				rect.x = Integer.parseInt(st.nextToken());
				rect.y = Integer.parseInt(st.nextToken());
				rect.width = Integer.parseInt(st.nextToken());
				rect.height = Integer.parseInt(st.nextToken());
			}
		}
		return rect;
	}
	
	/**
	 * Turns backslashes into slashes and drops one trailing slash, so "C:\data\" becomes
	 * "C:/data". Null input throws NullPointerException.
	 */
	public static String formatFilename(String filename){
		// format folder's slash for data separator
		filename = filename.replace('\\','/');
		// handle folder's root format
		if (filename.endsWith("/")){
			filename = filename.substring(0,filename.length()-1);
		}
		return filename;
	}
	
	/**
	 * Verify filename is directory or not.
	 * @param filename for verification
	 * @return true - if filename is directory
	 */
	public static boolean isDirectory(String filename) {
		// Only a trailing slash is tested, so a name already passed through formatFilename, which
		// strips that slash, reports false.
		return ( filename.endsWith("/") );
	}

	/**
	 * The ID is the SystemDateTime log string followed by a two-digit counter, so at most 100
	 * distinct IDs exist for one log-string value.
	 */
	public static String generateUID(){
		String uid = Integer.toString(uidCounter);
		// pad the counter to two digits
		while(uid.length()<2)
			uid = new StringBuilder().append('0').append(uid).toString();
        // add counter for uid generation
		uidCounter++;
		// Keeps the counter in 0..99: after "99" is issued the counter reaches 100 and wraps to 0,
		// so the next suffix is "00".
		while(uidCounter>=100){
			uidCounter -= 100;
		};
        return new StringBuilder().append(SystemDateTime.getLogSystemString()).append(uid).toString();
    }

	/**
	 * Change the string (with special character) to property value list
	 * @param value
	 * @return
	 */
  public static List getPropertyValueList(String value) {
    // Null input yields an empty Vector rather than null, so callers can iterate without a null
    // check.
    List list = new Vector();
    if (value != null) {
      StringTokenizerNew st1 = new StringTokenizerNew(value, ItemConstant.SEPARATOR);
      while (st1.hasMoreTokens())
        list.add(st1.nextToken());
      return list;
    } else
      return list;
  }

  /**
   * Joins entries with ItemConstant.SEPARATOR and writes null entries as empty strings, so ["a",
   * null, "b"] gives a, then nothing, then b, with a separator between each pair. A non-String
   * entry throws ClassCastException.
   */
  public static String listToString(List list) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < list.size(); i++) {
      if (i > 0)
        sb.append(ItemConstant.SEPARATOR);
      String value = (String) list.get(i);
      if (value == null)
        value = "";
      sb.append(value);
    }
    return sb.toString();
  }

	/**
	 * Each SEPARATOR-delimited entry must split into exactly two parts on MAP_SEPARATOR and have a
	 * non-empty name, or it is dropped. A repeated name keeps the last value, because HashMap.put
	 * replaces the earlier one.
	 */
	public static Map getPropertyValueMap(String value) {
		Map map = new HashMap();
		StringTokenizerNew st1 = new StringTokenizerNew(value, ItemConstant.SEPARATOR);
		while (st1.hasMoreTokens()) {
			StringTokenizerNew st2 = new StringTokenizerNew(st1.nextToken(), ItemConstant.MAP_SEPARATOR);
			if (st2.countTokens() == 2) {
				String name = st2.nextToken();
				String v = st2.nextToken();
				if (!StringAPI.isEmptyString(name) && v != null)
					map.put(name, v);
			}
		}
		return map;
	}	
	/**
	 * Depth picks the separator: 1 uses SEPARATOR2, 2 uses SEPARATOR3, and any other value, 0
	 * included, uses SEPARATOR, which matches the one-argument version.
	 */
	public static String listToString(List list, int depth) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < list.size(); i++) {

			if (i > 0) {
				String separator = ItemConstant.SEPARATOR;
        if (depth == 1)
          separator = ItemConstant.SEPARATOR2;
        else if (depth == 2)
          separator = ItemConstant.SEPARATOR3;
				sb.append(separator);
			}
			String value = (String) list.get(i);
			if (value == null)
				value = "";
			sb.append(value);
		}
		return sb.toString();
	}

	/**
	 * A missing or non-numeric column attribute falls back to the project preference.
	 * Integer.parseInt also throws NumberFormatException on null, so a null attribute takes the
	 * default too.
	 */
	public static int getPatternColumn(EditorToolEnvironment env, PatternModelInterface pattern) {
		try {
			String value = PatternService.getAttribute(env, pattern, PatternConstant.ATTR_COLUMN);
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
		} catch (BaseException e) {
		}
		return env.getProjectPreference().getNewPatternColumn();
	}

	/**
	 * Same fallback as getPatternColumn, but for the row attribute and the preference for a new
	 * pattern's row.
	 */
	public static int getPatternRow(EditorToolEnvironment env, PatternModelInterface pattern) {
		try {
			String value = PatternService.getAttribute(env, pattern, PatternConstant.ATTR_ROW);
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
		} catch (BaseException e) {
		}
		return env.getProjectPreference().getNewPatternRow();
	}
	
  /**
   * The checks run in order, so a model implementing both the collection and pattern interfaces
   * gets "CollectionProperty". Anything else, null included, gets "ItemProperty".
   */
  public static String getUserDefinedName(Object model) {
    if (model instanceof CollectionModelInterface)
      return "CollectionProperty";
    if (model instanceof PatternModelInterface)
      return "PatternProperty";
    return "ItemProperty";
  }

  /**
   * Works in three modes. With no beanId it returns "beanId.property" for every bean, and with a
   * beanId but no propertyId the same for that bean only. With both, it reads a Map-valued
   * property and gives "key.value" for String values, or "key.innerKey" for each key of a nested
   * Map. Parser failures and an unknown bean give an empty array; only a null parse result throws
   * DataNodeNotFoundException.
   */
  public static String[] getXMLFieldNames(String xmlFileName, String beanId, String propertyId) throws DataNodeNotFoundException {
    List id = new Vector();
    try {
      BeanFileNodeInterface beanFile = (BeanFileNodeInterface) CommonParser.getInstance().load(xmlFileName, "tw.com.dratavia.gaia.editor.entity.data.BeanDataNode");
      if (beanFile == null)
        throw new DataNodeNotFoundException();
      else {
        if (StringAPI.isEmptyString(beanId)) {
          BeanDataNodeInterface beans[] = beanFile.listBeanDataNodes();
          for (int i = 0; i < beans.length; i++) {
            String prop[] = beans[i].listPropertyNames();
            for (int j = 0; j < prop.length; j++)
              id.add((new StringBuilder(String.valueOf(beans[i].getId()))).append(".").append(prop[j]).toString());

          }

        } else {
          BeanDataNodeInterface bean = beanFile.getBeanDataNode(beanId);
          if (bean != null)
            if (StringAPI.isEmptyString(propertyId)) {
              String prop[] = bean.listPropertyNames();
              for (int i = 0; i < prop.length; i++)
                id.add((new StringBuilder(String.valueOf(bean.getId()))).append(".").append(prop[i]).toString());

            } else {
              // A property that is not a Map adds nothing, and neither does an entry value that is
              // neither a String nor a Map.
              Object o = bean.getProperty(propertyId);
              if (o instanceof Map) {
                for (Iterator iter = ((Map) o).keySet().iterator(); iter.hasNext();) {
                  String key = (String) iter.next();
                  Object value = ((Map) o).get(key);
                  if (value instanceof String)
                    id.add((new StringBuilder(String.valueOf(key))).append(".").append(value).toString());
                  else if (value instanceof Map) {
                    for (Iterator iter2 = ((Map) value).keySet().iterator(); iter2.hasNext();)
                      id.add((new StringBuilder(String.valueOf(key))).append(".").append((String) iter2.next()).toString());

                  }
                }

              }
            }
        }
      }
    } catch (InvalidModelException e) {
    } catch (ParserNotFoundException e) {
    }
    String array[] = CollectionAPI.ListToStringArray(id);
    ArrayAPI.sortStringArray(array, -1);
    return array;
  }

  /**
   * Copies pairs in list order and skips empty names. A repeated name keeps the later value, and a
   * null value makes Properties.setProperty throw NullPointerException.
   */
  public static Properties collectionToPropertyDataNode(ListMap listMap) {
    Properties property = new Properties();
    for (int i = 0; i < listMap.size(); i++)
      if (!StringAPI.isEmptyString((String) listMap.getName(i)))
        property.setProperty((String) listMap.getName(i), (String) listMap.getValue(i));

    return property;
  }
}
