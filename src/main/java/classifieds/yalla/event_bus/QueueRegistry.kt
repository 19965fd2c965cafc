package classifieds.yalla.event_bus

/**
 * Registry of named [EventQueue] instances, keyed by string.
 */
object QueueRegistry {
    private val queues = LinkedHashMap<String, EventQueue>()

    /**
     * Get or create a queue for the given [key].
     *
     * @param key Unique identifier for the queue.
     * @param itemClass Class of events in this queue.
     * @param sticky If true, queue supports sticky events (last item cached).
     * @return The shared [EventQueue] for this key.
     */
    fun getQueue(key: String, itemClass: Class<*>, sticky: Boolean = true): EventQueue {
        // The first call for a key fixes its class and stickiness; later calls with a different
        // itemClass or sticky flag get the existing queue unchanged.
        return queues.getOrPut(key) {
            EventQueue.builderFor(itemClass).let { builder ->
                if (sticky) builder.sticky().build() else builder.build()
            }
        }
    }

    /** The registry itself, for callers that reach it as QueueRegistry.instance / getInstance(). */
    @JvmStatic
    val instance: QueueRegistry get() = this

    /** Other names callers use for [getQueue]. */
    fun queue(key: String, itemClass: Class<*>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)

    fun getOrCreateQueue(key: String, itemClass: Class<*>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
}
