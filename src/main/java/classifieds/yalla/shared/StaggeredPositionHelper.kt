package classifieds.yalla.shared

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Helper for [StaggeredGridLayoutManager], to find last visible position
 */
object StaggeredPositionHelper {

    /**
     * Shared by every caller and layout manager, and replaced whenever the span count differs.
     */
    private var cachedPositions: IntArray? = null

    // Finds the biggest item in array
    private fun maxValue(array: IntArray): Int {
        // An empty array, meaning zero spans, yields Integer.MIN_VALUE.
        var maxValue = Integer.MIN_VALUE
        for (element in array) {
            if (element > maxValue) {
                maxValue = element
            }
        }
        return maxValue
    }

    // Last visible position can be calculated differently for different scrolling positions
    // StaggeredGridLayoutManager does not have appropriate API for this
    // Returns the biggest of the last visible positions of all spans
    fun lastVisiblePosition(layoutManager: StaggeredGridLayoutManager): Int {
        val spanCount = layoutManager.spanCount
        // Cached positions helps to avoid garbage allocation
        val positions = (cachedPositions?.run {
            // Reused only when its length equals spanCount; otherwise a new array becomes the
            // cache.
            if (this.size == spanCount) {
                this
            } else {
                IntArray(spanCount)
            }
        } ?: run {
            IntArray(spanCount)
        }).also {
            cachedPositions = it
        }
        // For example, spans reporting [7, 9, 8] give 9.
        return maxValue(layoutManager.findLastVisibleItemPositions(positions))
    }
}
