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
		Date date = new Date(1234567890123L);
		bean.setValue("name", "lunch");
		bean.setValue("prices", map);
		bean.setValue("items", list);
		bean.setValue("created", date);

		List beans = CommonXmlBean.listBeansFromXml(CommonXmlBean.asXmlFromBeans(java.util.Collections.singletonList(bean)));
		assertEquals(1, beans.size());
		CommonXmlBean back = (CommonXmlBean) beans.get(0);
		assertEquals("order", back.getID());
		assertEquals("demo.Order", back.getClassName());
		assertEquals("lunch", back.getValue("name"));
		assertEquals(map, back.getValue("prices"));
		assertEquals(list, back.getValue("items"));
		assertEquals(date, back.getValue("created"));
		assertEquals("95", back.getProperty("prices.coffee"));

		CommonXmlBean again = new CommonXmlBean(bean.asXml());
		assertEquals(date, again.getValue("created"));
		assertEquals(map, again.getValue("prices"));
	}
}
