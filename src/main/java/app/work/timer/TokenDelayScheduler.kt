/*
 * Stops the work tied to a StartStopToken after a delay, which is 90 minutes unless another is
 * given. schedule records the runnable under its token so that cancel can remove and unschedule
 * it. The map is guarded by a lock, while the scheduler calls are made outside it.
 */
package app.work.timer

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class TokenDelayScheduler
@JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock = Any()

    private val pendingRunnables = linkedMapOf<StartStopToken, Runnable>()

    fun cancel(token: StartStopToken) {
        val pendingRunnable = synchronized(lock) {
            pendingRunnables.remove(token)
        }

        // Cancelling an unknown or already-cancelled token does nothing.
        pendingRunnable?.let(runnableScheduler::cancel)
    }

    fun schedule(token: StartStopToken) {
        val runnable = Runnable {
            launchToken(token)
        }

        synchronized(lock) {
            pendingRunnables.put(token, runnable)
        }

        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }

    private fun launchToken(token: StartStopToken) {
        launcher.stopWorkWithReason(token, 3)
    }
}
