/*
 * Provides fail, which always throws IllegalStateException through error, so its type is Nothing.
 */
package check

import java.util.concurrent.ConcurrentHashMap

private val cache = ConcurrentHashMap<Any, Any>()

fun fail(message: String = "should not be called"): Nothing = error(message)
