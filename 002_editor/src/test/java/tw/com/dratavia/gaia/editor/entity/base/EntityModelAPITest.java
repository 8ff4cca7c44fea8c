package tw.com.dratavia.gaia.editor.entity.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.com.dratavia.gaia.editor.EditorToolEnvironment;
import tw.com.dratavia.gaia.editor.ProjectPreference;

public class EntityModelAPITest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	EditorToolEnvironment env = new EditorToolEnvironment("demo", new ProjectPreference(3, 7));

	@Test
	public void patternColumnAndRowFromAttributeOrPreference() {
		AbstractPatternModel pattern = new AbstractPatternModel() {
		};
		assertEquals(3, EntityModelAPI.getPatternColumn(env, pattern));
		assertEquals(7, EntityModelAPI.getPatternRow(env, pattern));
		pattern.setColumn(5);
		pattern.setRow(2);
		assertEquals(5, EntityModelAPI.getPatternColumn(env, pattern));
		assertEquals(2, EntityModelAPI.getPatternRow(env, pattern));
		pattern.setModelAttribute(PatternConstant.ATTR_COLUMN, "wide");
		assertEquals(3, EntityModelAPI.getPatternColumn(env, pattern));
	}

	@Test
	public void xmlFieldNamesOfBeanFile() throws Exception {
		File file = folder.newFile("beans.xml");
		FileWriter fw = new FileWriter(file);
		fw.write("<beans><bean id=\"b1\" class=\"x.Y\"><property name=\"p1\" value=\"v\"/>"
				+ "<property name=\"p2\"><list><value>a</value></list></property></bean>"
				+ "<bean id=\"a2\"><property name=\"q\" value=\"1\"/></bean></beans>");
		fw.close();
		assertArrayEquals(new String[] { "b1.p2", "b1.p1", "a2.q" },
				EntityModelAPI.getXMLFieldNames(file.getPath(), null, null));
		assertArrayEquals(new String[] { "a2.q" }, EntityModelAPI.getXMLFieldNames(file.getPath(), "a2", null));
	}
}
