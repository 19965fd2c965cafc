package classifieds.yalla.event_bus;

public interface EventBus {
    EventFlow observe(EventQueue eventQueue);

    void publish(EventQueue eventQueue);

    /**
     * Ties a target to a queue. Targets need no behaviour, since EventTarget has no members.
     */
    void register(EventQueue eventQueue, EventTarget eventTarget);
}
