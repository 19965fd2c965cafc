/*
 * Adds spacing around items of a StaggeredGridLayoutManager list. It is computed from each item's
 * span index so the gaps add up evenly across columns. When forTypes is non-empty, items of other
 * view types keep their offsets unchanged.
 */
package classifieds.yalla.shared.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredGridSpacingDecoration(private val spanCount: Int,
                                     private val spacing: Int,
                                     private val includeEdge: Boolean = true,
                                     private val includeBottom: Boolean = false,
                                     private val includeTop: Boolean = false,
                                     private val forTypes: List<Int> = emptyList()) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        val position = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
        val viewType = parent
                .getChildViewHolder(view)
                .itemViewType

        if (forTypes.isNotEmpty() && !forTypes.contains(viewType)) return

        val column = position % spanCount
        if (includeEdge) {
            // With edges, spanCount 2 and spacing 30: column 0 gets left 30 and right 15, column 1
            // gets left 15 and right 30, so each edge and middle gap is 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (includeTop && position < spanCount) {
                outRect.top = spacing
            }
            if (includeBottom) {
                outRect.bottom = spacing
            }
        } else {
            // Without edges the outer sides get 0. Column 0 gets right 15 and column 1 gets left
            // 15, so the middle gap is still 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // This branch uses the adapter position, so only items past the first spanCount
            // positions get a top gap.
            if (includeTop && parent.getChildAdapterPosition(view) >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
