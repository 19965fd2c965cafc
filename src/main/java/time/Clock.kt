package time

/** The wall-clock time in milliseconds, also used as a fresh id. */
object Clock {
    fun now(): Long = System.currentTimeMillis()

    fun currentTime(): Long = System.currentTimeMillis()
}
