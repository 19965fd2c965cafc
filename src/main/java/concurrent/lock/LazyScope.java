/*
 * Subtype of callback.ClickListener that adds no methods of its own.
 */
package concurrent.lock;

public interface LazyScope extends callback.ClickListener {
}
