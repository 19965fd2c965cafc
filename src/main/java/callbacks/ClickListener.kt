package callbacks

/**
 * One-argument callback; Java callers implement invoke(Object), Kotlin callers pass a lambda.
 */
fun interface ClickListener {
    operator fun invoke(value: Any?): Any?
}
