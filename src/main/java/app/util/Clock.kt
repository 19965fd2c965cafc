package app.util

/** Nullable DTO values to plain ones: a missing number becomes 0 and a missing flag false. */
object Clock {
    fun toLong(value: Long?): Long = value ?: 0L

    fun toInt(value: Int?): Int = value ?: 0

    fun toBoolean(value: Boolean?): Boolean = value ?: false

    fun toDouble(value: Double?): Double = value ?: 0.0
}
