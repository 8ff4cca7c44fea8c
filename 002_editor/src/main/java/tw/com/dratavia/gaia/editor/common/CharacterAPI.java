package tw.com.dratavia.gaia.editor.common;

/**
 * This class provide the static API to check characters.
 *
 */
public final class CharacterAPI {

    /** Check the character is a digit from '0' to '9'.*/
    public static final boolean isDigit(char ch) {
        // Only ASCII digits; digits of other scripts give false.
        return ch >= '0' && ch <= '9';
    }
}
