/*
 * Maps one untyped object to another untyped result through apply.
 */
package util.functional;

public interface Function {
    Object apply(Object obj);
}
