/*
 * Converts a nine-character identifier, ignoring case, into integers. A leading 'T' becomes 4 and
 * any other first character becomes 0. Positions 1 to 7 become their digit values, and the ninth
 * character becomes its index in singaporeIcMap. Shorter input throws an index exception.
 */
package tw.com.dratavia.gaia.base.utils.cd;

/**
 * 身分證統一編號類檢查碼，首碼以英文字母做換算。 有可用來計算碼
 */
public class PreCheckDigitSgIc implements PreCheckDigitInterface {
    private static final char[] singaporeIcMap = { 'J', 'A', 'B', 'C', 'D',
            'E', 'F', 'G', 'H', 'I', 'Z' };

    public int[] convertCheckDigitArray(String p_account) {
        int[] checkDigitArray;
        p_account = p_account.toUpperCase();

        char[] account_char_array = p_account.toCharArray();
        checkDigitArray = new int[account_char_array.length];
        checkDigitArray[0] = (account_char_array[0] == 'T') ? 4 : 0;
        
        // convert String to digital
        for (int i = 1; i < 8; i++) {
            checkDigitArray[i] = account_char_array[i] - '0';
        }
        
        // A character missing from the table leaves position 8 at 0, while 'Z' gives 10.
        for (int i = 0; i < singaporeIcMap.length; i++) {
            if (account_char_array[8] == singaporeIcMap[i] ) {
                checkDigitArray[8] = i;
                break;
            }
        }

        return checkDigitArray;
    }
}
