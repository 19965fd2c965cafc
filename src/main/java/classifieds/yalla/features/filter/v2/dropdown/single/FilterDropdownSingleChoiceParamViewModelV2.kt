/*
 * Drives a single-choice dropdown filter screen: it keeps the incoming bundle, hands loading,
 * searching, selection tracking and fetching to the FilterDelegate it implements by delegation,
 * and returns the chosen value as a result. setBundle must run before onCreate and before every
 * other call that reads the lateinit bundle. On start it either fetches the param's values for the
 * bundle's filter or uses the values carried in the bundle. Selection changes and searches each
 * cancel their previous job, so only the latest one keeps running.
 */
package classifieds.yalla.features.filter.v2.dropdown.single

import classifieds.yalla.features.filter.models.FilterDropdownSingleChoiceParamVM
import classifieds.yalla.features.filter.param.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.features.filter.param.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.features.filter.v2.delegate.FilterDelegate
import classifieds.yalla.shared.conductor.BaseViewModel
import mappers.toDropdownValue
import mappers.toFilter
import mappers.toParam
import mappers.toParamValue
import params.DropdownValue
import params.FilterParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FilterDropdownSingleChoiceParamViewModelV2(
    private val delegate: FilterDelegate
) : BaseViewModel(),
    FilterDelegate by delegate {

    /**
     * Set only by setBundle; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterDropdownSingleChoiceParamBundle

    private var selectionJob: Job? = null
    private var searchJob: Job? = null

    /**
     * Rebuilds the param from the bundle's extraData with the given selection as selectedValue;
     * the cast fails unless extraData is a FilterDropdownSingleChoiceParamVM.
     */
    private fun buildState(selection: DropdownValue?): FilterParam =
        (bundle.extraData as FilterDropdownSingleChoiceParamVM).toParam()
            .copy(selectedValue = selection)

    fun clearSelection() {
        viewScope.launch {
            reload(bundle.fullCount)
            val param = buildState(null)
            val filter = bundle.filter.toFilter()
            fetchParam(param, filter)
        }
    }

    fun onSelectionChanged(selection: DropdownValue) {
        selectionJob?.cancel()
        selectionJob = viewScope.launch {
            // A deselected value yields an empty set, so the rebuilt state has a null selection.
            val selectionParams = if (selection.isSelected) setOf(selection) else emptySet()
            val filter = bundle.filter.toFilter()
            updateFilter(filter, selectionParams, bundle.fullCount) {
                buildState(selectionParams.firstOrNull())
            }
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

    fun finishWithResult() {
        val requestCode = bundle.requestCode
        // Only the first selected value is returned; with nothing selected the result carries
        // null.
        val selectedDropdownValue = selectedValues().value.firstOrNull()
        val selectedValue = selectedDropdownValue?.toParamValue()
        val result = FilterDropdownSingleChoiceParamResult(bundle.extraData, selectedValue)
        setResult(requestCode, result)
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            val selectedValues = bundle.selectedValue?.toDropdownValue()?.let { setOf(it) } ?: emptySet()
            if (bundle.isForceFetchOnStart) {
                val paramVm = bundle.extraData as FilterDropdownSingleChoiceParamVM
                val param = buildState(selectedValues.firstOrNull())
                val filter = bundle.filter.toFilter()
                // Once fetched, the values of the param with the same id are loaded
                fetchParam(param, filter) {
                    presenterScope.launch {
                        val param = it.params.firstOrNull { param -> param.id == paramVm.id }
                        val values = param?.values
                        // If no returned param has the same id, an empty value set is loaded
                        // instead of failing.
                        loadValues((values ?: emptyList()).toSet(), selectedValues, it.paging.total)
                    }
                }
            } else {
                val values = bundle.values.map { it.toDropdownValue() }.toSet()
                loadValues(values, selectedValues, bundle.fullCount)
            }
        }
    }
}
