package classifieds.yalla.event_bus

/**
 * Queue identifier that routes events to specific observers.
 *
 * Events published to a queue are delivered to all observers
 * of that queue. Supports sticky delivery (late subscribers
 * receive the last published event).
 *
 * Create queues via [builderFor] or [EventQueue.Builder].
 */
class EventQueue(
    private val eventType: Class<*>,
    val isSticky: Boolean,
    private val eventFilter: EventTarget?,
) {
    /** Unique identifier for this queue instance. */
    val id: Int = nextId++

    companion object {
        // Shared counter across all queues; each construction takes the next value, starting at 0.
        private var nextId = 0
        fun builderFor(cls: Class<*>) = Builder(cls)
    }

    /**
     * Identity is the id alone, so queues built from the same class are never equal.
     */
    override fun equals(other: Any?) = other is EventQueue && other.id == id
    override fun hashCode() = id
    override fun toString() = "[${eventType.canonicalName}]"

    /**
     * Builder for [EventQueue].
     *
     * Configures sticky behavior for the given event type.
     */
    class Builder(private val eventType: Class<*>) {
        private var isSticky = false
        private var eventFilter: EventTarget? = null

        /**
         * Every build() takes a fresh id, so calling it twice yields two distinct queues with
         * separate flows.
         */
        fun build() = EventQueue(eventType, isSticky, eventFilter)

        /** Mark this queue as sticky - last published event is cached and replayed to new observers. */
        fun sticky(): Builder {
            isSticky = true
            return this
        }
    }
}
