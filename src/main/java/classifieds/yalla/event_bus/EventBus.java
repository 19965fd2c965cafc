/*
 * Contract for an event bus keyed by EventQueue. Implementers supply only observe, publish and
 * register. Every other method is a default alias: post and send delegate to register, while
 * flowOf, eventsOf, getFlow and subscribe delegate to observe. Overriding one of the three core
 * methods changes every alias built on it.
 */
package classifieds.yalla.event_bus;

public interface EventBus {
    EventFlow observe(EventQueue eventQueue);

    void publish(EventQueue eventQueue);

    void register(EventQueue eventQueue, EventTarget eventTarget);

    default void post(EventQueue eventQueue, EventTarget eventTarget) {
        register(eventQueue, eventTarget);
    }

    default void send(EventQueue eventQueue, EventTarget eventTarget) {
        register(eventQueue, eventTarget);
    }

    default EventFlow flowOf(EventQueue eventQueue) {
        return observe(eventQueue);
    }

    default EventFlow eventsOf(EventQueue eventQueue) {
        return observe(eventQueue);
    }

    default EventFlow getFlow(EventQueue eventQueue) {
        return observe(eventQueue);
    }

    default EventFlow subscribe(EventQueue eventQueue) {
        return observe(eventQueue);
    }
}
