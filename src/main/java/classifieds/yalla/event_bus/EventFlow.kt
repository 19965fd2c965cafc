/*
 * Wraps a shared flow of EventTarget values so that posting never suspends and every read path
 * hides NoOpEventTarget markers. The replay collectors forward events and post a fresh marker into
 * the same flow after each one, which all readers then filter out.
 */
package classifieds.yalla.event_bus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

class EventFlow(
    private val wrappedFlow: MutableSharedFlow<EventTarget>
) : Flow<EventTarget> {

    fun postEvent(event: EventTarget) {
        // tryEmit does not suspend, and its Boolean result is ignored, so an event that cannot be
        // emitted without suspending is dropped.
        wrappedFlow.tryEmit(event)
    }

    fun filterIdleEvent(): Flow<EventTarget> {
        return wrappedFlow.filter { it !is NoOpEventTarget }
    }

    /**
     * Since a shared flow never completes, this call suspends until its coroutine is cancelled.
     */
    suspend fun collectReplayQueue(predicate: (EventTarget) -> Boolean, replayer: FlowCollector<EventTarget>) {
        wrappedFlow
            .filter { it !is NoOpEventTarget }
            .filter { predicate(it) }
            .collect {
                replayer.emit(it)
                // Emit an idle marker after each replayed event
                wrappedFlow.tryEmit(NoOpEventTarget())
            }
    }

    suspend fun collectReplayQueue(replayer: FlowCollector<EventTarget>) {
        wrappedFlow
            .filter { it !is NoOpEventTarget }
            .collect {
                replayer.emit(it)
                // Emit an idle marker after each replayed event
                wrappedFlow.tryEmit(NoOpEventTarget())
            }
    }

    override suspend fun collect(collector: FlowCollector<EventTarget>) {
        wrappedFlow
            .filter { it !is NoOpEventTarget }
            .collect(collector)
    }
}
