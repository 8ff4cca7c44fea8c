/*
 * Tests GaiaBeanContainer on the settings file named by the gaia.settings.file system property. It
 * covers property lookups, clones that don't write back, shared and fresh instances, and keeping
 * the container in a ServletContext.
 */
package tw.com.dratavia.gaia.base.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

import org.junit.BeforeClass;
import org.junit.Test;

public class GaiaBeanContainerTest {

	@BeforeClass
	public static void settings() {
		// Runs before any test so the container reads the test settings.
		System.setProperty("gaia.settings.file", "/settings/beans-test.xml");
	}

	@Test
	public void propertiesAndCloneBeans() {
		GaiaBeanContainer container = GaiaBeanContainer.newInstance();
		assertEquals("Demo", container.getProperty("app", "title"));
		// A dotted name reads into a nested value: key small of property sizes.
		assertEquals("1", container.getProperty("app", "sizes.small"));
		CommonXmlBean clone = container.getCloneBean("app");
		// A change on a clone must not reach the container; a new clone and getProperty still give
		// Demo.
		clone.setValue("title", "Other");
		assertEquals("Other", clone.getValue("title"));
		assertEquals("Demo", container.getCloneBean("app").getValue("title"));
		assertEquals("Demo", container.getProperty("app", "title"));
		assertFalse(container.isBeanExists("nothing"));
		// Unknown ids give null or an empty array, not an exception.
		assertNull(container.getCloneBean("nothing", null));
		assertNull(container.getProperty("nothing", "title"));
		assertEquals(0, container.getProperties("nothing").length);
		assertFalse(container.isBeanExists("checkdigits"));
	}

	@Test
	public void instantiable() throws Exception {
		GaiaBeanContainer container = GaiaBeanContainer.newInstance();
		// shared must give one instance each time and greeting a new one; the argument array is
		// passed on, and the result's toString gives hel.
		assertSame(container.instantiable("shared"), container.instantiable("shared"));
		assertNotSame(container.instantiable("greeting"), container.instantiable("greeting"));
		assertEquals("hel", container.instantiable("greeting", new Object[] { "hello" }).toString());
	}

	@Test
	public void containerKeptInServletContext() {
		final Map attributes = new HashMap();
		// A map-backed ServletContext: setAttribute stores, and every other call reads the map
		// with its first argument.
		ServletContext sc = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ServletContext.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("setAttribute"))
							return attributes.put(args[0], args[1]);
						return attributes.get(args[0]);
					}
				});
		GaiaBeanContainer container = GaiaBeanContainer.newInstance(sc);
		assertSame(container, attributes.get("GaiaBeanContainer"));
		assertSame(container, GaiaBeanContainer.resetContainer(sc));
		assertTrue(container.isBeanExists("app"));
	}
}
