/*
 * Renders a horizontal, full-span row of filter params through an Epoxy controller. createView
 * sets up a horizontal linear list with a spacing decoration. bind attaches the controller and
 * feeds it content.params, and unbind clears the list. Both lateinit fields must be set before
 * binding.
 */
package profile.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.widget.FilterItemDecoration
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import pagination.createFullSpanLayoutParams
import app.profilefeed.ProfileFeedFilterParams
import app.renderer.BaseViewRenderer

abstract class ProfileFeedFilterParamsListRenderer<T> : BaseViewRenderer() {

    @set:JvmSynthetic
    lateinit var content: ProfileFeedFilterParams
    @set:JvmSynthetic
    lateinit var filterParamsRendererBuilder: TypedEpoxyController<List<T>>

    override fun onBindViews(view: View) {
        bind(view as EpoxyRecyclerView)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): EpoxyRecyclerView {
        val view = EpoxyRecyclerView(parent.context)
        view.layoutParams = createFullSpanLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT)
        view.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        // A fixed size lets the list skip measuring itself again when its items change.
        view.setHasFixedSize(true)
        // The dp values become pixels once, at view creation; where each offset goes is decided by
        // FilterItemDecoration.
        val topOffset = DimensionUtils.dpToPxInt(4)
        val topOffsetFirst = DimensionUtils.dpToPxInt(16)
        val horizontalOffset = DimensionUtils.dpToPxInt(4)
        val bottomOffset = DimensionUtils.dpToPxInt(16)
        val offsetLast = DimensionUtils.dpToPxInt(16)
        view.addItemDecoration(FilterItemDecoration(topOffset, topOffsetFirst, horizontalOffset, 0, bottomOffset, offsetLast))
        return view
    }

    open fun bind(view: EpoxyRecyclerView) {
        view.setController(filterParamsRendererBuilder)
        // Because of type erasure the cast is unchecked, so element types are checked only when
        // the controller's build code reads the items.
        filterParamsRendererBuilder.setData(content.params as List<T>)
    }

    open fun unbind(view: EpoxyRecyclerView) {
        super.unbind(view)
        view.clear()
    }

    override fun getViewType(): Int = 244

}
