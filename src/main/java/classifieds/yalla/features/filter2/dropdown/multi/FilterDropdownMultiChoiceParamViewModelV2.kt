/*
 * Runs a multi-choice dropdown filter parameter. It seeds the selection from a bundle and hands
 * fetching, searching and selection state to a FilterParamDelegate. setBundle must be called
 * before onCreate, because the lateinit bundle is read there and in every action. On start it
 * either fetches fresh values for the filter and restores the preselected items, or uses the
 * values carried in the bundle. returnResult sends the current selection back under the bundle's
 * request code.
 */
package classifieds.yalla.features.filter2.dropdown.multi

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.filter.models.FilterDropdownMultiChoiceParamVM
import classifieds.yalla.features.filter.param.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.features.filter.param.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.features.filter.toFilterRequest
import classifieds.yalla.features.filter2.delegate.FilterParamDelegate
import classifieds.yalla.shared.conductor.BasePresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import filterparam.FilterDropdownItem
import filterparam.FilterParam
import filtermapper.FilterDropdownMultiChoiceParamMapper
import filtermapper.toDropdownItem
import filtermapper.toValueVm

class FilterDropdownMultiChoiceParamViewModelV2(delegate: FilterParamDelegate) : BasePresenter<ViewMarker>(), FilterParamDelegate by delegate {

    private lateinit var bundle: FilterDropdownMultiChoiceParamBundle
    /**
     * Each job field holds the running coroutine, so a new call can cancel the earlier one and
     * only the latest selection or search finishes.
     */
    private var selectionJob: Job? = null
    private var searchJob: Job? = null

    fun setBundle(bundle: FilterDropdownMultiChoiceParamBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            // A null selectedValues gives an empty set, and toSet drops duplicate items.
            val selection = bundle.selectedValues?.map { it.toDropdownItem() }?.toSet().orEmpty()
            if (bundle.isForceFetchOnStart) {
                // The cast throws ClassCastException if extraData holds any other type.
                val param = bundle.extraData as FilterDropdownMultiChoiceParamVM
                // Fetches fresh values first, then restores the preselected items against them
                fetchAndApply(
                    buildState(selection),
                    bundle.filter.toFilterRequest()
                ) {
                    presenterScope.launch {
                        // If no returned param matches the id, values falls back to empty.
                        val values = it.params.find { item -> item.id == param.id }?.values.orEmpty()
                        val selected = values.toSet()
                        updateSelection(selected, selection, it.meta.fullCount)
                    }
                }
            } else {
                val values = bundle.values.map { it.toDropdownItem() }.toSet()
                updateSelection(values, selection, bundle.fullCount)
            }
        }
    }

    private fun buildState(selection: Set<FilterDropdownItem>): FilterParam {
        val extraData = bundle.extraData as FilterDropdownMultiChoiceParamVM
        // The mapped state takes the given selection in place of the one the mapper produced.
        return FilterDropdownMultiChoiceParamMapper.map(extraData).copy(selection = selection)
    }

    fun onSelectionChanged(selection: Set<FilterDropdownItem>) {
        selectionJob?.cancel()
        selectionJob = viewScope.launch {
            loadValues(bundle.filter.toFilterRequest(), selection, bundle.fullCount) { buildState(selection) }
        }
    }

    fun searchValueParam(query: String) {
        searchJob?.cancel()
        searchJob = viewScope.launch { searchValues(query) }
    }

    fun clearSelection() {
        viewScope.launch {
            resetSelection(bundle.fullCount)
            // The label makes the call resolve to the delegate's apply, not the standard apply
            // scope function.
            this@FilterDropdownMultiChoiceParamViewModelV2.apply(buildState(emptySet()), bundle.filter.toFilterRequest())
        }
    }

    /**
     * The selection flow is read when this is called, and each item is turned back into a value
     * model.
     */
    fun returnResult() = setResult(
        bundle.requestCode,
        FilterDropdownMultiChoiceParamResult(bundle.extraData, getSelectionFlow().value.map { it.toValueVm() }.toHashSet())
    )
}
