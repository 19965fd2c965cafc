/*
 * Tells one optional callback, on each vertical scroll, whether the search params should be shown.
 * It decides this from the adapter view types in a range bounded by two span-sized arrays, which
 * are reused between scroll events.
 */
package classifieds.yalla.features.search

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import classifieds.yalla.app.GridConfig
import com.airbnb.epoxy.EpoxyControllerAdapter
import kotlin.LazyThreadSafetyMode

class FeedParamsScrollListener: RecyclerView.OnScrollListener() {
    /**
     * Created without locking on the first vertical scroll, sized by the main span count, then
     * refilled on each later one.
     */
    private val firstVisibleItems by lazy(LazyThreadSafetyMode.NONE) { IntArray(GridConfig.mainSpanCount()) }

    private val lastVisibleItems by lazy(LazyThreadSafetyMode.NONE) { IntArray(GridConfig.mainSpanCount()) }

    private var listener: ((Boolean) -> Unit)? = null

    fun setListener(listener: ((Boolean) -> Unit)?) {
        this.listener = listener
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        try {
            if (dy == 0) return

            val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager

            val adapter = recyclerView.adapter as EpoxyControllerAdapter

            layoutManager.w(firstVisibleItems)
            layoutManager.y(lastVisibleItems)
            // If the first value exceeds the last, the range is empty, so no type matches and
            // params are shown.
            val firstVisible =
                (firstVisibleItems.first()..lastVisibleItems.last())
            val itemViews = firstVisible.map { adapter.getItemViewType(it) }

            // Params are shown only while no item of view type 298 is in the visible range
            val isShowParams = !itemViews.any { it == 298 }
            listener?.invoke(isShowParams)
        } catch (error: Throwable) {
            listener?.invoke(false)
        }
    }
}
