/*
 * Tests a pair of untyped objects and returns a boolean verdict.
 */
package util.functional;

public interface BiPredicateCheck {
    boolean test(Object obj, Object obj2);
}
