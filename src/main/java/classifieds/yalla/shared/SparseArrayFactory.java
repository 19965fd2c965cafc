/*
 * Returns a new, empty SparseArray on each call, typed by the caller.
 */
package classifieds.yalla.shared;

import android.util.SparseArray;

public abstract class SparseArrayFactory {
    public static final <T> SparseArray<T> createSparseArray() {
        return new SparseArray<>();
    }
}
