package tw.com.dratavia.gaia.editor.common;

import java.util.Arrays;
import java.util.Collections;

/**
 * This class provide the static API to handle arrays.
 *
 */
public final class ArrayAPI {

    /** Sort the string array in place.
     * @param array String[] the array to sort.
     * @param order int descending when negative, otherwise ascending.*/
    public static final void sortStringArray(String[] array, int order) {
        // Zero sorts ascending too; a null element makes either sort throw NullPointerException.
        if (order < 0) {
            Arrays.sort(array, Collections.reverseOrder());
        } else {
            Arrays.sort(array);
        }
    }
}
