/*
 * Draws a divider drawable along the bottom edge of each visible RecyclerView child, over the item
 * content. It skips spacer views and one adapter position. The drawable is resolved from its
 * resource id on the first draw and kept for later passes.
 */
package classifieds.yalla.shared.widget

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.widgets.EmptySpaceView
import app.resources2.DrawableIds

class ListDividerDecoration(private val skipPosition: Int = -1,
                            private val startInset: Int = 0,
                            private val endInset: Int = 0,
                            @DrawableRes dividerResId: Int = DrawableIds.line_divider) : RecyclerView.ItemDecoration() {

    private val dividerResId: Int
    /**
     * Loaded in onDrawOver, where a Context is first available through the parent.
     */
    private var divider: Drawable? = null

    init {
        this.dividerResId = dividerResId
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            divider = parent.context.loadDrawable(dividerResId)
        }

        // Example: width 1080, no padding and insets of 16 and 16 give a divider from x 16 to x
        // 1064.
        val startPadding = parent.paddingLeft + startInset
        val endPadding = parent.width - (parent.paddingRight + endInset)

        val childrenNumber = parent.childCount
        for (i in 0 until childrenNumber) {
            val child = parent.getChildAt(i)
            if (child is EmptySpaceView) {
                // skip divider for empty space view
                continue
            }
            val position = parent.getChildAdapterPosition(child)
            // The default of -1 equals RecyclerView.NO_POSITION, so by default only children
            // without an adapter position are skipped.
            if (position != skipPosition) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Starts just below the child's bottom margin and is as tall as the drawable's
                // intrinsic height.
                val dividerTop = child.bottom + params.bottomMargin
                divider?.let {
                    it.setBounds(startPadding, dividerTop, endPadding, dividerTop + it.intrinsicHeight)
                    it.draw(canvas)
                }
            }
        }

    }
}
