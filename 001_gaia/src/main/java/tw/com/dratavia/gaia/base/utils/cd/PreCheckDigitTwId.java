/*
 * Converts an identifier with an uppercase first letter followed by digits into integers, scoring
 * the letter through taiwanIdMap.
 */
package tw.com.dratavia.gaia.base.utils.cd;

/**
 * 身分證統一編號類檢查碼，首碼以英文字母做換算。 有可用來計算碼
 */
public class PreCheckDigitTwId extends PreCheckDigitDefault {
	private static final int[] taiwanIdMap = { 10, 11, 12, 13, 14, 15, 16,
			17, 34, 18, 19, 20, 21, 22, 35, 23, 24, 25, 26, 27, 28, 29, 32,
			30, 31, 33 };

	public int[] convertCheckDigitArray(String p_account) {
		int[] checkDigitArray;
		char[] account_char_array = p_account.toCharArray();
		checkDigitArray = new int[account_char_array.length];
		int x = taiwanIdMap[account_char_array[0] - 'A'];
		// The mapped two-digit value becomes its tens digit plus nine times its units digit. 'A'
		// maps to 10 and gives 1, and 'B' maps to 11 and gives 1 + 9 = 10.
		checkDigitArray[0] = x / 10 + (x % 10) * 9;

		//convert String to digital
		for (int i = 1; i < checkDigitArray.length; i++) {
			checkDigitArray[i] = account_char_array[i] - '0';
		}

		return checkDigitArray;
	}
}
