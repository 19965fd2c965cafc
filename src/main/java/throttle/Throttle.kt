package throttle

/** Blocks the caller so that at most [count] calls pass within any [millis] window. */
interface Throttle {
    fun throttle(count: Int, millis: Long)
}
