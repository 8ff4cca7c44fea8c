package tw.com.dratavia.gaia.editor.common;

import java.util.List;

/**
 * This class provide the static API to change collections.
 *
 */
public final class CollectionAPI {

    /** Get the elements of the list as a string array, in the list's order.*/
    public static final String[] ListToStringArray(List list) {
        // A non-String element makes toArray throw ArrayStoreException; null elements stay null.
        return (String[]) list.toArray(new String[list.size()]);
    }
}
