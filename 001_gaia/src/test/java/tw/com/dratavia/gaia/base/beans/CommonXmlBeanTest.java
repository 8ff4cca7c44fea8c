/*
 * Tests CommonXmlBean round trips through XML. Map, list, date and plain values must survive both
 * the list form and the single-bean form. asDefaultXml and asMergeXmlFromBeans must keep parsed
 * properties and user_define entries under later changes. newInstance and invokeInstanceMethod
 * must convert string values for a class's setters.
 */
package tw.com.dratavia.gaia.base.beans;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CommonXmlBeanTest {

	@Test
	public void valuesSurviveAsXmlAndListBeansFromXml() throws Exception {
		CommonXmlBean bean = new CommonXmlBean("<bean id=\"order\" class=\"demo.Order\"/>");
		Map map = new LinkedHashMap();
		map.put("tea", "120");
		map.put("coffee", "95");
		List list = new ArrayList();
		list.add("first");
		list.add("second");
		// The same Date sits in the map, the list and a plain property, so each container must
		// keep its type through XML.
		Date date = new Date(1234567890123L);
		map.put("since", date);
		list.add(date);
		bean.setValue("name", "lunch");
		bean.setValue("prices", map);
		bean.setValue("items", list);
		bean.setValue("created", date);

		// A one-element list is written as XML and read back, which must give the one bean with
		// its id and class.
		List beans = CommonXmlBean.listBeansFromXml(CommonXmlBean.asXmlFromBeans(java.util.Collections.singletonList(bean)));
		assertEquals(1, beans.size());
		CommonXmlBean back = (CommonXmlBean) beans.get(0);
		assertEquals("order", back.getID());
		assertEquals("demo.Order", back.getClassName());
		assertEquals("lunch", back.getValue("name"));
		assertEquals(map, back.getValue("prices"));
		assertEquals(list, back.getValue("items"));
		assertEquals(date, back.getValue("created"));
		// A dotted path reads into a map value: prices.coffee is the coffee key of prices.
		assertEquals("95", back.getProperty("prices.coffee"));

		CommonXmlBean again = new CommonXmlBean(bean.asXml());
		assertEquals(date, again.getValue("created"));
		assertEquals(map, again.getValue("prices"));
	}

	@Test
	public void defaultXmlMergesUserDefineValues() throws Exception {
		CommonXmlBean bean = new CommonXmlBean("<bean id=\"form\" class=\"demo.Form\"><property name=\"title\" value=\"Order\"/>"
				+ "<property name=\"note\" value=\"kept\"/><property name=\"user_define\"><map>"
				+ "<entry><key><value>color</value></key><value>red</value></entry>"
				+ "<entry><key><value>size</value></key><value>10</value></entry></map></property></bean>");
		// Changes title, overrides the parsed size and adds font, leaving color as parsed.
		bean.setValue("title", "Invoice");
		bean.setUserDefineValue("size", "12");
		bean.setUserDefineValue("font", "Serif-PLAIN-9");
		assertEquals("12", bean.getUserDefineValue("size"));

		// asDefaultXml must merge the parsed XML with the changes, so note and color come through
		// untouched.
		CommonXmlBean back = new CommonXmlBean(bean.asDefaultXml());
		assertEquals("Invoice", back.getValue("title"));
		assertEquals("kept", back.getValue("note"));
		assertEquals("red", back.getUserDefineValue("color"));
		assertEquals("12", back.getUserDefineValue("size"));
		assertEquals("Serif-PLAIN-9", back.getUserDefineValue("font"));
		// Setting note to null drops it from asDefaultXml instead of falling back to the parsed
		// value.
		bean.setValue("note", null);
		assertEquals(null, new CommonXmlBean(bean.asDefaultXml()).getValue("note"));
		// A default bean set afterwards doesn't replace the bean's own title, nor bring back the
		// removed note.
		bean.setDefaultCommonXmlBean(new CommonXmlBean("<bean id=\"base\"><property name=\"title\" value=\"Base\"/></bean>"));
		assertEquals("Invoice", bean.getValue("title"));
		assertEquals(null, bean.getValue("note"));

		// mapBeansFromXml keys the beans by id; the merged bean keeps the changed title and both
		// parsed and overridden user_define values.
		Map beans = CommonXmlBean.mapBeansFromXml(CommonXmlBean.asMergeXmlFromBeans(java.util.Collections.singletonList(bean)));
		CommonXmlBean merged = (CommonXmlBean) beans.get("form");
		assertEquals("Invoice", merged.getValue("title"));
		assertEquals("red", merged.getUserDefineValue("color"));
		assertEquals("12", merged.getUserDefineValue("size"));
	}

	public static class Widget {
		String id;
		int count;
		boolean enabled;
		java.awt.Color color;
		java.awt.Font font;

		public void setID(String id) {
			this.id = id;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public void setColor(java.awt.Color color) {
			this.color = color;
		}

		public void setFont(java.awt.Font font) {
			this.font = font;
		}
	}

	@Test
	public void newInstanceSetsPropertiesFromStrings() throws Exception {
		// Every value is a string; newInstance must turn 7, true, a hex colour and a
		// name-STYLE-size font into the setters' parameter types.
		CommonXmlBean bean = new CommonXmlBean("<bean id=\"w1\" class=\"" + Widget.class.getName() + "\">"
				+ "<property name=\"count\" value=\"7\"/><property name=\"enabled\" value=\"true\"/>"
				+ "<property name=\"color\" value=\"#00FF00\"/><property name=\"font\" value=\"Serif-BOLD-12\"/></bean>");
		Widget w = (Widget) bean.newInstance();
		assertEquals("w1", w.id);
		assertEquals(7, w.count);
		assertEquals(true, w.enabled);
		assertEquals(java.awt.Color.green, w.color);
		assertEquals(new java.awt.Font("Serif", java.awt.Font.BOLD, 12), w.font);

		// invokeInstanceMethod applies the bean's current values to an existing object, here 9 as
		// an int and the colour name red.
		bean.setValue("count", "9");
		bean.setValue("color", "red");
		Widget other = new Widget();
		bean.invokeInstanceMethod(other);
		assertEquals(9, other.count);
		assertEquals(java.awt.Color.red, other.color);
	}
}
