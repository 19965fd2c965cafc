package classifieds.yalla.event_bus

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Implementation of [EventBus].
 *
 * Lazily creates [EventFlow] instances per unique [EventQueue]
 * (identified by [EventQueue.id]). Sticky queues replay the last
 * event to new observers; other queues deliver events only to
 * current observers.
 */
class EventBusImpl : EventBus {

    /**
     * Keyed by EventQueue.id, so two queues built for the same event class still get separate
     * flows.
     */
    private val flows = HashMap<Int, EventFlow>()
    private val stickyEvents = HashMap<Int, Any>()

    /**
     * Get or create an [EventFlow] for the given [queue].
     *
     * Uses a replay buffer for sticky queues and non-sticky for one-shot events.
     */
    private fun getOrCreateFlow(queue: EventQueue): EventFlow {
        return flows.getOrPut(queue.id) {
            // Replay 1 keeps the last event for new observers of sticky queues; the extra slot
            // buffers one event beyond the replay.
            EventFlow(
                MutableSharedFlow(
                    replay = if (queue.isSticky) 1 else 0,
                    extraBufferCapacity = 1,
                ),
            )
        }
    }

    override fun observe(queue: EventQueue): EventFlow = getOrCreateFlow(queue)

    override fun publish(queue: EventQueue) {
        // Observers still receive an event; it just carries a NoOpEventTarget.
        register(queue, NoOpEventTarget())
    }

    override fun register(queue: EventQueue, target: EventTarget) {
        val flow = getOrCreateFlow(queue)
        flow.postEvent(target)
    }
}
