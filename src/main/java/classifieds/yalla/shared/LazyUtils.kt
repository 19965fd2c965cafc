/*
 * Builds a lazy value without locking, so it must be read from a single thread.
 */
package classifieds.yalla.shared

import kotlin.LazyThreadSafetyMode

fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
