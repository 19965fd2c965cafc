/*
 * Turns the countdown flow from TimerInteractor into LocalTime values and exposes the latest one
 * as timerState.
 */
package classifieds.yalla.utp_presentation.delegate

import classifieds.yalla.timer.interactor.TimerInteractor
import converter.toLocalTime
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class UtpTimerDelegateImpl(
    private val timerInteractor: TimerInteractor
) : UtpTimerDelegate {

    /**
     * Holds the current time until the first tick arrives.
     */
    private val mutableTime = MutableStateFlow(LocalTime.now())
    override val timerState: StateFlow<LocalTime> = mutableTime

    /**
     * Suspends for as long as the timer flow keeps emitting, and each emitted value replaces the
     * state.
     */
    override suspend fun startTimer(seconds: Long) {
        // Ticks once per second (1000 ms)
        timerInteractor.getTimerFlow(seconds, 1000L).map { it.toLocalTime() }.collect { mutableTime.value = it }
    }
}
