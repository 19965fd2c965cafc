/*
 * Blocks the caller so that at most count calls fall within any millis window, keeping the times
 * of the last count calls in a deque.
 */
package throttle

import android.os.SystemClock

import java.util.ArrayDeque

/**
 * Simple implementation of Sliding window algorithm for throttling purposes.
 */
object SlidingWindowThrottle : Throttle {
    private val timestamps = ArrayDeque<Long>()

    @Synchronized
    private fun adjustWindow(size: Int) {
        // New slots are filled with 0 at the front so they cause no delay; shrinking drops the
        // oldest times.
        if (size == timestamps.size) return
        if (size > timestamps.size) {
            val missing = size - timestamps.size
            repeat(missing) { timestamps.addFirst(0L) }
        } else {
            val extra = timestamps.size - size
            repeat(extra) { timestamps.removeFirst() }
        }
    }

    @Synchronized
    override fun throttle(count: Int, millis: Long) {
        adjustWindow(count)
        val now = SystemClock.elapsedRealtime()
        timestamps.addLast(now)
        val firstTimestamp = timestamps.removeFirst()

        // Example: count=3, millis=1000, the call three back at 400 and now=1000 gives a 400 ms
        // sleep, held under the lock.
        val delay = millis - (now - firstTimestamp)
        if (delay > 0) Thread.sleep(delay)
    }
}
