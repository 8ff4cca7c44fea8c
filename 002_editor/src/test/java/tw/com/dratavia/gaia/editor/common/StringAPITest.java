/*
 * Pins down StringAPI's padding, CSV, replace, wildcard, counter, byte-length and split helpers,
 * plus SystemDateTime's formats and URLAPI's lookups, each with worked inputs and expected
 * outputs.
 */
package tw.com.dratavia.gaia.editor.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class StringAPITest {

	@Test
	public void alignments() {
		assertEquals("ab   ", StringAPI.formatString("ab", 5, StringAPI.LEFT));
		// formatString pads with spaces; for CENTER the 3 spare columns split as 1 on the left and
		// 2 on the right.
		assertEquals(" ab  ", StringAPI.formatString("ab", 5, StringAPI.CENTER));
		assertEquals("   ab", StringAPI.formatString("ab", 5, StringAPI.RIGHT));
		// formatString cuts a too-long input to the width and keeps its start, even with RIGHT.
		assertEquals("abc", StringAPI.formatString("abcdef", 3, StringAPI.RIGHT));
		assertEquals("ab***", StringAPI.getAlignedString("ab", 5, StringAPI.LEFT, '*'));
		assertEquals("*ab**", StringAPI.getAlignedString("ab", 5, StringAPI.CENTER, '*'));
		assertEquals("000ab", StringAPI.getAlignedString("ab", 5, StringAPI.RIGHT, '0'));
		// getAlignedString, by contrast, returns a too-long input whole.
		assertEquals("abcdef", StringAPI.getAlignedString("abcdef", 3, StringAPI.RIGHT, '0'));
	}

	@Test
	public void csvLines() {
		String line = StringAPI.getCSVLineString(new Vector(Arrays.asList(new String[] { "a", "b,c", "say \"hi\"",
				null, "\"q, r\"", ",x" })));
		// Fields with a comma are wrapped in quotes, and inner quotes are doubled either way; null
		// becomes an empty field. "say \"hi\"" has quotes but no comma, so it is doubled but not
		// wrapped.
		assertEquals("a,\"b,c\",say \"\"hi\"\",,\"\"\"q, r\"\"\",\",x\"", line);
		// Parsing undoes the encoding, and the null field comes back as "".
		assertArrayEquals(new String[] { "a", "b,c", "say \"hi\"", "", "\"q, r\"", ",x" }, StringAPI.getCSVLineTokens(line));
		// A leading and a trailing comma each give an empty token.
		assertArrayEquals(new String[] { "", "x", "" }, StringAPI.getCSVLineTokens(",x,"));
	}

	@Test
	public void replaceSubStringAtBothEnds() {
		assertEquals(";a;b;", StringAPI.replaceSubString(",a,b,", ",", ";"));
		// Adjacent separators are replaced one by one, at both ends as well.
		assertEquals(";;a;;", StringAPI.replaceSubString(",,a,,", ",", ";"));
		assertEquals("x--y", StringAPI.replaceSubString("x::y", ":", "-"));
		assertEquals("new", StringAPI.replaceSubString("old", "old", "new"));
		assertEquals("abc", StringAPI.replaceSubString("abc", "z", "y"));
		// The inserted text is not scanned again, so each "\"\"" becomes exactly one quote.
		assertEquals("a\"b\"", StringAPI.replaceSubString("a\"\"b\"\"", "\"\"", "\""));
	}

	@Test
	public void matchingAndNumbers() {
		assertTrue(StringAPI.matchString("report.csv", "rep*"));
		assertTrue(StringAPI.matchString("x", "*"));
		assertFalse(StringAPI.matchString("re", "rep*"));
		// The test expects a pattern starting with "*" not to match a string that ends in the rest
		// of the pattern.
		assertFalse(StringAPI.matchString("report", "*port"));
		// The pattern list is comma-separated, and the call is true when any entry matches.
		assertTrue(StringAPI.containsString("b.txt", "a*,b*"));
		assertEquals("a10", StringAPI.getPlusString("a9"));
		assertEquals("abc1", StringAPI.getPlusString("abc"));
		// The trailing number is incremented with carry, 9 to 10 and 99 to 100; a string with no
		// trailing digits gets "1" appended.
		assertEquals("100", StringAPI.getPlusString("99"));
		assertEquals("ab", StringAPI.subStringBeforeDigit("ab12c"));
		// The non-ASCII character counts as two bytes, so the length is 2 + 2 = 4.
		assertEquals(4, StringAPI.getByteLength("ab\u4e2d"));
	}

	@Test
	public void stringArrayWithCrlf() {
		// Splitting on "\n" also removes each "\r" of a CRLF, and a trailing separator yields a
		// final empty element.
		assertArrayEquals(new String[] { "one", "", "three", "" }, StringAPI.getStringArray("one\r\n\r\nthree\r\n", "\n"));
		assertEquals(0, StringAPI.getStringArray("", "\n").length);
	}

	@Test
	public void dateTimeFormats() {
		// Date and time are six digits each, and the log string is twelve.
		assertTrue(SystemDateTime.getSystemDate().matches("\\d{6}"));
		assertTrue(SystemDateTime.getSystemTime().matches("\\d{6}"));
		assertTrue(SystemDateTime.getFullSystemString().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(SystemDateTime.getLogSystemString().matches("\\d{12}"));
		assertTrue(SystemDateTime.getSystemDateTime("yyyy-MM").matches("\\d{4}-\\d\\d"));
	}

	@Test
	public void urls() throws Exception {
		// The result equals the class's own resource, so the doubled slashes and the text from "*"
		// on are ignored in the lookup.
		URL url = URLAPI.getInstance().getUrl("//tw//com/dratavia/gaia/editor/common/URLAPI.class*x");
		assertEquals(URLAPI.class.getResource("URLAPI.class"), url);
		assertNull(URLAPI.getInstance().getUrl("/none/here.txt"));
		URL drive = URLAPI.getInstance().getUrl("C:/data/a.txt");
		assertEquals("file", drive.getProtocol());
		// A drive-letter path becomes a file URL whose path gains a leading "/".
		assertEquals("/C:/data/a.txt", drive.getPath());
		assertTrue(URLAPI.getInstance().loadUrl(url).length() > 0);
	}
}
