/*
 * Tests GaiaCheckDigit's default modules on known-good accounts and on one-character changes, and
 * the rejection of too-short accounts.
 */
package tw.com.dratavia.gaia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import tw.com.dratavia.gaia.base.utils.cd.CheckDigitException;

public class GaiaCheckDigitTest {
	GaiaCheckDigit cd = new GaiaCheckDigit();

	/**
	 * The account must validate, give digit as its computed check digit, and the changed account
	 * must fail.
	 */
	void assertModule(String module, String account, int digit, String changed) throws Exception {
		assertTrue(cd.validateAccount(account, module));
		assertEquals(digit, cd.computeCheckDigit(account, module));
		assertFalse(cd.validateAccount(changed, module));
	}

	@Test
	public void defaultModules() throws Exception {
		assertModule("TWID", "A123456789", 9, "A123456788");
		assertModule("TWID", "W123456789", 9, "X123456789");
		assertModule("TWREG", "04595257", 7, "04595258");
		assertModule("VISA", "4111111111111111", 1, "4111111111111112");
		assertModule("SGIC", "S1234567D", 4, "S1234567E");
	}

	@Test
	public void accountShorterThanWeightsThrows() {
		try {
			cd.validateAccount("A12345", "TWID");
			fail();
		} catch (CheckDigitException e) {
		}
		try {
			cd.computeCheckDigit("0459", "TWREG");
			fail();
		} catch (CheckDigitException e) {
		}
	}
}
