/*
 * Each returns the receiver when it is not null, otherwise zero of its type. orDefault falls back
 * to its default, which is 0 if omitted.
 */
package extensions

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

fun Int?.toIntOrZero(): Int = this ?: 0

fun Int?.orDefault(default: Int = 0): Int = this ?: default

fun Long?.toLongOrZero(): Long = this ?: 0L

fun Boolean?.toBooleanOrFalse(): Boolean = this ?: false
