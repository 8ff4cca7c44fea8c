/*
 * Turns an account string into one int per character, its offset from '0', as input to a
 * check-digit computation.
 */
package tw.com.dratavia.gaia.base.utils.cd;

/**
 * 一般數字帳號類檢查碼，每一位數字直接換算為其數值。
 */
public class PreCheckDigitDefault implements PreCheckDigitInterface {

	public int[] convertCheckDigitArray(String p_account) {
		char[] account_char_array = p_account.toCharArray();
		int[] checkDigitArray = new int[account_char_array.length];

		//convert String to digital
		for (int i = 0; i < checkDigitArray.length; i++) {
			// Non-digits are not rejected: 'A' gives 17.
			checkDigitArray[i] = account_char_array[i] - '0';
		}

		return checkDigitArray;
	}
}
