/*
 * Two-element tuple with final fields and value-based equality that treats null elements as equal
 * to each other.
 */
package classifieds.yalla.shared.collection;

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
    public boolean equals(Object o) {
        // A null argument fails instanceof and returns false. Type arguments are erased, so only
        // the element values decide equality.
        if (!(o instanceof Pair<?, ?>)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return areEqual(p.first, first) && areEqual(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR is symmetric, so Pair.of(a, b) and Pair.of(b, a) hash alike, and Pair.of(x, x)
        // hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }
}
