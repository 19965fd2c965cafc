/*
 * Drives a single-choice dropdown filter screen. It loads the param's values on create, reacts to
 * selecting, clearing and searching, and returns the chosen value as a result. Most of the work
 * goes to the delegated FilterParamDelegate. This class supplies a request built from
 * bundle.filter and a FilterParam rebuilt from bundle.extraData. setBundle must run before
 * onCreate or any handler, and selection and search each keep one job so that a newer call cancels
 * the older one.
 */
package classifieds.yalla.features.filter2.dropdown.single

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.filter.FilterMapper2
import classifieds.yalla.features.filter.models.FilterDropdownSingleChoiceParamVM
import classifieds.yalla.features.filter.param.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.features.filter.param.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.features.filter2.delegate.FilterParamDelegate
import classifieds.yalla.shared.conductor.BasePresenter
import filtermappers.toDomain
import filtermappers.toDropdownItem
import filtermappers.toVm
import filterparams.FilterDropdownItem
import filterparams.FilterParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FilterDropdownSingleChoiceParamViewModelV2(
    private val delegate: FilterParamDelegate,
) : BasePresenter<ViewMarker>(), FilterParamDelegate by delegate {

    /**
     * Set only by setBundle; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterDropdownSingleChoiceParamBundle

    private var selectionJob: Job? = null
    private var searchJob: Job? = null

    fun onSelectionChanged(selection: FilterDropdownItem) {
        selectionJob?.cancel()
        selectionJob = viewScope.launch {
            // Single choice: a selected item becomes a one-element set, and a deselected item
            // empties the selection.
            val selectionParams = if (selection.isSelected) setOf(selection) else emptySet()
            val request = FilterMapper2.toRequest(bundle.filter)
            // Passed as a lambda rather than built now; the param it builds carries the same item
            // as selectionParams, or null when that set is empty.
            val buildState: () -> FilterParam = {
                buildState(
                    lastSelection = selectionParams.firstOrNull()
                )
            }
            updateSelection(
                request = request,
                selection = selectionParams,
                fullCount = bundle.fullCount,
                action = buildState
            )
        }
    }

    fun clearSelection() {
        viewScope.launch {
            // Reloads using the bundle's full count, then hands the delegate a param with no last
            // selection along with the current filter request.
            loadPage(bundle.fullCount)
            val param = buildState(null)
            val request = FilterMapper2.toRequest(bundle.filter)
            handle(
                param,
                request
            )
        }
    }

    fun searchValueParam(query: String) {
        searchJob?.cancel()
        searchJob = viewScope.launch {
            searchValues(query)
        }
    }

    fun setBundle(bundle: FilterDropdownSingleChoiceParamBundle) {
        this.bundle = bundle
    }

    fun submitResult() {
        val requestCode = bundle.requestCode
        // The selection is a set; only its first item is returned, and the result value is null
        // when nothing is selected.
        val selection = getSelection().value
        val lastSelection = selection.firstOrNull()
        setResult(
            requestCode,
            FilterDropdownSingleChoiceParamResult(
                bundle.extraData,
                lastSelection?.toVm()
            )
        )
    }

    private fun buildState(
        lastSelection: FilterDropdownItem?
    ): FilterParam =
        (bundle.extraData as FilterDropdownSingleChoiceParamVM).toDomain()
            .copy(lastSelection = lastSelection)

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            // A missing selectedValue gives an empty set, so nothing starts selected.
            val lastSelection = setOfNotNull(bundle.selectedValue?.toDropdownItem())
            if (bundle.isForceFetchOnStart) {
                // Fetch the values first, then load the ones of this param with the current selection.
                val paramVm = bundle.extraData as FilterDropdownSingleChoiceParamVM
                val param = buildState(lastSelection.firstOrNull())
                val request = FilterMapper2.toRequest(bundle.filter)
                applyFilter(param, request) { result ->
                    presenterScope.launch {
                        // The fetched params are matched to this param by id; if none matches, the
                        // value list is empty and the fetched total is still used as fullCount.
                        val targetParams = result.params.firstOrNull { it.id == paramVm.id }
                        val foundValues = targetParams?.values.orEmpty()
                        loadParams(
                            allParams = foundValues.toSet(),
                            selectedParams = lastSelection,
                            fullCount = result.paging.fullCount
                        )
                    }
                }
            } else {
                // Without a forced fetch, the values and count already in the bundle are shown.
                val values = bundle.values.map { it.toDropdownItem() }.toSet()
                loadParams(
                    allParams = values,
                    selectedParams = lastSelection,
                    fullCount = bundle.fullCount
                )
            }
        }
    }
}
