/*
 * Tests GaiaFile and GaiaZip on files in a temporary folder. It covers the URL check string,
 * loading classpath and zip URLs, CSV parsing, encoded writes and recursive delete. It also zips
 * and unzips, including unsafe entry names and broken archives.
 */
package tw.com.dratavia.gaia.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GaiaFileTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	GaiaFile gf = GaiaFile.newInstance();

	/**
	 * Writes UTF-8 text under the temporary root, making parent folders first.
	 */
	File write(String name, String text) throws IOException {
		File f = new File(folder.getRoot(), name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void urlCheckIsMd5HexAndLength() {
		// The check is the 32-digit MD5 hex of the bytes followed by their length: 3 for abc, 0
		// for none.
		assertEquals("900150983cd24fb0d6963f7d28e17f723", gf.generateUrlCheck("abc".getBytes()));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e0", gf.generateUrlCheck(new byte[0]));
	}

	@Test
	public void loadUrlOfClasspathPathAndZipsFirstEntry() throws Exception {
		// Doubled slashes and the text from * on don't stop the classpath file from loading; a
		// missing path gives null.
		String xml = new String(gf.loadUrl("//settings//log-sample.xml*ignored"), "UTF-8");
		assertTrue(xml.startsWith("<beans>"));
		assertNull(gf.getUrl("/settings/none.xml"));

		File zip = new File(folder.getRoot(), "data.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("first.txt"));
		out.write("first entry".getBytes());
		out.putNextEntry(new ZipEntry("second.txt"));
		out.write("second entry".getBytes());
		out.close();
		// For a zip URL, loadUrl returns only the first entry's bytes.
		assertEquals("first entry", new String(gf.loadUrl(zip.toURI().toURL().toString())));
	}

	@Test
	public void parseCsvRows() throws Exception {
		// Row one holds a quoted comma and doubled quotes; row two has two fields, the second with
		// a leading space.
		File csv = write("rows.csv", "a,\"b,c\",\"say \"\"hi\"\"\"\n1, 2");
		String[][] rows = gf.parseCSV(csv.toURI().toURL().toString(), 3, 100);
		assertEquals(2, rows.length);
		assertArrayEquals(new String[] { "a", "b,c", "say \"hi\"" }, rows[0]);
		// The missing third field is null, and without trimming the space before 2 stays.
		assertArrayEquals(new String[] { "1", " 2", null }, rows[1]);

		String[] col = new String[2];
		// With trimming on, spaces around x and y go; 8 is the input's full length, CR LF
		// included.
		assertEquals(8, gf.parseRow(" x , y\r\n", new char[20], col, true));
		assertArrayEquals(new String[] { "x", "y" }, col);
		try {
			// A quote inside an unquoted field, or an unclosed quote, throws IOException naming
			// the field counted from 1.
			gf.parseRow("ab\"c,d", new char[20], col, false);
			fail();
		} catch (IOException e) {
			assertEquals("Unexpected quote in element 1", e.getMessage());
		}
		try {
			gf.parseRow("\"ab", new char[20], col, false);
			fail();
		} catch (IOException e) {
			assertEquals("Missing end quote in element 1", e.getMessage());
		}
	}

	@Test
	public void writeAndDeleteFiles() throws Exception {
		File f = new File(folder.getRoot(), "big5.txt");
		gf.writeFileWithEncode(f.getPath(), "\u4e2d\u6587", "Big5");
		// The file must hold exactly the Big5 bytes of the two characters.
		assertArrayEquals("\u4e2d\u6587".getBytes("Big5"), Files.readAllBytes(f.toPath()));

		File dir = new File(folder.getRoot(), "tree");
		write("tree/a.txt", "a");
		write("tree/sub/b.txt", "b");
		// deleteFileFolder removes a folder with files and a nested subfolder.
		gf.deleteFileFolder(dir);
		assertFalse(dir.exists());
	}

	@Test
	public void zipThenUnzip() throws Exception {
		File a = write("in/a.txt", "alpha");
		write("in/docs/b.txt", "beta");
		write("in/docs/deeper/c.txt", "left out");
		// Zips a file and a folder; only the folder's direct file goes in and its deeper subfolder
		// is left out, so two entries.
		File zip = GaiaZip.zipFiles(new File(folder.getRoot(), "out.zip").getPath(),
				new String[] { a.getPath(), new File(folder.getRoot(), "in/docs").getPath() });
		java.util.zip.ZipFile whole = new java.util.zip.ZipFile(zip);
		assertEquals(2, whole.size());
		whole.close();
		File[] files = GaiaZip.unZip(zip, new File(folder.getRoot(), "x").getPath());
		assertEquals(2, files.length);
		assertEquals("alpha", new String(Files.readAllBytes(new File(folder.getRoot(), "x/a.txt").toPath())));
		assertEquals("beta", new String(Files.readAllBytes(new File(folder.getRoot(), "x/docs/b.txt").toPath())));

		File evil = new File(folder.getRoot(), "evil.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(evil));
		// An entry climbing out through ../ is skipped; one with a drive prefix and backslash
		// lands inside y as inside.txt.
		out.putNextEntry(new ZipEntry("../outside.txt"));
		out.write("no".getBytes());
		out.putNextEntry(new ZipEntry("C:\\inside.txt"));
		out.write("yes".getBytes());
		out.close();
		files = GaiaZip.unZip(evil.getPath(), new File(folder.getRoot(), "y").getPath());
		assertEquals(1, files.length);
		assertEquals(new File(folder.getRoot(), "y/inside.txt").getCanonicalFile(), files[0].getCanonicalFile());
		assertFalse(new File(folder.getRoot(), "outside.txt").exists());
	}

	@Test
	public void zipFolderEntriesAndFailures() throws Exception {
		File dirs = new File(folder.getRoot(), "dirs.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dirs));
		out.putNextEntry(new ZipEntry("sub/"));
		out.putNextEntry(new ZipEntry("sub/c.txt"));
		out.write("gamma".getBytes());
		out.close();
		// A folder entry yields no file in the result, while the file under it is still written.
		File[] files = GaiaZip.unZip(dirs, new File(folder.getRoot(), "d").getPath());
		assertEquals(1, files.length);
		assertEquals("gamma", new String(Files.readAllBytes(new File(folder.getRoot(), "d/sub/c.txt").toPath())));

		// Fixed-seed random base-36 text is zipped and half the archive cut off; unzipping that,
		// like zipping a missing file, must return null.
		byte[] whole = Files.readAllBytes(GaiaZip.zipFiles(new File(folder.getRoot(), "big.zip").getPath(),
				new String[] { write("big.txt", new java.math.BigInteger(8000, new java.util.Random(1)).toString(36)).getPath() }).toPath());
		File cut = new File(folder.getRoot(), "cut.zip");
		Files.write(cut.toPath(), java.util.Arrays.copyOf(whole, whole.length / 2));
		assertNull(GaiaZip.unZip(cut, new File(folder.getRoot(), "e").getPath()));
		assertNull(GaiaZip.zipFiles(new File(folder.getRoot(), "none.zip").getPath(),
				new String[] { new File(folder.getRoot(), "missing.txt").getPath() }));
	}
}
