/*
 * A reusable two-value key whose fields are overwritten through setValues. It counts as equal to
 * another MutablePair, or to an androidx Pair, that holds equal values.
 */
package animation.model;

import androidx.core.util.Pair;

public class MutablePair<T> {
    T first;
    T second;

    /**
     * Null-safe equality: two nulls match, but a null against a value does not.
     */
    private static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public void setValues(T first, T second) {
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object o) {
        if (o instanceof MutablePair) {
            MutablePair mp = (MutablePair) o;
            return objectsEqual(mp.first, this.first) && objectsEqual(mp.second, this.second);
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        return objectsEqual(p.first, this.first) && objectsEqual(p.second, this.second);
    }

    public int hashCode() {
        int i = 0;
        int i2 = this.first == null ? 0 : this.first.hashCode();
        if (this.second != null) {
            i = this.second.hashCode();
        }
        // Because of the XOR, (a, b) and (b, a) get the same hash, and two nulls give 0.
        return i2 ^ i;
    }

    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
