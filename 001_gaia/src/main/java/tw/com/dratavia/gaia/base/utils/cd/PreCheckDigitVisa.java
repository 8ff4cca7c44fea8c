/*
 * Starts from the default conversion and replaces each even-position value through visaMap, so a 7
 * at index 0 becomes 5.
 */
package tw.com.dratavia.gaia.base.utils.cd;

/**
 * 信用卡類奇數位要按照特定對照表對應 有可用來計算碼
 */
public class PreCheckDigitVisa extends PreCheckDigitDefault {
    private static final int[] visaMap = { 0, 2, 4, 6, 8, 1, 3, 5, 7, 9 };

    public int[] convertCheckDigitArray(String p_account) {
        int[] checkDigitArray = super.convertCheckDigitArray(p_account);

        for (int i = 0; i < checkDigitArray.length; i += 2) {
            checkDigitArray[i] = visaMap[checkDigitArray[i]];
        }

        return checkDigitArray;
    }
}
