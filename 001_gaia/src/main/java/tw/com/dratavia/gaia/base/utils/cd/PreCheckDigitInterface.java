/*
 * Turns an account string into the per-position integers that CheckDigit weights.
 */
package tw.com.dratavia.gaia.base.utils.cd;

public interface PreCheckDigitInterface {
  public int[] convertCheckDigitArray(String p_account);
}
