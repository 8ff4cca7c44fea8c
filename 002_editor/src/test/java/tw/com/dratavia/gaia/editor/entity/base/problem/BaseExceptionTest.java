/*
 * Checks that BaseException, built from a cause, message, environment and location, records the
 * project, location, the cause's simple class name and error severity as marker data. It also
 * checks that the file name joins project and location.
 */
package tw.com.dratavia.gaia.editor.entity.base.problem;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tw.com.dratavia.gaia.editor.EditorToolEnvironment;
import tw.com.dratavia.gaia.editor.ProjectPreference;

public class BaseExceptionTest {

	@Test
	public void recordsProjectLocationAndExceptionClass() {
		EditorToolEnvironment env = new EditorToolEnvironment("demo", new ProjectPreference(1, 1));
		BaseException be = new BaseException(new IllegalStateException("boom"), "failed", env, "/patterns/p1.xml");
		assertEquals("demo", be.getData(EditorMarkerInterface.MARKER_PROJECT));
		assertEquals("/patterns/p1.xml", be.getData(EditorMarkerInterface.MARKER_LOCATION));
		assertEquals("IllegalStateException", be.getData(EditorMarkerInterface.MARKER_EXCEPTION));
		assertEquals(Integer.toString(EditorMarkerInterface.SEVERITY_ERROR),
				be.getData(EditorMarkerInterface.MARKER_SEVERITY));
		// The location already starts with "/", and the expected file name is the project name
		// followed directly by it.
		assertEquals("demo/patterns/p1.xml", be.getFileName());
	}
}
