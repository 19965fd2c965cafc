/*
 * Wraps one object in a single-element list through ArrayCompat.asList.
 */
package fonts.provider;

import compat.ArrayCompat;

import java.util.List;

public abstract class ObjectListUtil {

    public static List wrapInList(Object object) {
        return ArrayCompat.asList(new Object[]{object});
    }
}
