/*
 * Checks the data EditorMarker records for an attribute problem on a component and for a property
 * problem on the pattern itself. It also checks that BaseException, filled the same way, gives the
 * same file name.
 */
package tw.com.dratavia.gaia.editor.entity.base.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import tw.com.dratavia.gaia.editor.EditorToolEnvironment;
import tw.com.dratavia.gaia.editor.ProjectPreference;
import tw.com.dratavia.gaia.editor.entity.base.AbstractItemModel;
import tw.com.dratavia.gaia.editor.entity.base.AbstractPatternModel;

public class EditorMarkerTest {
	EditorToolEnvironment env = new EditorToolEnvironment("demo", new ProjectPreference(1, 1));

	@Test
	public void attributeAndPropertyDataOfPatternAndComponent() {
		AbstractPatternModel pattern = new AbstractPatternModel() {
		};
		pattern.setName("pattern");
		pattern.setNo("P07");
		pattern.setFilename("/patterns/P07.xml");
		AbstractItemModel label = new AbstractItemModel() {
		};
		label.setName("item");
		// Adding the label first puts the field at index 1 among the components; the marker's line
		// is expected to be "1".
		pattern.addComponent(label);
		AbstractItemModel field = new AbstractItemModel() {
		};
		field.setName("item");
		field.setUid("u42");
		pattern.addComponent(field);

		EditorMarker marker = new EditorMarker();
		marker.setAttributeData(EditorMarkerInterface.SEVERITY_WARNING, EditorMarkerInterface.ERROR_VALUEOUTOFRANGE,
				env, pattern, field, "width", "999");
		// The severity is stored as a string.
		assertEquals("1", marker.getAttribute(EditorMarkerInterface.MARKER_SEVERITY));
		// The error type is recorded with a ".name" suffix.
		assertEquals("ValueOutOfRange.name", marker.getAttribute(EditorMarkerInterface.MARKER_ERRORTYPE));
		assertEquals("demo", marker.getAttribute(EditorMarkerInterface.MARKER_PROJECT));
		assertEquals("/patterns/P07.xml", marker.getAttribute(EditorMarkerInterface.MARKER_LOCATION));
		assertEquals("1", marker.getAttribute(EditorMarkerInterface.MARKER_LINE));
		assertEquals(EditorMarkerInterface.FILETYPE_PATTERN, marker.getAttribute(EditorMarkerInterface.MARKER_FILETYPE));
		assertEquals("P07", marker.getAttribute(EditorMarkerInterface.MARKER_FILENO));
		assertEquals("u42", marker.getAttribute(EditorMarkerInterface.MARKER_COMPUID));
		assertEquals(EditorMarkerInterface.DATATYPE_ATTRIBUTE, marker.getAttribute(EditorMarkerInterface.MARKER_DATATYPE));
		assertEquals("width", marker.getAttribute(EditorMarkerInterface.MARKER_DATANAME));
		assertEquals("999", marker.getAttribute(EditorMarkerInterface.MARKER_DATAVALUE));
		// The file name is the project name followed by the pattern's file name.
		assertEquals("demo/patterns/P07.xml", marker.getFileName());

		EditorMarker property = new EditorMarker();
		property.setPropertyData(EditorMarkerInterface.SEVERITY_ERROR, EditorMarkerInterface.ERROR_PROPERTYNOTFOUND,
				env, pattern, pattern, "title", null);
		assertEquals("demo", property.getAttribute(EditorMarkerInterface.MARKER_PROJECT));
		// For property data, the line holds the property's name rather than a position.
		assertEquals("title", property.getAttribute(EditorMarkerInterface.MARKER_LINE));
		assertEquals(EditorMarkerInterface.DATATYPE_PROPERTY, property.getAttribute(EditorMarkerInterface.MARKER_DATATYPE));
		// With the pattern as the component, no component uid is set, and a null value stays null.
		assertNull(property.getAttribute(EditorMarkerInterface.MARKER_COMPUID));
		assertNull(property.getAttribute(EditorMarkerInterface.MARKER_DATAVALUE));

		BaseException be = new BaseException();
		be.setPropertyData(EditorMarkerInterface.SEVERITY_ERROR, EditorMarkerInterface.ERROR_PROPERTYNOTFOUND, env,
				pattern, pattern, "title", "x");
		// A BaseException built empty and filled through setPropertyData gives the same file name
		// as the marker.
		assertEquals("demo/patterns/P07.xml", be.getFileName());
	}
}
