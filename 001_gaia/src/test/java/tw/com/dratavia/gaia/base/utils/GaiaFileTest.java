package tw.com.dratavia.gaia.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaiaFileTest {

	@Test
	public void urlCheckIsMd5HexAndLength() {
		assertEquals("900150983cd24fb0d6963f7d28e17f723", GaiaFile.newInstance().generateUrlCheck("abc".getBytes()));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e0", GaiaFile.newInstance().generateUrlCheck(new byte[0]));
	}
}
