/*
 * Exposes one no-argument cancel method that returns nothing.
 */
package util.functional;

public interface Cancellable {
    void cancel();
}
