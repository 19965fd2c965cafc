package classifieds.yalla.event_bus

/** Gives the event queue registered under a key; the same key always gives the same queue. */
object EventFactory {

    @JvmStatic
    @JvmOverloads
    fun create(key: String, itemClass: Class<*>, sticky: Boolean = true): EventQueue =
        QueueRegistry.getQueue(key, itemClass, sticky)

    @JvmStatic
    @JvmOverloads
    fun createEvent(key: String, itemClass: Class<*>, sticky: Boolean = true): EventQueue = create(key, itemClass, sticky)

    @JvmStatic
    @JvmOverloads
    fun createEventKey(key: String, itemClass: Class<*>, sticky: Boolean = true): EventQueue = create(key, itemClass, sticky)

    @JvmStatic
    @JvmOverloads
    fun event(key: String, itemClass: Class<*>, sticky: Boolean = true): EventQueue = create(key, itemClass, sticky)
}
