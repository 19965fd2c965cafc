/*
 * Declares no members; it is usable wherever an EventTarget is required.
 */
package classifieds.yalla.event_bus;

public final class NoOpEventTarget implements EventTarget {
}
