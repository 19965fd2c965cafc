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
    fun <T> getQueue(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue {
        // The first call for a key fixes its class and stickiness; later calls with a different
        // itemClass or sticky flag get the existing queue unchanged.
        return queues.getOrPut(key) {
            EventQueue.builderFor(itemClass).let { builder ->
                if (sticky) builder.sticky().build() else builder.build()
            }
        }
    }

    /** The registry itself, for callers that reach it as QueueRegistry.instance. */
    val instance: QueueRegistry get() = this

    /** Other names callers use for [getQueue]. */
    fun <T> queue(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
    fun <T> getOrCreateQueue(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)

    fun <T> getInstance(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
    fun <T> get(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
    fun <T> createQueue(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
    fun <T> key(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
    fun <T> register(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
    fun <T> eventKey(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
    fun <T> queueKey(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
    fun <T> obtainKey(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
    fun <T> getOrCreate(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
    fun <T> createKey(key: String, itemClass: Class<out T>, sticky: Boolean = true): EventQueue = getQueue(key, itemClass, sticky)
}
