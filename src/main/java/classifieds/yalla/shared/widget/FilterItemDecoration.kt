package classifieds.yalla.shared.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets for a horizontal row of filter chips: the first item gets startBorder before it and the
 * last one endBorder after it; the others get startIndent and endIndent. All values are pixels.
 */
class FilterItemDecoration(
    private val startIndent: Int,
    private val endIndent: Int,
    private val topIndent: Int,
    private val bottomIndent: Int,
    private val startBorder: Int,
    private val endBorder: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) startBorder else startIndent
        outRect.right = if (position == count - 1) endBorder else endIndent
        outRect.top = topIndent
        outRect.bottom = bottomIndent
    }
}
