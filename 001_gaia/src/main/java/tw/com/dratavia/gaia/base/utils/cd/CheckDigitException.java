/*
 * Checked exception carrying only a message, thrown by CheckDigit's validation and computation.
 */
package tw.com.dratavia.gaia.base.utils.cd;

public class CheckDigitException extends Exception {

    public CheckDigitException(String aMessage) {
        super(aMessage);
    }

}
