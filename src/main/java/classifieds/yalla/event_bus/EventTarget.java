/*
 * Marker interface with no methods; EventBus.register takes it as the recipient.
 */
package classifieds.yalla.event_bus;

public interface EventTarget {
}
