/*
 * A view model for a single-choice dropdown filter parameter, delegating selection and search work
 * to FilterSelectionDelegate. bindBundle must run before onCreate, because every method reads the
 * bundle. onCreate either asks paramChanged for fresh values and counts, or uses the bundle's
 * stored values, then passes them to applySelection. Later selection and search calls each cancel
 * their previous job, and submitResult hands back the first result value.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.single

import classifieds.yalla.filter_presentation.delegate.FilterSelectionDelegate
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.filter3.FilterParam
import app.filter3.FilterParamValue
import app.filter.mapping.toDropdownSingleChoiceParam
import app.filter.mapping.toParamValue
import app.filter.mapping.toParamValueModel
import app.filter.mapping.toSearchParams

class FilterDropdownSingleChoiceParamViewModelV2(
    private val delegate: FilterSelectionDelegate
) : BaseViewModel(), FilterSelectionDelegate by delegate {

    /**
     * Reading this before bindBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterDropdownSingleChoiceParamBundle

    /**
     * Each new selection or search cancels the job held here, so only the latest call's coroutine
     * keeps running.
     */
    private var selectionJob: Job? = null
    private var searchJob: Job? = null

    override fun onCreate() {
        super.onCreate()

        presenterScope.launch {
            // A null selected value yields an empty set; otherwise the set holds exactly one
            // value.
            val selectedValues = bundle.selectedValue
                ?.toParamValue()
                ?.let(::setOf).orEmpty()

            if (bundle.isForceFetchOnStart) {
                // The cast throws ClassCastException if extraData is any other type.
                val extraData = bundle.extraData as FilterDropdownSingleChoiceParamModel
                paramChanged(
                    param = buildParam(selectedValues.firstOrNull()),
                    filter = bundle.filter.toSearchParams()
                ) { result ->
                    presenterScope.launch {
                        // Only the filter whose id equals the model's id is used; if none matches,
                        // an empty value set is applied.
                        val filters = result.filters.firstOrNull { it.id == extraData.id }?.values.orEmpty()
                        applySelection(
                            filters.toSet(),
                            selectedValues,
                            result.count.adsCount
                        )
                    }
                }
            } else {
                val values = bundle.values.map { it.toParamValue() }.toSet()
                applySelection(values, selectedValues, bundle.fullCount)
            }
        }
    }

    fun clearSelection() {
        viewScope.launch {
            selectItem(bundle.fullCount)
            paramChanged(
                param = buildParam(null),
                filter = bundle.filter.toSearchParams()
            )
        }
    }

    fun onSelectionChanged(selection: FilterParamValue) {
        selectionJob?.cancel()
        selectionJob = viewScope.launch {
            // A deselected value yields an empty set, so unticking the current item clears the
            // choice.
            val selectedValues = when (selection.selected) {
                true -> setOf(selection)
                else -> emptySet()
            }
            updateSelection(
                filter = bundle.filter.toSearchParams(),
                selectedKeys = selectedValues,
                position = bundle.fullCount
            ) {
                buildParam(selectedValues.firstOrNull())
            }
        }
    }

    fun searchValueParam(query: String) {
        searchJob?.cancel()
        searchJob = viewScope.launch {
            selectByKey(query)
        }
    }

    fun bindBundle(bundle: FilterDropdownSingleChoiceParamBundle) {
        this.bundle = bundle
    }

    fun submitResult() {
        restoreState(
            bundle.requestCode,
            FilterDropdownSingleChoiceParamResult(
                extraData = bundle.extraData,
                selectedValue = results.value.firstOrNull()?.toParamValueModel()
            )
        )
    }

    /**
     * A null selectedValue builds the parameter with no selection, which clearSelection uses.
     */
    private fun buildParam(selectedValue: FilterParamValue?): FilterParam =
        (bundle.extraData as FilterDropdownSingleChoiceParamModel).toDropdownSingleChoiceParam()
            .copy(selectedValue = selectedValue)

}
