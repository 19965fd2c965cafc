/*
 * Drives a multi-choice dropdown filter screen. Its setup data comes from a lateinit bundle, which
 * setBundle must supply before onCreate or any other call. The selection logic is inherited from
 * FilterSelectionDelegate; this class turns bundle data into FilterParamValue sets and FilterParam
 * states and passes them on. On start it either applies the bundle's own values and fullCount, or
 * first reports the param change and then loads values from the updated params. Selection and
 * search each keep one job and cancel the previous one, and finishWithResult returns the
 * delegate's results under the bundle's request code.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.multi

import classifieds.yalla.filter_presentation.delegate.FilterSelectionDelegate
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import app.filter.mapping.toParamValue
import app.filter.mapping.toParamValueModel
import app.filter.mapping.toSearchParams
import app.filter.mapping.toDropdownMultiChoiceParam
import app.filter3.FilterParam
import app.filter3.FilterParamValue
import app.filter2.FilterParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FilterDropdownMultiChoiceParamViewModelV2(
    private val delegate: FilterSelectionDelegate
) : BaseViewModel(), FilterSelectionDelegate by delegate {

    private var searchJob: Job? = null
    private var selectionJob: Job? = null
    private lateinit var bundle: FilterDropdownMultiChoiceParamBundle

    /**
     * Rebuilds the param from the bundle's model on every call and replaces only its selected
     * values. It throws ClassCastException if extraData is not a
     * FilterDropdownMultiChoiceParamModel.
     */
    private fun createState(selectedValues: Set<FilterParamValue>): FilterParam {
        return (bundle.extraData as FilterDropdownMultiChoiceParamModel)
            .toDropdownMultiChoiceParam()
            .copy(selectedValues = selectedValues)
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            // A null selection in the bundle becomes an empty set, so the screen starts with
            // nothing selected.
            val selectedValues = bundle.selectedValues
                ?.map { it.toParamValue() }
                ?.toSet()
                ?: setOf()
            if (bundle.isForceFetchOnStart) {
                // Reload the param's values for the current filter, then apply the selection to them
                val funcModel = bundle.extraData as FilterDropdownMultiChoiceParamModel
                val state = createState(selectedValues)
                val searchParams = bundle.filter.toSearchParams()
                // launchLoad runs only inside this callback, so the values come from the params
                // the change produced rather than from the bundle's list.
                paramChanged(state, searchParams) { updatedParams ->
                    launchLoad(
                        selectedParams = selectedValues,
                        paramVm = funcModel,
                        filterParams = updatedParams
                    )
                }
            } else {
                val values = (bundle.values)
                    .map { it.toParamValue() }
                    .toSet()
                applySelection(
                    values,
                    selectedValues,
                    bundle.fullCount
                )
            }
        }
    }

    private fun launchLoad(
        selectedParams: Set<FilterParamValue>,
        paramVm: FilterDropdownMultiChoiceParamModel,
        filterParams: FilterParams
    ) {
        presenterScope.launch {
            // If no filter in the returned params has this param's id, the value set is empty but
            // the count is still taken from adsCount.
            val values = filterParams.filters
                .find { it.id == paramVm.id }
                ?.values
                ?.toSet()
                ?: setOf()
            val count = filterParams.count.adsCount
            applySelection(
                values,
                selectedParams,
                count
            )
        }
    }

    fun onSelectionChanged(selection: Set<FilterParamValue>) {
        // Cancelling first means that after quick successive changes only the latest selection's
        // update keeps running.
        selectionJob?.cancel()
        selectionJob = viewScope.launch {
            val filter = bundle.filter.toSearchParams()
            updateSelection(filter, selection, bundle.fullCount) {
                // The state is passed as a lambda, so the delegate decides when to build it from
                // this selection.
                createState(selection)
            }
        }
    }

    fun searchValueParam(query: String) {
        searchJob?.cancel()
        searchJob = viewScope.launch {
            selectByKey(query)
        }
    }

    fun clearSelection() {
        viewScope.launch {
            // Resets using fullCount, then reports an empty-selection state with no callback, so
            // launchLoad is not reached from here.
            selectItem(bundle.fullCount)
            paramChanged(
                param = createState(emptySet()),
                filter = bundle.filter.toSearchParams()
            )
        }
    }

    fun setBundle(bundle: FilterDropdownMultiChoiceParamBundle) {
        this.bundle = bundle
    }

    fun finishWithResult() {
        val requestCode = bundle.requestCode
        val extraData = bundle.extraData
        // Collecting into a HashSet merges equal models before they are returned with the original
        // extraData.
        val params = results.value.map { it.toParamValueModel() }.toHashSet()
        restoreState(
            requestCode,
            FilterDropdownMultiChoiceParamResult(
                extraData = extraData,
                selectedValues = params
            )
        )
    }
}
