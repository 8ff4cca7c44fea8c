/*
 * Tests small helpers: empty and zero checks, hex and number cleanup, colour and font text both
 * ways, the escape-aware tokenizer, XML with bytes before the first tag, and a Swing component's
 * window.
 */
package tw.com.dratavia.gaia.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Test;
import org.w3c.dom.Document;

public class GaiaUtilsTest {

	@Test
	public void commonEmptyChecks() {
		assertTrue(GaiaCommon.isEmpty(null));
		assertTrue(GaiaCommon.isEmpty("  "));
		assertFalse(GaiaCommon.isEmpty("a"));
		// Blank text and any zero decimal count as empty or zero; nonzero and non-numeric text
		// don't.
		assertTrue(GaiaCommon.isEmptyOrZero(" "));
		assertTrue(GaiaCommon.isEmptyOrZero(".0"));
		assertTrue(GaiaCommon.isEmptyOrZero("0.00"));
		assertFalse(GaiaCommon.isEmptyOrZero("0.5"));
		assertFalse(GaiaCommon.isEmptyOrZero("abc"));
		assertTrue(GaiaCommon.isJava15OrLater());
	}

	@Test
	public void numbers() {
		GaiaNumber gn = GaiaNumber.newInstance();
		// Each byte is two lower-case digits plus a space, the last one too; parseHexInt takes no
		// 0x prefix and reads empty as 0.
		assertEquals("01 ff 7f ", gn.asHex(new byte[] { 1, -1, 127 }));
		assertEquals("41 0a ", gn.asHex("A\n"));
		assertEquals(26, gn.parseHexInt("1a"));
		assertEquals(0, gn.parseHexInt(""));
		try {
			gn.parseHexInt("0x1");
			fail();
		} catch (NumberFormatException e) {
		}
		// Comma and second dot are dropped, so -1,234.5.6 gives -1234.56; --5 gives 5 and abc
		// gives 0.
		assertEquals("-1234.56", gn.getPureNumber("-1,234.5.6"));
		assertEquals("5", gn.getPureNumber("--5"));
		assertEquals("0", gn.getPureNumber("abc"));
	}

	@Test
	public void colorsAndFontsBothWays() {
		GaiaObject go = GaiaObject.newInstance();
		assertEquals(Color.lightGray, go.getColor("lightGray"));
		assertEquals(new Color(0x12, 0x34, 0x56), go.getColor("#123456"));
		assertNull(go.getColor("no colour"));
		// A colour becomes its RGB hex without leading zeros, blue giving 0xff, and that text
		// converts back.
		assertEquals("0xff", go.getColor(Color.blue));
		assertEquals(Color.orange, go.getColor(go.getColor(Color.orange)));

		// Fonts use name-STYLE-size, the name may hold a dash, and a bare name gives null.
		Font font = go.getFont("Sans-Serif-ITALIC-14");
		assertEquals("Sans-Serif", font.getName());
		assertEquals(Font.ITALIC, font.getStyle());
		assertEquals(14, font.getSize());
		assertNull(go.getFont("Serif"));
		Font bold = new Font("Serif", Font.BOLD, 12);
		assertEquals("Serif-BOLD-12", go.getFont(bold));
		assertEquals(bold, go.getFont(go.getFont(bold)));
	}

	@Test
	public void tokenizerWithAndWithoutEscapes() {
		// Without the escape flag the backslash stays and the comma still splits; with it, \, is a
		// literal comma and a lone trailing backslash is dropped.
		assertArrayEquals(new String[] { "a", "b\\", "c", "" }, GaiaStringTokenizer.breakStringByChar("a,b\\,c,", ','));
		assertArrayEquals(new String[] { "a", "b,c", "" }, GaiaStringTokenizer.breakStringByChar("a,b\\,c,", ',', true));
		assertArrayEquals(new String[] { "a", "b" }, GaiaStringTokenizer.breakStringByChar("a,b\\", ',', true));
		// The String-delimiter form leaves out the empty field between doubled delimiters.
		assertArrayEquals(new String[] { "a", "b" }, GaiaStringTokenizer.breakStringByChar("a;;b", ";"));
		assertEquals("x\\,y\\;", GaiaStringTokenizer.addEscapeChar("x,y;", ",;"));
		GaiaStringTokenizer st = new GaiaStringTokenizer("p q");
		assertEquals("p", st.nextElement());
		assertEquals("q", st.nextToken());
		assertFalse(st.hasMoreElements());
		assertFalse(new GaiaStringTokenizer(null).hasMoreTokens());
	}

	@Test
	public void xmlSkipsBytesBeforeFirstTag() throws Exception {
		// Three bytes and the text junk come before the first tag, yet the root and its attribute
		// must parse.
		byte[] ba = "\u00ef\u00bb\u00bfjunk<root a=\"1\"/>".getBytes("ISO-8859-1");
		Document doc = new GaiaXml().parseDocument(ba);
		assertEquals("root", doc.getDocumentElement().getNodeName());
		assertEquals("1", doc.getDocumentElement().getAttribute("a"));
	}

	@Test
	public void swingComponentWithNoWindow() {
		JPanel panel = new JPanel();
		JButton button = new JButton();
		panel.add(button);
		// A button in a panel with no window, and null, both give null.
		assertNull(GaiaSwing.newInstance().getWindowForComponent(button));
		assertNull(GaiaSwing.newInstance().getWindowForComponent(null));
	}
}
