/*
 * Produces a countdown of remaining seconds as a Flow built from a descending range, run on the IO
 * dispatcher.
 */
package classifieds.yalla.timer.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class TimerInteractorImpl : TimerInteractor {

    // Emits totalSeconds first, then counts down to 0, waiting tickMillis after each value.
    override fun getTimerFlow(totalSeconds: Long, tickMillis: Long): Flow<Long> {
        // For totalSeconds 3 this yields 3, 2, 1, 0, and for 0 the range is empty so only 0 is
        // emitted; conflate lets a slow collector skip to the latest count.
        return (totalSeconds - 1 downTo 0).asFlow()
            .onEach { delay(tickMillis) }
            .onStart { emit(totalSeconds) }
            .flowOn(Dispatchers.IO)
            .conflate()
    }
}
