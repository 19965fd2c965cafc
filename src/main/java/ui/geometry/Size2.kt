/*
 * Stores a width and a height as two 32-bit float bit patterns in one Long, with the width in the
 * high half and the height in the low half. The companion functions work on the raw Long, and the
 * Size2 wrapper only passes equality, hashing and text to them. Each dimension reader rejects the
 * Unspecified pattern before it reads any bits.
 */
package ui.geometry

/**
 * The private constructor leaves fromPackedValue as the only way to build an instance.
 */
class Size2 private constructor(val packedValue: Long) {

    override fun equals(other: Any?): Boolean {
        return equalsImpl(this.packedValue, other)
    }

    override fun hashCode(): Int {
        return hashCodeImpl(this.packedValue)
    }

    override fun toString(): String {
        return toStringImpl(this.packedValue)
    }

    companion object {

        /**
         * Compares raw bits, so Unspecified equals itself although its floats are NaN.
         */
        fun equalsImpl(packedValue: Long, other: Any?): Boolean {
            return other is Size2 && packedValue == other.packedValue
        }

        fun areSameValue(first: Long, second: Long): Boolean {
            return first == second
        }

        fun hashCodeImpl(packedValue: Long): Int {
            return packedValue.hashCode()
        }

        fun getHeight(packedValue: Long): Float {
            if (packedValue == Unspecified) failPrecondition("Size is unspecified")
            val bits = (packedValue and 0xFF_FF_FF_FFL).toInt()
            return Float.fromBits(bits)
        }

        /**
         * Masking off each half's sign bit makes this the smaller absolute value.
         */
        fun getMinDimension(packedValue: Long): Float {
            if (packedValue == Unspecified) failPrecondition("Size is unspecified")
            val width = (packedValue shr 32 and 0x7F_FF_FF_FFL).toInt()
            val height = (packedValue and 0x7F_FF_FF_FFL).toInt()
            val w = Float.fromBits(width)
            val h = Float.fromBits(height)
            return minOf(w, h)
        }

        fun getWidth(packedValue: Long): Float {
            if (packedValue == Unspecified) failPrecondition("Size is unspecified")
            val bits = (packedValue shr 32).toInt()
            return Float.fromBits(bits)
        }

        fun isEmpty(packedValue: Long): Boolean {
            if (packedValue == Unspecified) failPrecondition("Size is unspecified")
            // Clears negative halves before testing them against zero
            val value = packedValue and (((-0x7FFFFFFF80000000L and packedValue) ushr 31) * -1).inv()
            return (value and 0xFF_FF_FF_FFL) == 0L || (value ushr 32) == 0L
        }

        fun toStringImpl(packedValue: Long): String {
            // Checks for Unspecified before calling the getters, which would otherwise fail the
            // precondition.
            return if (packedValue != Unspecified) {
                "Size(" + NumberFormatter.format(value = getWidth(packedValue), decimals = 1) + ", " +
                        NumberFormatter.format(value = getHeight(packedValue), decimals = 1) + ")"
            } else "Size.Unspecified"
        }

        fun packValue(packedValue: Long): Long {
            return packedValue
        }

        fun fromPackedValue(packedValue: Long): Size2 {
            return Size2(packedValue)
        }

        /**
         * A size whose width and height are both zero.
         */
        val Zero = packValue(0L)

        /**
         * A size whose values are both [Float.NaN].
         */
        val Unspecified = packValue(0x7FC000007FC00000L)
    }
}
