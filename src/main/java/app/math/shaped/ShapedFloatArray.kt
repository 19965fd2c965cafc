/*
 * Keeps floats in one flat array whose length is the product of the shape's dimensions. reshape
 * copies the first min(old, new) values into a new array, zero-filling growth and dropping the
 * tail. For example, shape [2,3] (size 6) reshaped to [4] keeps data[0..3].
 */
package app.math.shaped

class ShapedFloatArray(shape: IntArray) {
    private var shape: IntArray
    private var size: Int
    /**
     * reshape swaps in a new array, so references taken earlier still point at the old data.
     */
    var data: FloatArray
        private set

    init {
        this.shape = shape
        size = computeSize(shape)
        data = FloatArray(size)
    }

    fun getDimension(i: Int): Int {
        return shape[i]
    }

    val rank: Int
        get() = shape.size

    fun reshape(shape: IntArray) {
        this.shape = shape

        val newSize = computeSize(shape)
        val newData = FloatArray(newSize)
        System.arraycopy(data, 0, newData, 0, minOf(size, newSize))

        data = newData
        size = newSize
    }

    companion object {
        private fun computeSize(shape: IntArray): Int {
            return product(shape)
        }

        private fun product(values: IntArray): Int {
            if (values.isEmpty()) {
                // Because an empty shape throws here, a rank-0 array cannot be created or reshaped
                // into.
                throw java.lang.UnsupportedOperationException("Empty array can't be reduced.")
            }

            var result = values[0]
            // For a one-dimension shape the range 1..0 is empty, so the result is values[0]. For
            // [2,3,4] the result is 24.
            for (i in 1..values.lastIndex) {
                result *= values[i]
            }

            return result
        }
    }
}
