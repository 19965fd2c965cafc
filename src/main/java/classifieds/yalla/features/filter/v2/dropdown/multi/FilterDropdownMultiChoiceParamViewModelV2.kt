/*
 * Drives a multi-choice dropdown filter screen from a bundle that setBundle must store before
 * onCreate or any other method runs. onCreate seeds the selection either from values fetched for
 * the bundle's filter or from the bundle's own values. Search, selection changes and clearing are
 * then passed on to the delegated filter operations. submitSelection returns the current
 * selectionState, mapped back to view-model values, under the bundle's request code.
 */
package classifieds.yalla.features.filter.v2.dropdown.multi

import classifieds.yalla.features.filter.models.FilterDropdownMultiChoiceParamVM
import classifieds.yalla.features.filter.param.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.features.filter.param.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.features.filter.v2.delegate.FilterDelegate
import classifieds.yalla.shared.conductor.BaseViewModel
import filtermapper.toDomainFilter
import filtermapper.toDropdownValue
import filtermapper.toFilterParam
import filtermapper.toFilterParamValueVM
import filterparam.DropdownValue
import filterparam.FilterParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FilterDropdownMultiChoiceParamViewModelV2(
    delegate: FilterDelegate,
) : BaseViewModel(),
    FilterDelegate by delegate {
    /**
     * Declared lateinit, so any method that reads it before setBundle throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterDropdownMultiChoiceParamBundle

    /**
     * Keeping the running jobs lets each new selection change or search cancel the previous one,
     * so only the latest one finishes.
     */
    private var selectionJob: Job? = null
    private var searchJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            val selection =
                bundle.selectedValues?.map { it.toDropdownValue() }.orEmpty().toSet()
            if (bundle.isForceFetchOnStart) {
                // The cast throws ClassCastException if extraData holds any other type.
                val param = bundle.extraData as FilterDropdownMultiChoiceParamVM
                // Fetch the values first, then take the ones of this param from the loaded result
                loadValues(
                    state = createState(selection),
                    filter = bundle.filter.toDomainFilter(),
                ) { result ->
                    presenterScope.launch {
                        // The values are the matching param's values from the fetched result; if
                        // no param in the result has this id, the set is empty.
                        updateSelection(
                            all =
                                result.filterParams
                                    .find { it.id == param.id }
                                    ?.values
                                    .orEmpty()
                                    .toSet(),
                            selected = selection,
                            fullCount = result.pagination.fullCount,
                        )
                    }
                }
            } else {
                // Without a forced fetch, both the values and fullCount come straight from the
                // bundle.
                updateSelection(
                    all = bundle.values.map { it.toDropdownValue() }.toSet(),
                    selected = selection,
                    fullCount = bundle.fullCount,
                )
            }
        }
    }

    fun setBundle(bundle: FilterDropdownMultiChoiceParamBundle) {
        this.bundle = bundle
    }

    fun searchValueParam(query: String) {
        searchJob?.cancel()
        searchJob =
            viewScope.launch {
                searchValues(query)
            }
    }

    fun onSelectionChanged(selection: Set<DropdownValue>) {
        selectionJob?.cancel()
        selectionJob =
            viewScope.launch {
                // The bundle's fullCount is passed here, even when onCreate used the fetched
                // result's count.
                applySelection(bundle.filter.toDomainFilter(), selection, bundle.fullCount) {
                    createState(
                        selection,
                    )
                }
            }
    }

    fun submitSelection() {
        // The result pairs the bundle's extraData with the selected values as a HashSet, so
        // duplicates collapse.
        finishWithResult(
            requestCode = bundle.requestCode,
            result =
                FilterDropdownMultiChoiceParamResult(
                    bundle.extraData,
                    selectionState.value
                        .map { it.toFilterParamValueVM() }
                        .toHashSet(),
                ),
        )
    }

    fun clearSelection() {
        viewScope.launch {
            // reload runs first, with the bundle's fullCount, and values are then loaded again
            // with an empty selection.
            reload(bundle.fullCount)
            val state = createState(emptySet())
            loadValues(state, bundle.filter.toDomainFilter())
        }
    }

    // The param from the bundle with the given values selected
    private fun createState(selection: Set<DropdownValue>): FilterParam =
        (bundle.extraData as FilterDropdownMultiChoiceParamVM).toFilterParam().copy(
            selection = selection,
        )
}
