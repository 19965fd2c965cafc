/*
 * Contract for a timer Flow of Long values, set by total seconds and tick milliseconds.
 */
package classifieds.yalla.timer.interactor

import kotlinx.coroutines.flow.Flow

interface TimerInteractor {

    fun getTimerFlow(totalSeconds: Long, tickMillis: Long): Flow<Long>
}
