/*
 * Starts from the default digit conversion and rewrites some positions before weighting.
 */
package tw.com.dratavia.gaia.base.utils.cd;

/**
 * 特殊位置的做乘2（第7位乘4）再把十位與個位相加 有可用來計算碼
 */
public class PreCheckDigitTwReg extends PreCheckDigitDefault {

    public int[] convertCheckDigitArray(String p_account) {
        int[] checkDigitArray = super.convertCheckDigitArray(p_account);

        // Odd positions except the last are doubled and their digits summed, so 7 becomes 14 and
        // then 5.
        for (int i = 1; i < checkDigitArray.length - 1; i += 2) {
            checkDigitArray[i] = checkDigitArray[i] * 2;
            checkDigitArray[i] = checkDigitArray[i] % 10 + checkDigitArray[i] / 10;
        }
        if (checkDigitArray.length >= 7) {
            // Position 6, which the loop skips, is multiplied by 4 and its digits summed, so 8
            // becomes 32 and then 5.
            checkDigitArray[6] = checkDigitArray[6] * 4;
            checkDigitArray[6] = checkDigitArray[6] % 10 + checkDigitArray[6] / 10;
            if (checkDigitArray[6] == 7)
                checkDigitArray[6] = checkDigitArray[6] % 10 + checkDigitArray[6] / 10;
        }

        return checkDigitArray;
    }
}
