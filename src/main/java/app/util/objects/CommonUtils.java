/*
 * Static helpers for null-aware equality, three-way comparison of ints and longs, and argument
 * checks that throw on null or non-positive values; a shared comparator exposes equal through
 * BiPredicateCheck.
 */
package app.util.objects;

import util.functional.BiPredicateCheck;

public abstract class CommonUtils {
    static final BiPredicateCheck equalityComparator = new DefaultEqualityComparator();

    static final class DefaultEqualityComparator implements BiPredicateCheck {
        @Override // util.functional.BiPredicateCheck
        public boolean test(Object first, Object second) {
            return CommonUtils.equal(first, second);
        }
    }

    public static int compareInts(int first, int second) {
        if (first < second) {
            return -1;
        }
        // Comparing directly instead of subtracting means extremes such as Integer.MIN_VALUE
        // against 1 still give -1 rather than overflowing.
        return first > second ? 1 : 0;
    }

    public static int compareLongs(long first, long second) {
        if (first < second) {
            return -1;
        }
        return first > second ? 1 : 0;
    }

    public static boolean equal(Object first, Object second) {
        // Two nulls are equal through the == check; a null first with a non-null second is
        // unequal, and a non-null first decides through its own equals.
        return first == second || (first != null && first.equals(second));
    }

    public static BiPredicateCheck getEqualityComparator() {
        return equalityComparator;
    }

    public static Object requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static int requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
