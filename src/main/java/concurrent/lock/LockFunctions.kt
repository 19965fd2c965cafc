package concurrent.lock

import kotlin.reflect.KProperty

/**
 * Lets a property delegate to the value computed by the receiver.
 */
operator fun <T> LazyValue<T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()

/**
 * Same delegation for nullable values; the result type is T? since the value may be null.
 */
operator fun <T> NullableLazyValue<T>.getValue(thisRef: Any?, p: KProperty<*>): T? = invoke()
