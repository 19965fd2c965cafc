/*
 * RecyclerView decoration that gives each item the same left inset.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shifts every item right by [leftOffset] pixels.
 */
class InsetItemDecoration(private val leftOffset: Int = 0) : RecyclerView.ItemDecoration() {

    /**
     * Only the left side is set; the other sides stay as RecyclerView passed them in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = leftOffset
    }
}
