package math

object MathUtils {

    /** Rounds half up to the nearest Int, e.g. 4.7 gives 5. */
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)

    /** The step index nearest to a fractional position, e.g. 4 steps × 0.5 gives index 2. */
    @JvmStatic
    fun toIndex(value: Float): Int = Math.round(value)
}
