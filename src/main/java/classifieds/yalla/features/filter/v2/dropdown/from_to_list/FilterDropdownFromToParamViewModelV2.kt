/*
 * Backs a filter screen where the user sets a from/to range by typing or by picking predefined
 * dropdown values. onCreate loads the list and the starting range from the bundle, binds the param
 * and starts a full-count fetch. Later edits go through scheduleParamChanged, which debounces a
 * fetch of options for the current state. The delegated interfaces supply the range state
 * (fromValue, toValue) and the fetch calls. setBundle must run before onCreate or any other method
 * that reads the bundle.
 */
package classifieds.yalla.features.filter.v2.dropdown.from_to_list

import mappers.FilterFromToParamMapper
import mappers.FilterMapper
import mappers.FilterParamValueMapper
import results.ResultHandler
import classifieds.yalla.features.filter.param.dropdown.fromto.FilterDropdownFromToParamBundle
import classifieds.yalla.features.filter.param.dropdown.fromto.FilterDropdownFromToParamResult
import classifieds.yalla.features.filter.v2.delegate.ApplyButtonDelegate
import classifieds.yalla.features.filter.v2.delegate.FilterMaxMinPlaceholderDelegate
import classifieds.yalla.features.filter.v2.delegate.FromToValueDelegate
import classifieds.yalla.shared.DescriptionLabels
import classifieds.yalla.shared.conductor.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import filtermodels.DropdownValue
import filtermodels.FilterDropdownFromToParam

class FilterDropdownFromToParamViewModelV2(
    private val resultHandler: ResultHandler,
    private val filterApplyButtonDelegate: ApplyButtonDelegate,
    private val filterMaxMinPlaceholderDelegate: FilterMaxMinPlaceholderDelegate,
    private val filterFromToValueDelegate: FromToValueDelegate
) : BaseViewModel(),
    ApplyButtonDelegate by filterApplyButtonDelegate,
    FilterMaxMinPlaceholderDelegate by filterMaxMinPlaceholderDelegate,
    FromToValueDelegate by filterFromToValueDelegate {

    /**
     * Assigned only by setBundle; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterDropdownFromToParamBundle
    private val mutableItems = MutableStateFlow<List<DropdownValue>>(emptyList())
    val items: StateFlow<List<DropdownValue>> = mutableItems
    /**
     * At most one debounced fetch is pending; each new schedule cancels and replaces it.
     */
    private var paramChangedJob: Job? = null

    fun setBundle(bundle: FilterDropdownFromToParamBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()

        with(bundle.param) {
            mutableItems.value = values.map(FilterParamValueMapper::map)

            // A missing bound becomes an empty string, so setRange never receives null.
            val from = valueFrom?.let(FilterParamValueMapper::map)?.value.orEmpty()
            val to = valueTo?.let(FilterParamValueMapper::map)?.value.orEmpty()

            setRange(from, to)

            val model = FilterFromToParamMapper.toModel(this)
            bindParam(model)
        }

        viewScope.launch {
            fetchFullCount(bundle.fullCount)
        }

        // When the bundle asks for it, a fetch is scheduled at once instead of waiting for a user
        // edit.
        if (bundle.isForceFetchOnStart) {
            scheduleParamChanged()
        }
    }

    fun refresh() {
        resetValues()
        scheduleParamChanged()
    }

    fun resetAndRefresh() {
        resetFrom()
        resetValues()
        scheduleParamChanged()
    }

    fun resetValue() {
        resetFrom()
        scheduleParamChanged()
    }

    fun applyResult() {
        resetTo()
        val result = FilterDropdownFromToParamResult(FilterFromToParamMapper.toVM(buildViewState()))
        // The result is built from the current from/to values and sent to resultHandler under the
        // bundle's request code.
        resultHandler.handleResult(bundle.requestCode, result)
    }

    fun onFromChanged(value: String?) {
        setFromValue(value.orEmpty())
        scheduleParamChanged()
    }

    fun onFromOptionSelected(option: DropdownValue) {
        // Picking the value already held as the "to" bound clears "from": with to "5", choosing
        // "5" sets from to "".
        setFromValue(option.value.takeIf { it != toValue.value }.orEmpty())
        resetTo()
        scheduleParamChanged()
    }

    fun onToChanged(value: String?) {
        setToValue(value.orEmpty())
        scheduleParamChanged()
    }

    fun onToOptionSelected(option: DropdownValue) {
        // The same rule applies from the other side: a "to" pick equal to the current "from" value
        // is stored as "".
        setToValue(option.value.takeIf { it != fromValue.value }.orEmpty())
        resetTo()
        scheduleParamChanged()
    }

    /**
     * For each bound, a predefined value whose string matches is used first. Otherwise non-empty
     * text is wrapped by createOption. Empty text leaves that bound null.
     */
    private fun buildViewState(): FilterDropdownFromToParam {
        val valueFrom = bundle.param.values
            .firstOrNull { it.value == fromValue.value }
            ?.let(FilterParamValueMapper::map)
            ?: fromValue.value.takeIf { it.isNotEmpty() }?.let(::createOption)
        val valueTo = bundle.param.values
            .firstOrNull { it.value == toValue.value }
            ?.let(FilterParamValueMapper::map)
            ?: toValue.value.takeIf { it.isNotEmpty() }?.let(::createOption)
        return FilterFromToParamMapper.toModel(bundle.param)
            .copy(valueFrom = valueFrom, valueTo = valueTo)
    }

    private fun scheduleParamChanged() {
        // Cancelling first means rapid edits collapse into one fetch. For example, three edits 200
        // ms apart trigger a single fetch 500 ms after the last one.
        paramChangedJob?.cancel()

        paramChangedJob = viewScope.launch {
            // debounce rapid value changes before refreshing the param
            delay(500)
            // Only a returned item whose id equals this param's id is rebound; if none matches,
            // the bound state stays as it was.
            fetchOptions(buildViewState(), FilterMapper.map(bundle.filter)) { result ->
                result.items
                    .firstOrNull { it.id == bundle.param.id }
                    ?.let { bindParam(it) }
            }
        }
    }

    // option for a value typed by the user that is not among the predefined values
    private fun createOption(value: String) = DropdownValue(
        DescriptionLabels.createId(),
        value,
        "",
        true,
        true,
        null,
        0,
        0.0,
        0.0
    )
}
