/*
 * Receives one untyped object through accept and returns nothing.
 */
package util.functional;

public interface Consumer {
    void accept(Object obj);
}
