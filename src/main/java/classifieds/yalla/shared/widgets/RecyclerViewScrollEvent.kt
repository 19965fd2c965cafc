/*
 * Carries a RecyclerView together with the horizontal and vertical deltas of one scroll.
 */
package classifieds.yalla.shared.widgets

import androidx.recyclerview.widget.RecyclerView

data class RecyclerViewScrollEvent(
    val recyclerView: RecyclerView,
    val dx: Int,
    val dy: Int
)
