/*
 * Sizes and sets up a horizontally scrolling grid of two rows for attaching images. getCellSize
 * derives a cell width from the screen width. initialize then uses that size and the same spacing
 * to fix the RecyclerView height, make the first item span both rows and add a spacing decoration.
 * Callers compute the cell size first and pass it in.
 */
package classifieds.yalla.features.ad.postingv2.image

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.shared.DimensionUtils

object ImageAttachViewHelper {

    /**
     * Takes off a 32dp margin and one spacing per span, then splits the rest into spanCount + 1
     * cells. For example, with a 1080px screen, dpToPxInt(32) = 96, spacing 12 and spanCount 2,
     * the result is (1080 - 96 - 24) / 3 = 320.
     */
    fun getCellSize(spacing: Int, spanCount: Int): Int {
        val padding = DimensionUtils.dpToPxInt(32)
        val paddingDouble = spacing * (spanCount)
        val screenWidth = DisplayInfo.screenWidth - padding - paddingDouble
        return screenWidth / (spanCount + 1)
    }

    fun initialize(rvAttachImages: RecyclerView, spacing: Int, cellSize: Int) {
        rvAttachImages.isHorizontalScrollBarEnabled = true
        rvAttachImages.isVerticalScrollBarEnabled = false
        rvAttachImages.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val gridLayoutManager = GridLayoutManager(rvAttachImages.context, 2)
        // In a horizontal grid, spans run down the screen, so position 0 fills both rows while
        // every later item takes one row.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) {
                    2 //the big one
                } else {
                    1 //normal cells
                }
            }

        })
        gridLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // This guard stops a repeated initialize call on the same view from stacking spacing
        // decorations.
        if (rvAttachImages.itemDecorationCount == 0) {
            rvAttachImages.addItemDecoration(UploadImageDecoration(spacing))
        }
        rvAttachImages.layoutManager = gridLayoutManager
        val spanCount = 2
        // Two rows of cells plus the bottom spacing that the decoration adds to each row.
        rvAttachImages.layoutParams.height = cellSize * spanCount + spacing * spanCount
    }

    /**
     * this Decoration is used to create space between images
     */
    class UploadImageDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        /**
         * The first, big item gets no offset. Every other item gets spacing on its left and
         * bottom.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) {
                return
            }
            outRect.left = spacing
            outRect.bottom = spacing
        }
    }
}
