/*
 * Draws a horizontal divider under each visible RecyclerView child, spanning the parent's width
 * minus its padding and the given insets. The drawable is loaded on the first draw pass and then
 * reused. Empty-space rows, price rows and the child at one adapter position get no divider.
 */
package classifieds.yalla.shared.widget

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.features.ad.postingv2.params.widget.PriceView
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.widgets.EmptySpaceView
import app.resources2.DrawableIds

internal class ListDividerDecoration2(
    private val excludedPosition: Int = RecyclerView.NO_POSITION,
    private val leftInset: Int = 0,
    private val rightInset: Int = 0,
    @DrawableRes private val dividerResId: Int = DrawableIds.line_divider
) : RecyclerView.ItemDecoration() {

    /**
     * Loaded from dividerResId on the first onDrawOver and kept for every later pass.
     */
    private var divider: Drawable? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            divider = parent.context.loadDrawable(dividerResId)
        }
        // Insets are measured inward from the padded edges, so a 1080px-wide list with 16px
        // padding on each side and leftInset 72 spans 88..1064.
        val left = parent.paddingLeft + leftInset
        val right = parent.width - parent.paddingRight - rightInset
        drawHorizontal(c, parent, left, right)
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView, left: Int, right: Int) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Skips spacer and price rows and the excluded adapter position. With the default
            // NO_POSITION, children that have no adapter position at the moment are skipped as
            // well.
            if (child is EmptySpaceView || child is PriceView || parent.getChildAdapterPosition(child) == excludedPosition) continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. For example, bottom 200, margin 8 and height 1 give
            // bounds 208..209.
            val top = child.bottom + lp.bottomMargin
            divider?.let {
                val bottom = top + it.intrinsicHeight
                it.setBounds(left, top, right, bottom)
                it.draw(canvas)
            }
        }
    }

}
