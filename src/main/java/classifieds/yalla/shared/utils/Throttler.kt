package classifieds.yalla.shared.utils

/**
 * Drops calls to execute that arrive within intervalMs of the last run; one timestamp is shared by
 * every caller.
 */
object Throttler {

    private var lastInvokeTime: Long = 0L

    fun execute(intervalMs: Long = 300L, block: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastInvokeTime < intervalMs) return
        lastInvokeTime = currentTime
        block()
    }
}
