/*
 * Contract for anything that exposes its items as a raw Iterable.
 */
package api;

public interface ItemSource {
    Iterable getItems();
}
