/*
 * Holds four dp insets keyed by start and end rather than left and right, with summed horizontal
 * and vertical totals.
 */
package app.chart.geometry

data class Dimensions(
    val startDp: Float,
    val topDp: Float,
    val endDp: Float,
    val bottomDp: Float
) {
    companion object {
        val ZERO = Dimensions(0f, 0f, 0f, 0f)
    }

    constructor(horizontalDp: Float, verticalDp: Float) : this(
        startDp = horizontalDp,
        topDp = verticalDp,
        endDp = horizontalDp,
        bottomDp = verticalDp
    )

    val horizontal: Float
        get() = startDp + endDp

    val vertical: Float
        get() = topDp + bottomDp

    /**
     * Maps start and end to the physical leading side: in RTL (isLtr false) the leading edge takes
     * endDp, and getTrailingDp mirrors this.
     */
    fun getLeadingDp(isLtr: Boolean): Float = if (isLtr) startDp else endDp

    fun getTrailingDp(isLtr: Boolean): Float = if (isLtr) endDp else startDp
}
