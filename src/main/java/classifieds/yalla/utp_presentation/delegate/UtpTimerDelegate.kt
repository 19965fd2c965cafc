/*
 * A suspending startTimer taking seconds, and the timer exposed as a LocalTime StateFlow.
 */
package classifieds.yalla.utp_presentation.delegate

import java.time.LocalTime

import kotlinx.coroutines.flow.StateFlow

interface UtpTimerDelegate {
    suspend fun startTimer(seconds: Long)

    val timerState: StateFlow<LocalTime>
}
