/*
 * Keeps a bean description (id, class name, singleton flag and named properties) that can be read
 * from and written to dom4j XML made of bean, property, value, map, list, entry and key elements.
 * Values sit in two layers: a base map handed to the inherited setMap and read back through
 * getCommonBeanMap and getProperty, and the propHash overrides written by setValue, which getValue
 * checks first. Parsing runs init into treeWalk, which recurses through getValueObject, getEnrty
 * and getList; writing runs addXmlToElement (overrides only) or addMergeXmlToElement (both layers)
 * into the recursive asXMLValue. newInstance and invokeInstanceMethod pass each resolved key's
 * value to an object through GaiaObject.invokeBeanMethod.
 */
package tw.com.dratavia.gaia.base.beans;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;

import tw.com.dratavia.gaia.base.log.GaiaLog;
import tw.com.dratavia.gaia.base.utils.GaiaObject;
import tw.com.dratavia.gaia.base.utils.GaiaSerialization;

 public class CommonXmlBean extends CommonBean {

	// Marks a value explicitly cleared although the underlying property has one
	static final Object nullObject = new Object();

	/**
	 * Each CommonXmlBean in the list becomes one bean element under a beans root, holding both
	 * layers; other objects are skipped, and with removeNull false a property with no value is
	 * still written as a bare property element.
	 */
	public static String asMergeXmlFromBeans(List beanList) {
		org.dom4j.Document document = org.dom4j.DocumentHelper.createDocument();
		Element root = document.addElement("beans");
		for (int i = 0; i < beanList.size(); i++) {
			Object obj = beanList.get(i);
			if (obj instanceof CommonXmlBean) {
				Element elm = root.addElement("bean");
				((CommonXmlBean) obj).addMergeXmlToElement(elm, false);
			}
		}
		return document.asXML();
	}

	/**
	 * Only the map's values are written, in the map's key order; the keys themselves are not
	 * stored, so each bean element carries only the bean's own id.
	 */
	public static String asMergeXmlFromBeans(Map beanMap) {
		org.dom4j.Document document = org.dom4j.DocumentHelper.createDocument();
		Element root = document.addElement("beans");
		Object[] beanIdArray = beanMap.keySet().toArray();
		for (int i = 0; i < beanIdArray.length; i++) {
			Object obj = beanMap.get(beanIdArray[i]);
			if (obj instanceof CommonXmlBean) {
				Element elm = root.addElement("bean");
				((CommonXmlBean) obj).addMergeXmlToElement(elm, false);
			}
		}
		return document.asXML();
	}

	/**
	 * Unlike the merge variant, only the override layer of each bean is written, so properties
	 * that come only from the base map are left out.
	 */
	public static String asXmlFromBeans(List beanList) {
		org.dom4j.Document document = org.dom4j.DocumentHelper.createDocument();
		Element root = document.addElement("beans");
		for (int i = 0; i < beanList.size(); i++) {
			Object obj = beanList.get(i);
			if (obj instanceof CommonXmlBean) {
				Element elm = root.addElement("bean");
				((CommonXmlBean) obj).addXmlToElement(elm);
			}
		}
		return document.asXML();
	}

	public static String asXmlFromBeans(Map beanMap) {
		org.dom4j.Document document = org.dom4j.DocumentHelper.createDocument();
		Element root = document.addElement("beans");
		Object[] beanIdArray = beanMap.keySet().toArray();
		for (int i = 0; i < beanIdArray.length; i++) {
			Object obj = beanMap.get(beanIdArray[i]);
			if (obj instanceof CommonXmlBean) {
				Element elm = root.addElement("bean");
				((CommonXmlBean) obj).addXmlToElement(elm);
			}
		}
		return document.asXML();
	}

	/**
	 * Only direct children of the root named bean are turned into beans, each parsed into its base
	 * layer; any other child is ignored, and a root with no bean children gives an empty list.
	 */
	public static List listBeansFromDocument(Document document) {
		java.util.ArrayList output = new java.util.ArrayList();
		List list = document.getRootElement().elements();
		for (int i = 0; i < list.size(); i++) {
			Element elm = (Element) list.get(i);
			if ("bean".equals(elm.getName())) {
				CommonXmlBean bean = new CommonXmlBean(elm);
				output.add(bean);
			}
		}
		return output;
	}

	public static List listBeansFromUrlString(String url) throws org.dom4j.DocumentException {
		Document document = tw.com.dratavia.gaia.base.xml.dom4j.FileLoader.newInstance().parse(url);
		return listBeansFromDocument(document);
	}

	public static List listBeansFromXml(String xml) throws org.dom4j.DocumentException {
		Document document = new tw.com.dratavia.gaia.base.xml.dom4j.FileLoader().parseXmlString(xml);
		return listBeansFromDocument(document);
	}

	/**
	 * Beans are keyed by id in document order; a later bean with the same id replaces the earlier
	 * value but keeps its first position, and beans without an id share the null key.
	 */
	public static Map mapBeansFromDocument(Document document) {
		java.util.LinkedHashMap output = new java.util.LinkedHashMap();
		List list = document.getRootElement().elements();
		for (int i = 0; i < list.size(); i++) {
			Element elm = (Element) list.get(i);
			if ("bean".equals(elm.getName())) {
				CommonXmlBean bean = new CommonXmlBean(elm);
				output.put(bean.getID(), bean);
			}
		}
		return output;
	}

	public static Map mapBeansFromUrlString(String url) throws org.dom4j.DocumentException {
		Document document = tw.com.dratavia.gaia.base.xml.dom4j.FileLoader.newInstance().parse(url);
		return mapBeansFromDocument(document);
	}

	public static Map mapBeansFromXml(String xml) throws org.dom4j.DocumentException {
		Document document = new tw.com.dratavia.gaia.base.xml.dom4j.FileLoader().parseXmlString(xml);
		return mapBeansFromDocument(document);
	}

	private String className = null;

	private String id = null;

	/**
	 * Override layer: a key maps to a value set through setValue, to nullObject when it was
	 * cleared over a non-null base value, or, under user_define, to the user-defined map.
	 */
	private Map propHash = new java.util.LinkedHashMap();

	private boolean singleton = false;

	/**
	 * The private setValue ignores this key, so the user-defined map can only change through
	 * setUserDefine and setUserDefineValue.
	 */
	public static final String USER_DEFINE = "user_define";

	/**
	 * A null document leaves an empty bean with no id, class or properties.
	 */
	public CommonXmlBean(Document doc) {
		
		if (doc != null) {
			init(doc.getRootElement());
		}
	}

	public CommonXmlBean(Element elm) {
		this(elm, false);
	}

	/**
	 * A null element leaves an empty bean; otherwise the element's properties become the base
	 * layer.
	 */
	public CommonXmlBean(Element elm, boolean append) {
		if (elm != null) {
			init(elm);
		}
	}

	/**
	 * A parse failure is logged at info level and leaves the bean empty instead of throwing.
	 */
	public CommonXmlBean(String xml) {
		super(null);
		try {
			Document document = new tw.com.dratavia.gaia.base.xml.dom4j.FileLoader().parseXmlString(xml);
			if (document != null) {
				init(document.getRootElement());
			}
		} catch (org.dom4j.DocumentException e) {
			if (GaiaLog.isInfoEnabled(this.getClass()))
				GaiaLog.info(this.getClass(), "Ignore this exception", e);
		}
	}

	/**
	 * The value goes through setValue, so it lands in the override layer under the key value.
	 */
	public CommonXmlBean(String id, String value) {
		super(null);
		this.id = id;
		this.setValue("value", value);
	}

	public CommonXmlBean(String id, String className, Map map) {
		this.id = id;
		this.className = className;
		this.setMap(map);
	}

	/**
	 * Writes the union of base and override keys; for each key the override wins, nullObject hides
	 * the base value, and map overrides are merged over the base map. Example: base {a:"1", b:"2"}
	 * and overrides {b:nullObject, c:"3"} give a=1 and c=3, with b skipped when removeNull is true
	 * or written as a bare property when it is false.
	 */
	protected void addMergeXmlToElement(Element root, boolean removeNull) {
		if (!isEmpty(this.getID())) {
			root.addAttribute("id", this.getID());
		}
		if (!isEmpty(this.getClassName())) {
			root.addAttribute("class", this.getClassName());
		}
		Map map = this.getCommonBeanMap();
		// A HashSet holds the keys, so the output order of properties follows hashing, not
		// insertion.
		Set keySet = new java.util.HashSet();
		keySet.addAll(map.keySet());
		Object[] propKeys = propHash.keySet().toArray();
		for (int i = 0; i < propKeys.length; i++) {
			if (!keySet.contains(propKeys[i]))
				keySet.add(propKeys[i]);
		}
		Object[] allKeys = keySet.toArray();
		for (int i = 0; i < allKeys.length; i++) {
			Object value = propHash.get(allKeys[i]);
			if (value == null || nullObject == value) {
				// A value cleared through setValue stays cleared; the underlying one is not written.
				if (nullObject == value || (value = map.get(allKeys[i])) == null || nullObject == value) {
					if (removeNull)
						continue;
					Element elm = root.addElement("property");
					elm.addAttribute("name", allKeys[i].toString());
					continue;
				}
				Element elm = root.addElement("property");
				elm.addAttribute("name", allKeys[i].toString());
				// Strings are always written as a value attribute here, whatever their length.
				if (value instanceof String) {
					elm.addAttribute("value", value.toString());
				} else {
					asXMLValue(elm, value);
				}
				continue;
			}
			Element elm = root.addElement("property");
			elm.addAttribute("name", allKeys[i].toString());
			if (value instanceof String) {
				elm.addAttribute("value", value.toString());
			} else if (value instanceof Map) {
				// Override entries replace base entries with equal keys; when the base map is null
				// the override map is written unchanged.
				value = mergeMap2toMap1((Map) map.get(allKeys[i]), (Map) value);
				asXMLValue(elm, value);
			} else {
				asXMLValue(elm, value);
			}
		}
	}

	/**
	 * Writes only the override layer, in insertion order; null and cleared values are skipped, so
	 * a cleared property simply does not appear.
	 */
	protected void addXmlToElement(Element root) {
		if (!isEmpty(this.getID())) {
			root.addAttribute("id", this.getID());
		}
		if (!isEmpty(this.getClassName())) {
			root.addAttribute("class", this.getClassName());
		}
		Object[] keys = propHash.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			Object value = propHash.get(keys[i]);
			if (value == null || nullObject == value)
				continue;
			Element elm = root.addElement("property");
			elm.addAttribute("name", keys[i].toString());
			if (value instanceof String) {
				// A string longer than 128 characters goes into a value child's text instead of an
				// attribute; treeWalk reads both forms back.
				if (((String) value).length() > 128) {
					elm.addElement("value").addText((String) value);
				} else {
					elm.addAttribute("value", (String) value);
				}
			} else {
				asXMLValue(elm, value);
			}
		}
	}

	/**
	 * Leaves out properties whose resolved value is null.
	 */
	public String asDefaultXml() {
		return asDefaultXml(true);
	}

	public String asDefaultXml(boolean removeNull) {
		org.dom4j.Document document = org.dom4j.DocumentHelper.createDocument();
		Element root = document.addElement("bean");
		this.addMergeXmlToElement(root, removeNull);
		return document.asXML();
	}

	/**
	 * Writes the same content as asXml, but through FileWriter to the stream in the given
	 * encoding.
	 */
	public void asWellFormatXml(java.io.OutputStream os, String encoding) throws Exception {
		org.dom4j.Document document = org.dom4j.DocumentHelper.createDocument();
		Element root = document.addElement("bean");
		this.addXmlToElement(root);
		new tw.com.dratavia.gaia.base.xml.dom4j.FileWriter(document).writeAsXML(os, encoding);
	}

	public String asXml() {
		org.dom4j.Document document = org.dom4j.DocumentHelper.createDocument();
		Element root = document.addElement("bean");
		this.addXmlToElement(root);
		return document.asXML();
	}

	/**
	 * Recursive writer: a String becomes a value element's text, a Map a map of entry elements
	 * each holding a key element and the entry's value, a List a list element, and any other
	 * Serializable a value marked serialized="true"; null and other types add nothing. Example:
	 * {"k":["x"]} gives map/entry/key/value "k" and map/entry/list/value "x".
	 */
	private void asXMLValue(Element elm, Object value) {
		if (value == null)
			return;
		if (value instanceof String) {
			elm.addElement("value").addText((String) value);
		} else if (value instanceof Map) {
			Element map = elm.addElement("map");
			Object[] keys = ((Map) value).keySet().toArray();
			for (int j = 0; j < keys.length; j++) {
				Element entry = map.addElement("entry");
				Element key = entry.addElement("key");
				// The key is written inside its own key element, where getEnrty reads it back with
				// getNextElementValue.
				asXMLValue(key, keys[j]);
				Object v = ((Map) value).get(keys[j]);
				asXMLValue(entry, v);

			}
		} else if (value instanceof List) {
			Element list = elm.addElement("list");
			Object[] listvalue = ((List) value).toArray();
			for (int k = 0; k < listvalue.length; k++) {
				asXMLValue(list, listvalue[k]);
			}
		} else if (value instanceof java.io.Serializable) {
			Element child = elm.addElement("value");
			child.addAttribute("serialized", "true");
			child.addText(GaiaSerialization.newInstance().saveData(value));
		}
	}

	/**
	 * Each key's resolved value in the source is set through setValue, so a value equal to this
	 * bean's own base property is not kept as an override; the user_define key is skipped by
	 * setValue and is merged instead through setUserDefine.
	 */
	public void copyCommonXmlBean(CommonXmlBean from) {
		Object[] keys = from.listKeyArray();
		for (int i = 0; i < keys.length; i++) {
			this.setValue((String) keys[i], from.getValue((String) keys[i]));
			if (getProperty(USER_DEFINE) != null) {
				Map map = (Map) getProperty(USER_DEFINE);
				if (map != null) {
					setUserDefine(map);
				}
			}
			this.setUserDefine(from.getUserDefineMap());
		}
	}

	private String getAttributeValue(Element elm, String name) {
		Attribute attr = elm.attribute(name);
		return attr != null ? attr.getValue() : null;
	}

	/**
	 * Only the exact String "true" counts; a Boolean object or any other text returns false.
	 */
	public boolean getBooleanValue(String key) {
		return "true".equals(this.getValue(key));
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Each entry element yields one pair: the value is the first value, map or list child of the
	 * entry itself, and the key is the content of its key child. Entries with no key are dropped
	 * and a repeated key replaces the earlier value. Example: entry/key/value "a" plus entry/value
	 * "1" gives "a" mapped to "1".
	 */
	private Map getEnrty(Element element) {
		List list = element.elements();
		java.util.LinkedHashMap lmap = new java.util.LinkedHashMap();
		for (int i = 0; i < list.size(); i++) {
			Element elm = (Element) list.get(i);
			if ("entry".equals(elm.getName())) {
				List keyvalue = elm.elements();
				// The key element is passed over in this scan because its name is key, so only the
				// value-side child is taken.
				Object key = null, value = getNextElementValue(elm);
				for (int j = 0; j < keyvalue.size(); j++) {
					Element kv = (Element) keyvalue.get(j);
					if ("key".equals(kv.getName())) {
						Object next = getNextElementValue(kv);
						if (next != null) {
							key = next;
						}
					}
				}
				if (key != null)
					lmap.put(key, value);
			}
		}
		return lmap;
	}

	public String getID() {
		return id;
	}

	/**
	 * A missing value (parseInt of null), a non-numeric text or a non-String value all end in the
	 * catch and give 0; "12" gives 12.
	 */
	public int getIntValue(String key) {
		int i;
		try {
			i = Integer.parseInt((String) this.getValue(key));
		} catch (Exception ex) {
			i = 0;
		}
		return i;
	}

	/**
	 * Children are read in order; a value that resolves to null, such as a failed deserialization,
	 * is left out, and elements with other names are ignored.
	 */
	private List getList(Element element) {
		List list = element.elements();
		List llist = new java.util.ArrayList();
		for (int i = 0; i < list.size(); i++) {
			Element child = (Element) list.get(i);
			if ("value".equals(child.getName())) {
				Object next = getValueObject(child);
				if (next != null) {
					llist.add(next);
				}
			} else if ("map".equals(child.getName())) {
				llist.add(getEnrty(child));
			} else if ("list".equals(child.getName())) {
				llist.add(getList(child));
			}
		}
		return llist;
	}

	/**
	 * The first child named value, map or list decides the result; children with other names are
	 * skipped, and with none of these the result is null.
	 */
	private Object getNextElementValue(Element elm) {
		List list = elm.elements();
		for (int i = 0; i < list.size(); i++) {
			Element child = (Element) list.get(i);
			if ("value".equals(child.getName())) {
				return getValueObject(child);
			} else if ("map".equals(child.getName())) {
				return getEnrty(child);
			} else if ("list".equals(child.getName())) {
				return getList(child);
			}
		}
		return null;
	}

	/**
	 * The text of a value element, or the object it holds when it is marked serialized.
	 */
	private Object getValueObject(Element child) {
		String text = child.getText();
		if ("true".equals(child.attributeValue("serialized"))) {
			try {
				return GaiaSerialization.newInstance().loadData(text);
			} catch (Exception ex) {
				// On a failed deserialization the trace is printed and null returned, which
				// callers treat as if the value were absent.
				ex.printStackTrace();
				return null;
			}
		}
		return text;
	}

	/**
	 * Building the key array creates the user-defined map first if it does not exist yet.
	 */
	public Object[] getUserDefineArray() {
		Map map = getUserDefineMap();
		return map.keySet().toArray();
	}

	/**
	 * The map is created on first use and stored in propHash under user_define, seeded with the
	 * entries of the base user_define value when that is a Map. The check is repeated under this
	 * bean's lock so two threads do not both create and store a map.
	 */
	private Map getUserDefineMap() {
		Object userMap = propHash.get(USER_DEFINE);
		if (userMap == null) {
			synchronized (this) {
				if ((userMap = propHash.get(USER_DEFINE)) == null) {
					userMap = new HashMap();
					propHash.put(USER_DEFINE, userMap);
					Object defaultMap = getProperty(USER_DEFINE);
					if (defaultMap instanceof Map) {
						((Map) userMap).putAll((Map) defaultMap);
					}
				}
			}
		}
		return (HashMap) userMap;
	}

	/**
	 * Reads the key straight from the base user_define map, ignoring any overrides.
	 */
	private Object getUserDefineMapOld(String key) {
		Object oldMap = getProperty(USER_DEFINE);
		return oldMap != null && oldMap instanceof Map ? ((Map) oldMap).get(key) : null;
	}

	/**
	 * Lookup order: the bean's own user-defined map, where nullObject reads as null, then the base
	 * map, then a dotted path split at the first dot. Example: "a.b.c" resolves "a" recursively
	 * and then reads "b.c" as one plain key in that map.
	 */
	public Object getUserDefineValue(String key) {
		if (key != null) {
			Object obj = getUserDefineMap().get(key);
			if (obj != null)
				return nullObject == obj ? null : obj;
			else if ((obj = getUserDefineMapOld(key)) != null)
				return obj;
			else {
				int dot = key.indexOf('.');
				if (dot != (-1)) {
					String k1 = key.substring(0, dot);
					String k2 = key.substring(dot + 1);
					obj = getUserDefineValue(k1);
					return obj != null && obj instanceof Map ? ((Map) obj).get(k2) : null;
				}
			}

		}
		return null;
	}

	/**
	 * The ID key always returns the id field; otherwise an override wins, nullObject gives null,
	 * and a missing override falls back to the base property.
	 */
	public Object getValue(String key) {
		if ("ID".equals(key)) {
			return getID();
		}
		if (key != null) {
			Object obj;

			if ((obj = propHash.get(key)) != null)
				return nullObject == obj ? null : obj;
			else
				return getProperty(key);
		}
		return null;
	}

	public String getValueString(String key) {
		Object obj = getValue(key);
		return obj == null ? null : obj.toString();
	}

	/**
	 * Attributes set id, class and singleton only when present; properties go into the base layer
	 * through setMap, so later setValue calls compare against them.
	 */
	private void init(Element rootElement) {
		if (rootElement != null) {
			Attribute idAttr = rootElement.attribute("id");
			if (idAttr != null)
				id = idAttr.getValue();
			Attribute classAttr = rootElement.attribute("class");
			if (classAttr != null) {
				className = classAttr.getValue();
			}

			Attribute singletonAttr = rootElement.attribute("singleton");
			if (singletonAttr != null) {
				// Any singleton text other than exactly "true" gives false.
				singleton = "true".equals(singletonAttr.getValue());
			}

			java.util.LinkedHashMap lmap = new java.util.LinkedHashMap();
			treeWalk(lmap, rootElement);
			setMap(lmap);
		}
	}

	/**
	 * Every String key's resolved value is passed to the instance and each failing call is logged
	 * and skipped; the id is applied after all properties, the reverse of newInstance.
	 */
	public void invokeInstanceMethod(Object instance) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException {
		Object[] keys = this.listKeyArray();
		GaiaObject go = GaiaObject.newInstance();
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] instanceof String) {
				String key = (String) keys[i];
				try {
					go.invokeBeanMethod(instance, key, this.getValue(key));
				} catch (Exception ex) {
					if (GaiaLog.isInfoEnabled(this.getClass()))
						GaiaLog.info(this.getClass(), "Ignore this exception", ex);
				}

			}
		}
		try {
			go.invokeBeanMethod(instance, "ID", this.getID());
		} catch (Exception ex) {
			if (GaiaLog.isInfoEnabled(this.getClass()))
				GaiaLog.info(this.getClass(), "Ignore this exception", ex);
		}
	}

	protected boolean isEmpty(String value) {
		if (value == null || value.trim().length() == 0)
			return true;
		else
			return false;
	}

	public boolean isSingleton() {
		return singleton;
	}

	/**
	 * Base keys come first, then override keys not already present, with value and valueList moved
	 * to the end so they are applied last. Example: [value, a, valueList, b] gives [a, b, value,
	 * valueList].
	 */
	public Object[] listKeyArray() {
		Set rtn = null;
		Map superMap = getCommonBeanMap();
		if (superMap == null || superMap.size() == 0) {
			rtn = propHash == null ? null : new java.util.LinkedHashSet(propHash.keySet());
		} else if (propHash == null || propHash.size() == 0) {
			rtn = new java.util.LinkedHashSet(superMap.keySet());
		} else {
			Set set = new java.util.LinkedHashSet(superMap.keySet());
			set.addAll(propHash.keySet());
			rtn = set;
		}

		if (rtn != null) {
			if (rtn.remove("value")) {
				rtn.add("value");
			}
			if (rtn.remove("valueList")) {
				rtn.add("valueList");
			}
			return rtn.toArray();
		}
		return null;

	}

	/**
	 * Unlike listKeyArray, value and valueList are not moved; when one layer is empty the iterator
	 * runs over that map's live key set.
	 */
	public Iterator listKeyIterator() {
		Map superMap = getCommonBeanMap();
		if (superMap == null || superMap.size() == 0) {
			return propHash == null ? null : propHash.keySet().iterator();
		} else if (propHash == null || propHash.size() == 0) {
			return superMap.keySet().iterator();
		} else {
			Set set = new java.util.LinkedHashSet(superMap.keySet());
			set.addAll(propHash.keySet());
			return set.iterator();
		}
	}

	/**
	 * Entries of map2 replace equal keys of map1 in a new LinkedHashMap, e.g. {a:1, b:2} and {b:3}
	 * give {a:1, b:3}; when one map is null the other is returned as it is, not copied.
	 */
	public Map mergeMap2toMap1(Map map1, Map map2) {
		if (map1 == null)
			return map2;
		if (map2 == null)
			return map1;

		LinkedHashMap map = new java.util.LinkedHashMap();
		map.putAll(map1);
		map.putAll(map2);

		return map;
	}

	public Object newInstance() throws InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		return newInstance(null);
	}

	/**
	 * A null class name gives null; otherwise the class needs a public no-argument constructor,
	 * the id is set first and each property after it, with failing setters logged and skipped.
	 */
	public Object newInstance(CommonXmlBean bean) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException {
		if (getClassName() != null) {
			Object obj = Class.forName(getClassName()).newInstance();
			Object keys[] = this.listKeyArray();
			GaiaObject go = GaiaObject.newInstance();
			try {
				go.invokeBeanMethod(obj, "ID", this.getID());
			} catch (Exception ex) {
				if (GaiaLog.isInfoEnabled(this.getClass()))
					GaiaLog.info(this.getClass(), "Ignore this exception", ex);
			}
			for (int i = 0; i < keys.length; i++) {
				if (keys[i] instanceof String) {
					String key = (String) keys[i];
					try {
						go.invokeBeanMethod(obj, key, this.getValue(key));
					} catch (Exception ex) {
						if (GaiaLog.isInfoEnabled(this.getClass()))
							GaiaLog.info(this.getClass(), "Ignore this exception", ex);
					}
				}
			}
			return obj;
		}
		return null;
	}

	/**
	 * The parsed properties replace the whole override layer, dropping earlier setValue overrides
	 * and the user-defined map, while the base layer is kept; blank input does nothing, and a
	 * parse error is printed and leaves the bean unchanged.
	 */
	public void putXml(String xml) {
		try {
			if (!isEmpty(xml)) {
				Document doc = tw.com.dratavia.gaia.base.xml.dom4j.FileLoader.newInstance().parseXmlString(xml);
				LinkedHashMap hash = new java.util.LinkedHashMap();
				treeWalk(hash, doc.getRootElement());
				propHash = hash;
			}
		} catch (org.dom4j.DocumentException e) {
			e.printStackTrace();
		}
	}

	public void setBooleanValue(String key, boolean b) {
		this.setValue(key, Boolean.toString(b));
	}

	/**
	 * Looks up a template bean in the container by this bean's class name and then takes the
	 * template's class name as its own.
	 */
	public void setDefaultCommonXmlBean() {
		CommonXmlBean bean = GaiaBeanContainer.newInstance().getBean(getClassName());
		// An unknown id gives the container's empty bean, which has no id.
		if (bean != null && bean.getID() != null) {
			this.setDefaultCommonXmlBean(bean);
			this.className = bean.getClassName();
		}
	}

	public void setDefaultCommonXmlBean(CommonXmlBean bean) {
		this.setDefaultCommonXmlBean(null, bean);
	}

	/**
	 * The template's base map becomes this bean's base, and this bean's old base plus its
	 * overrides become the overrides, so its own values stay on top. Example: base {a:1},
	 * overrides {b:2} and template base {a:0, c:5} end with getValue a=1, b=2, c=5. With an
	 * instance, the template defaults this bean lacks are first sent to the instance, and
	 * afterwards the template's own overrides are written over this bean's values through
	 * setValue.
	 */
	public void setDefaultCommonXmlBean(Object instance, CommonXmlBean bean) {
		if (instance != null) {
			Object[] keys = bean.listKeyArray();
			GaiaObject go = GaiaObject.newInstance();
			for (int i = 0; i < keys.length; i++) {
				Object def = bean.getValue((String) keys[i]);
				if (def != null) {
					Object me = this.getValue((String) keys[i]);
					if (me == null) {
						try {
							go.invokeBeanMethod(instance, (String) keys[i], def);
						} catch (Exception ex) {
							if (GaiaLog.isInfoEnabled(this.getClass()))
								GaiaLog.info(this.getClass(), "Ignore this exception", ex);
						}
					}
				}
			}
			Map defaultMap = bean.getCommonBeanMap();
			// The values set through setValue stay over this bean's own ones.
			Map propMap = new java.util.LinkedHashMap(this.getCommonBeanMap());
			propMap.putAll(propHash);
			this.setMap(defaultMap);
			propHash = propMap;
			for (int i = 0; i < keys.length; i++) {
				Object def = bean.propHash.get((String) keys[i]);
				if (def != null) {
					this.setValue((String) keys[i], def);
				}
			}

		} else {
			Map defaultMap = bean.getCommonBeanMap();
			// The values set through setValue stay over this bean's own ones.
			Map propMap = new java.util.LinkedHashMap(this.getCommonBeanMap());
			propMap.putAll(propHash);
			this.setMap(defaultMap);
			propHash = propMap;
		}
	}

	/**
	 * The int is stored as its decimal string, which getIntValue parses back.
	 */
	public void setIntValue(String key, int i) {
		this.setValue(key, Integer.toString(i));
	}

	/**
	 * A non-Map argument is ignored; the entries are added to the bean's own user-defined map,
	 * which is created first if needed.
	 */
	public void setUserDefine(Object map) {
		if (map != null && map instanceof Map) {
			getUserDefineMap().putAll((Map) map);
		}

	}

	/**
	 * For a dotted key, when the prefix resolves to a map, the rest is set in that map with no old
	 * value, so null removes it; otherwise the key goes into the bean's own map and is compared
	 * with the base user_define value.
	 */
	public void setUserDefineValue(String key, Object value) {
		int dot = key.indexOf('.');
		if (dot != (-1)) {
			String k1 = key.substring(0, dot);
			String k2 = key.substring(dot + 1);
			Object obj = getUserDefineValue(k1);
			if (obj != null && obj instanceof Map) {
				setValue((Map) obj, k2, value, null);
				return;
			}
		}
		Object old = getUserDefineMapOld(key);
		setValue(getUserDefineMap(), key, value, old);
	}

	/**
	 * Keeps only differences from old: both null removes the key, a new value over a null old one
	 * is stored, null over a non-null old one stores nullObject, and a value equal to old removes
	 * the override so old shows through again. A null key and the user_define key are ignored.
	 */
	private void setValue(Map hash, String key, Object value, Object old) {
		if (key != null && !USER_DEFINE.equals(key)) {
			if (old == null && value == null) {
				hash.remove(key);
			} else if (old == null && value != null) {
				hash.put(key, value);
			} else if (old != null && value == null) {
				hash.put(key, nullObject);
			} else if (old.equals(value)) {
				hash.remove(key);
			} else {
				hash.put(key, value);
			}
		}
	}

	/**
	 * ID also updates the id field and is still recorded in the override layer; the compared old
	 * value is the base property of the same key.
	 */
	public void setValue(String key, Object value) {
		if ("ID".equals(key)) {
			id = (String) value;
		}
		setValue(propHash, key, value, this.getProperty(key));
	}

	/**
	 * Shows the id, the override map, and the inherited text on the next line.
	 */
	public String toString() {
		return new StringBuffer(String.valueOf(this.getID())).append(" - ").append(
				propHash.toString()).append("\n").append(super.toString()).toString();
	}

	/**
	 * Reads property children with a non-blank name: a value attribute wins; otherwise only the
	 * first child element is examined and the key is first put with null, so a property with no
	 * usable child still appears as a null entry. Example: property a holding list/value "x" gives
	 * a mapped to ["x"].
	 */
	private void treeWalk(java.util.LinkedHashMap map, Element element) {
		List list = element.elements();
		for (int i = 0; i < list.size(); i++) {
			Element elm = (Element) list.get(i);
			if ("property".equals(elm.getName())) {
				String name = getAttributeValue(elm, "name");
				String value = getAttributeValue(elm, "value");
				if (!isEmpty(name)) {
					if (value != null) {
						map.put(name, value);
					} else {
						map.put(name, null);
						List child = elm.elements();
						if (child.size() != 0) {
							Element childElm = (Element) child.get(0);
							String childName = childElm.getName();
							if ("value".equals(childName)) {
								Object next = getValueObject(childElm);
								if (next != null)
									map.put(name, next);
							} else if ("map".equals(childName)) {
								Map childMap = getEnrty(childElm);
								map.put(name, childMap);
							} else if ("list".equals(childName)) {
								List childList = getList(childElm);
								map.put(name, childList);
							}
						}
					}
				}
			}
		}
	}
}
