/*
 * Embeds a nested two-column grid of ad parameters inside the outer list. inflate builds and
 * configures the inner RecyclerListView. render loads ParamsVm.params into the adapter given to
 * the constructor and then attaches it. onViewRecycled detaches the adapter again when the outer
 * holder is recycled.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import app.renderer.BaseRVAdapter
import app.renderer.BaseRenderer
import analytics.events.Ids
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.features.ad.page.my.edit.models.ParamsVm
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.widgets.RecyclerListView

class ParamsRenderer(val adapter : BaseRVAdapter) : BaseRenderer<Any>() {

    private lateinit var view : RecyclerListView

    override fun hookListeners(rootView: View) {
        // When an inner row is recycled while it holds focus, its focus is cleared and the
        // keyboard is hidden through its param_edit field, if the row has one.
        view.setRecyclerListener {
            if (it.itemView.hasFocus()) {
                it.itemView.clearFocus()
                it.itemView.findViewById<View>(Ids.param_edit)?.hideKeyboard()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = RecyclerListView(parent.context)
        view.id = Ids.param_edit_rv
        val layoutManager = GridLayoutManager(view.context, 2)
        // The first item spans the whole row, the rest take one column each
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (position == 0) 2 else 1
        }
        view.layoutManager = layoutManager
        view.setHasFixedSize(true)
        // Nested scrolling is off, so the inner grid does not take part in the outer list's
        // scrolling.
        view.isNestedScrollingEnabled = false
        view.setPadding(8.dpToPxInt, 8.dpToPxInt, 8.dpToPxInt, 24.dpToPxInt)
        return view
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Detaching here means the recycled inner list no longer holds the adapter, and the next
        // render attaches it again after set.
        view.adapter = null
    }

    override fun render() {
        // The data is set before the adapter is attached, so the grid lays out the new params.
        adapter.set((content as ParamsVm).params)
        view.adapter = adapter
    }
}
