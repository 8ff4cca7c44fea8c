/*
 * Holds bean definitions read from XML files and makes objects from them, much like a small Spring
 * container. A single container is cached in a static field, and a servlet context can also hold
 * one. The first newInstance call builds it and feeds every file from BeanLoader to initializeXml,
 * which stores each top-level bean element twice: as a parsed CommonXmlBean and as its raw
 * Element. getCloneBean and the instantiable methods then read those maps. Objects made for
 * singleton beans are cached until clearSingletonInstance.
 */
package tw.com.dratavia.gaia.base.beans;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import tw.com.dratavia.gaia.base.log.GaiaLog;
import tw.com.dratavia.gaia.base.utils.GaiaObject;

/**
 * A spring like xml config to load beans
 * 
 */
public class GaiaBeanContainer {
	/**
	 * Key for the system property that can name a subclass, and for the servlet-context attribute.
	 */
	private static final String CONSTANT = "GaiaBeanContainer";

	/**
	 * Once set, newInstance returns it without reloading any files; resetContainer sets it back to
	 * null.
	 */
	private static GaiaBeanContainer container = null;
	private static final CommonXmlBean EMPTY_BEAN = new CommonXmlBean("<bean/>");

	/**
	 * The subclass must have a public no-arg constructor; if loading or creating it throws, a
	 * plain GaiaBeanContainer is used and the files are still loaded.
	 */
	public static GaiaBeanContainer newInstance() {
		if (container != null)
			return container;
		GaiaBeanContainer inst = null;
		try {
			String className = System.getProperty(CONSTANT);
			if (className == null || className.length() == 0)
				className = GaiaBeanContainer.class.getName();
			inst = (GaiaBeanContainer) Class.forName(className).newInstance();
		} catch (Exception ex) {
			inst = new GaiaBeanContainer();
		}
		BeanLoader loader = new BeanLoader();
		Object[] files = loader.listAllFiles();
		for (int i = 0; i < files.length; i++)
			inst.initializeXml(files[i]);
		container = inst;
		return container;
	}

	public static GaiaBeanContainer newInstance(ServletContext sc) {
		if (sc == null)
			return newInstance();
		// A container already stored in the context wins over the static one, and the static field
		// is then pointed at it, so both refer to the same object.
		Object obj = sc.getAttribute(CONSTANT);
		if (obj != null && obj instanceof GaiaBeanContainer) {
			if (GaiaLog.isInfoEnabled(GaiaBeanContainer.class))
				GaiaLog.info(GaiaBeanContainer.class, "Ignore this exception :" + CONSTANT
						+ " is null");
		} else {
			obj = newInstance();
		}
		container = (GaiaBeanContainer) obj;
		sc.setAttribute(CONSTANT, obj);
		return container;
	}

	/**
	 * The context attribute is not removed, so a container already stored there is reused; files
	 * are reloaded only when the context holds none.
	 */
	public static GaiaBeanContainer resetContainer(ServletContext sc) {
		container = null;
		return newInstance(sc);
	}

	/**
	 * Bean id to CommonXmlBean parsed at load time; getBean and setProperty share these objects.
	 */
	private HashMap hashStoreBean = new HashMap();
	/**
	 * Bean id to the raw dom4j Element, used to build a fresh CommonXmlBean for each non-singleton
	 * getCloneBean call.
	 */
	private HashMap hashStoreElement = new HashMap();
	/**
	 * Bean id to the object made for a singleton bean.
	 */
	private HashMap singletonMap = new HashMap();

	public void clearSingletonInstance() {
		singletonMap.clear();
	}

	/**
	 * A null or unknown id yields the empty bean.
	 */
	protected CommonXmlBean getBean(String id) {
		CommonXmlBean bean = EMPTY_BEAN;
		if (id != null && hashStoreBean.get(id) != null)
			bean = (CommonXmlBean) hashStoreBean.get(id);
		return bean;
	}

	public CommonXmlBean getCloneBean(String id) {
		return getCloneBean(id, "<bean/>");
	}

	/**
	 * A singleton bean comes back as the shared stored object, and any other known id gets a new
	 * copy built from its element. An unknown or null id gets a bean built from defaultXml, or
	 * null when defaultXml is null.
	 */
	public CommonXmlBean getCloneBean(String id, String defaultXml) {
		CommonXmlBean bean = null;
		if (id != null) {
			bean = (CommonXmlBean) hashStoreBean.get(id);
			if (bean != null && bean.isSingleton())
				return bean;
			bean = null;
			Element elm = (Element) hashStoreElement.get(id);
			if (elm != null)
				bean = new CommonXmlBean(elm);
		}
		if (bean == null) {
			if (defaultXml == null)
				return null;
			bean = new CommonXmlBean(defaultXml);
		}
		return bean;
	}

	public String[] getProperties(String id) {
		Object[] oa = getBean(id).listKeyArray();
		if (oa == null)
			return null;
		// The keys are cast to String, so a bean whose keys are not strings makes this cast throw.
		String[] sa = new String[oa.length];
		for (int i = 0; i < sa.length; i++)
			sa[i] = (String) oa[i];
		return sa;
	}

	public Object getProperty(String id, String key) {
		return getBean(id).getProperty(key);
	}

	/**
	 * Each String key is treated as a bean property: GaiaObject applies the bean's value to obj
	 * under that name. A failure is logged at info level and skipped, so the remaining keys are
	 * still applied.
	 */
	private Object initializeObject(Object obj, CommonXmlBean bean) {
		if (obj != null) {
			GaiaObject go = GaiaObject.newInstance();
			Object[] keys = bean.listKeyArray();
			for (int i = 0; i < keys.length; i++) {
				if (keys[i] instanceof String) {
					String key = (String) keys[i];
					Exception ex = null;
					try {
						go.invokeBeanMethod(obj, key, bean.getProperty(key));
					} catch (Exception e) {
						ex = e;
					}
					if (ex != null) {
						Class c = this.getClass();
						if (GaiaLog.isInfoEnabled(c))
							GaiaLog.info(c, "Ignore this exception", ex);
					}
				}
			}
			return obj;
		}
		return obj;
	}

	/**
	 * Accepts a File or a URL. Only direct children of the root named bean are read, and a later
	 * bean with the same id replaces the earlier one. Any exception is logged as a warning, and
	 * beans stored before it stay.
	 */
	public void initializeXml(Object file) {
		try {
			Document doc = (file instanceof File) ? new tw.com.dratavia.gaia.base.xml.dom4j.FileLoader().parse((File) file)
					: new tw.com.dratavia.gaia.base.xml.dom4j.FileLoader().parse((URL) file);
			Element rootElm = doc.getRootElement();
			List list = rootElm.elements();
			for (int i = 0; i < list.size(); i++) {
				Element elm = (Element) list.get(i);
				if ("bean".equals(elm.getName())) {
					CommonXmlBean bean = new CommonXmlBean(elm);
					hashStoreBean.put(bean.getID(), bean);
					hashStoreElement.put(bean.getID(), elm);
				}
			}
		} catch (Exception e) {
			GaiaLog.warn(this.getClass(), e);
		}
	}

	/**
	 * Uses the class's no-arg constructor. A singleton is cached before its properties are set, so
	 * the cached object is the one that gets initialised.
	 */
	public Object instantiable(String id) throws InstantiationException,
			IllegalAccessException, ClassNotFoundException {
		CommonXmlBean bean = getBean(id);
		boolean singleton = bean.isSingleton();
		if (singleton && singletonMap.get(bean.getID()) != null)
			return singletonMap.get(bean.getID());
		if (bean.getClassName() != null) {
			Object obj = Class.forName(bean.getClassName()).newInstance();
			if (singleton && obj != null)
				singletonMap.put(bean.getID(), obj);
			return initializeObject(obj, bean);
		}
		return null;
	}

	public Object instantiable(String id, Class[] parameterTypes, Object[] initargs)
			throws IllegalArgumentException, SecurityException, InstantiationException,
			IllegalAccessException, InvocationTargetException, NoSuchMethodException,
			ClassNotFoundException {
		CommonXmlBean bean = getBean(id);
		boolean singleton = bean.isSingleton();
		if (singleton && singletonMap.get(bean.getID()) != null)
			return singletonMap.get(bean.getID());
		// getConstructor needs a public constructor whose parameter types match exactly.
		if (bean.getClassName() != null && parameterTypes != null && initargs != null) {
			Object obj = Class.forName(bean.getClassName()).getConstructor(parameterTypes)
					.newInstance(initargs);
			if (singleton && obj != null)
				singletonMap.put(bean.getID(), obj);
			return initializeObject(obj, bean);
		}
		return null;
	}

	/**
	 * Parameter types come from the runtime classes of the arguments. For example, an Integer
	 * argument looks for a constructor taking Integer, not int. A null argument leaves a null
	 * entry in the type array.
	 */
	public Object instantiable(String id, Object[] initargs) throws IllegalArgumentException,
			SecurityException, InstantiationException, IllegalAccessException,
			InvocationTargetException, NoSuchMethodException, ClassNotFoundException {
		if (initargs != null) {
			Class[] parameterTypes = new Class[initargs.length];
			for (int i = 0; i < initargs.length; i++)
				parameterTypes[i] = initargs[i] == null ? null : initargs[i].getClass();
			return instantiable(id, parameterTypes, initargs);
		}
		return null;
	}

	public boolean isBeanExists(String id) {
		if (hashStoreBean.get(id) != null)
			return true;
		return false;
	}

	public Set listBeans() {
		// Entries map bean id to CommonXmlBean.
		return hashStoreBean.entrySet();
	}

	public void setProperty(String id, String key, Object value) {
		getBean(id).setProperty(key, value);
	}

	/**
	 * Each String key becomes a property element with a name attribute. The value attribute is
	 * added only when the value is a String. For example, {"a":"1","b":2} yields property name="a"
	 * value="1" and property name="b". Non-String keys are skipped, and element order follows the
	 * map's key iteration.
	 */
	protected Document toXmlDocument(String id, String className, Map map) {
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("bean");
		root.addAttribute("id", id);
		root.addAttribute("class", className);
		Iterator iter = map.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			if (key instanceof String) {
				Element elm = root.addElement("property");
				elm.addAttribute("name", (String) key);
				Object value = map.get(key);
				if (value != null && value instanceof String)
					elm.addAttribute("value", (String) value);
			}
		}
		return document;
	}

	public String toXmlString(String id, String className, Map map) {
		return toXmlDocument(id, className, map).asXML();
	}

}
