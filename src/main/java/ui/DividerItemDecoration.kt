/*
 * Draws a divider drawable over the list below each visible RecyclerView child, skipping
 * EmptySpaceView. The drawable is loaded on the first draw and reused after that. SimpleTextView
 * children get a divider that starts at x = 0, with no left padding or offset. All other children
 * are inset on the left by padding plus leftOffset, and every divider ends at width minus right
 * padding and rightOffset.
 */
package ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableIds
import classifieds.yalla.features.profile.widget.SimpleTextView
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.widgets.EmptySpaceView

class DividerItemDecoration(
    private val leftOffset: Int = 0,
    private val rightOffset: Int = 0,
    @DrawableRes private val dividerResId: Int = DrawableIds.line_divider
) : RecyclerView.ItemDecoration() {
    private var divider: Drawable? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            divider = loadDrawable(parent.context, dividerResId)
        }
        val adapter = parent.adapter ?: return
        var position = adapter.itemCount - 2
        val left = parent.paddingLeft + leftOffset
        // For example, width 1080, paddingRight 16 and rightOffset 24 give right = 1040.
        val right = parent.width - (parent.paddingRight + rightOffset)
        val childCount = parent.childCount

        var simpleTextCount = 0
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (child is EmptySpaceView) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the child's bottom edge plus its bottom margin.
            val top: Int = child.bottom + params.bottomMargin
            // A null divider skips the child through continue, so no bounds are set and nothing is
            // drawn for it.
            val bottom = top + (divider?.intrinsicHeight ?: continue)
            // the first SimpleTextView moves the special position to the last item
            if (child is SimpleTextView) {
                simpleTextCount++
                if (simpleTextCount < 2) {
                    position = adapter.itemCount - 1
                } else {
                    position = adapter.itemCount - 2
                }
            }

            if (child is SimpleTextView) {
                divider?.setBounds(0, top, right, bottom)
            } else if (i == position) {
                divider?.setBounds(left, top, right, bottom)
            } else {
                divider?.setBounds(left, top, right, bottom)
            }
            divider?.draw(c)
        }
    }
}
