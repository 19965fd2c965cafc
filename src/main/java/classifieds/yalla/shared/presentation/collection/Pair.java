/*
 * Immutable two-value holder with value-based equality, serializable only when both components
 * are.
 */
package classifieds.yalla.shared.presentation.collection;

import java.util.Objects;

import java.io.Serializable;

public class Pair<F, S> implements Serializable {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    @Override
    public boolean equals(Object that) {
        // instanceof accepts subclasses and any type arguments, and null components compare
        // through Objects.equals.
        return that instanceof Pair && areEqual(((Pair) that).first, first) && areEqual(((Pair) that).second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the component hashes with null as 0, so Pair(a, b) and Pair(b, a) hash alike and
        // Pair(x, x) hashes to 0.
        return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
    }
}
