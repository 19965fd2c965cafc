/*
 * Subtype of callback.ClickAction that declares no methods of its own.
 */
package concurrent.lock;

public interface TypeMarker extends callback.ClickAction {
}
