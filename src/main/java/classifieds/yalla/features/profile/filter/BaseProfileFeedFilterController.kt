/*
 * Base screen for a profile ad feed with a filter bar of parameters. The presenter acts as the
 * delegate for each role the renderer builder needs. The three dropdown callbacks just forward the
 * tapped model to the matching presenter open call. The presenter pushes parameter lists through
 * setParams, which hand them to the Epoxy controller built once a Context exists.
 */
package classifieds.yalla.features.profile.filter

import android.content.Context
import app.shimmer.AdShimmerEffect
import toast.Toaster
import classifieds.yalla.features.feed.AdModelFeedController
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.shared.conductor.TabMenuLifecycleListener
import com.airbnb.epoxy.TypedEpoxyController
import com.bluelinelabs.conductor.ControllerArgs

abstract class BaseProfileFeedFilterController(
    presenter: BaseProfileFeedFilterPresenter,
    toaster: Toaster,
    args: ControllerArgs? = null,
    protected val shimmer: AdShimmerEffect
) : AdModelFeedController(presenter, args, toaster),
    ProfileFeedFilterView {

    /**
     * Assigned only in onContextAvailable, so calling setParams before the first Context arrives
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var filterParamsController: TypedEpoxyController<List<Any>>

    init {
        addLifecycleListener(TabMenuLifecycleListener())
    }

    /**
     * The cast assumes the presenter passed to the constructor is the same one the superclass
     * stores; a different type would throw ClassCastException here.
     */
    private val filterPresenter: BaseProfileFeedFilterPresenter
        get() = presenter as BaseProfileFeedFilterPresenter

    // The presenter fills every remaining role the renderer builder needs.
    private fun buildFilterParamsController(): TypedEpoxyController<List<Any>> =
        ProfileFeedFilterRendererBuilder(
            filterPresenter.filterChanges,
            ::onSingleChoiceParamSelected,
            ::onMultiChoiceParamSelected,
            ::onSortByParamSelected,
            filterPresenter,
            filterPresenter,
            filterPresenter,
            filterPresenter,
            filterPresenter
        )

    private fun onSingleChoiceParamSelected(model: FilterDropdownSingleChoiceParamModel) {
        filterPresenter.openSingleChoiceFilter(model)
    }

    private fun onMultiChoiceParamSelected(model: FilterDropdownMultiChoiceParamModel) {
        filterPresenter.openMultiChoiceFilter(model)
    }

    private fun onSortByParamSelected(model: FilterSortByParamModel) {
        filterPresenter.openSortByFilter(model)
    }

    /**
     * A new renderer controller is built each time a Context becomes available, replacing any
     * earlier one along with its data.
     */
    override fun onContextAvailable(context: Context) {
        filterParamsController = buildFilterParamsController()
        super.onContextAvailable(context)
    }

    /**
     * Epoxy rebuilds its models from the whole list each time, so callers pass the full parameter
     * list rather than a change.
     */
    override fun setParams(params: List<Any>) {
        filterParamsController.setData(params)
    }
}
