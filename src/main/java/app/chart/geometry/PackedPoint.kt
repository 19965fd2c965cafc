package app.chart.geometry

import androidx.compose.ui.util.packFloats

/**
 * A pair of two floats packed into a single Long value:
 * the higher 32 bits encode x, the lower 32 bits encode y.
 */
@JvmInline
value class PackedPoint(val packedValue: Long) {

    /**
     * Extracts the x coordinate from the packed value.
     */
    fun getX(): Float = Float.fromBits((packedValue shr 32).toInt())

    /**
     * Extracts the y coordinate from the packed value.
     */
    fun getY(): Float = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Returns a string representation of the Point.
     *
     * @return A string in the format "Point(x=..., y=...)"
     */
    override fun toString(): String = "Point(x=${getX()}, y=${getY()})"

    /**
     * Returns a new point with the given coordinates, defaulting to this point's ones.
     */
    fun copy(x: Float = getX(), y: Float = getY()): PackedPoint = PackedPoint(packFloats(x, y))
}
