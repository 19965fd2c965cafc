/*
 * Wraps a MutableSharedFlow of Event so that producers post events and readers never receive
 * IdleEvent markers, because every read path filters them out first. The replay-queue collectors
 * write back into the same shared flow that post uses.
 */
package classifieds.yalla.shared.eventbus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

class EventFlow(wrappedFlow: MutableSharedFlow<Event>) : Flow<Event> {

    private val wrappedFlow: MutableSharedFlow<Event> = wrappedFlow

    // Each delivered event is followed by an IdleEvent on the wrapped flow
    suspend fun collectReplayQueue(collector: FlowCollector<Event>) {
        wrappedFlow
            .filter { it !is IdleEvent }

            .collect {
                collector.emit(it)
                // Runs only after collector.emit returns. The Boolean result of tryEmit is
                // ignored, so the marker is silently dropped when the buffer has no room.
                wrappedFlow.tryEmit(IdleEvent())
            }
    }

    // Each delivered event is followed by an IdleEvent on the wrapped flow
    suspend fun collectReplayQueueMatching(
        matcher: (Event) -> Boolean,
        collector: FlowCollector<Event>
    ) {
        wrappedFlow
            .filter { it !is IdleEvent }
            .filter { matcher(it) }
            .collect {
                collector.emit(it)
                wrappedFlow.tryEmit(IdleEvent())
            }
    }

    override suspend fun collect(collector: FlowCollector<Event>) {
        wrappedFlow
            .filter { it !is IdleEvent }
            .collect(collector)
    }

    fun post(value: Event) {
        // tryEmit never suspends. Its false result is discarded, so a post made while the buffer
        // is full is lost.
        wrappedFlow.tryEmit(value)
    }

    /**
     * Applies the same filtering as collect, but returns it as a Flow that callers can chain.
     */
    fun filterIdleEvents(): kotlinx.coroutines.flow.Flow<Event> {
        return wrappedFlow
            .filter {
                it !is IdleEvent
            }
    }
}
