/*
 * Drives a price filter dropdown by keeping the title and selected option here, while text values,
 * placeholders and result counting go to the injected delegates. bind must run before onCreate,
 * because onCreate reads the bundle to seed the title, option and from/to range. Each edit updates
 * state, then restarts a 700 ms debounce, after which a filter built from the current values is
 * sent to loadResultsCount. Apply sends the same built param to the result handler under the
 * bundle's request code and closes the screen.
 */
package classifieds.yalla.features.filter.v2.dropdown.price

import classifieds.yalla.features.filter.v2.delegate.ApplyButtonDelegate
import classifieds.yalla.features.filter.v2.delegate.FilterMaxMinPlaceholderDelegate
import classifieds.yalla.features.filter.v2.delegate.FromToValueDelegate
import classifieds.yalla.features.search.params.price.FeedPriceParamBundle
import classifieds.yalla.features.search.params.price.FeedPriceParamResult
import classifieds.yalla.shared.conductor.BaseViewModel
import classifieds.yalla.shared.navigation.TabMenuRouter

import converters.toFromToParam
import converters.toPriceParam

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import mappers.toSearchFilter

import params.DropdownValue
import params.FilterFromToParam

import results.ResultHandler

class FilterPriceParamViewModelV2(
    private val resultHandler: ResultHandler,
    private val tabMenuRouter: TabMenuRouter,
    filterApplyButtonDelegate: ApplyButtonDelegate,
    filterMaxMinPlaceholderDelegate: FilterMaxMinPlaceholderDelegate,
    filterFromToValueDelegate: FromToValueDelegate,
) : BaseViewModel(),
    ApplyButtonDelegate by filterApplyButtonDelegate,
    FilterMaxMinPlaceholderDelegate by filterMaxMinPlaceholderDelegate,
    FromToValueDelegate by filterFromToValueDelegate {

    /**
     * Set only by bind; reading it earlier throws because the property is lateinit.
     */
    private lateinit var bundle: FeedPriceParamBundle
    private var counterJob: Job? = null

    private val _selectedValue = MutableStateFlow<DropdownValue?>(null)
    val selectedValue: StateFlow<DropdownValue?> = _selectedValue

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title

    /**
     * Starts from the bundle's param, then overlays the current choice and text; an option whose
     * id is null or empty is treated as no choice, and text such as "" or "12a" becomes a null
     * bound.
     */
    private fun buildParam(): FilterFromToParam {
        val param = toFromToParam(bundle.param)
        val selected = _selectedValue.value
        return param.copy(
            selectedOption = if (selected?.id.isNullOrEmpty()) null else selected,
            from = fromValue.value.toLongOrNull(),
            to = toValue.value.toLongOrNull(),
        )
    }

    private suspend fun paramChanged() {
        val param = buildParam()
        val filter = toSearchFilter(bundle.filter)
        val from = param.from
        val to = param.to
        val option = param.selectedOption?.id ?: param.defaultOption?.id
        loadResultsCount(
            param,
            filter.copy(priceOption = option, priceFrom = from, priceTo = to),
        ) { result ->
            val priceParam = result.params.find { it.key == "price" }
            // Placeholders change only when the result has a "price" param; otherwise they keep
            // their old values.
            if (priceParam != null) {
                setPlaceholderParam(priceParam)
            }
        }
    }

    private fun updateCounter() {
        // Cancelling the pending job means only the last edit in a 700 ms burst sends a request,
        // so typing "1", "0", "0" quickly counts once for 100.
        counterJob?.cancel()
        counterJob = presenterScope.launch {
            // Debounce rapid input before requesting the count
            delay(700L)
            paramChanged()
        }
    }

    fun onClearFromClick() {
        clearFromValue()
        updateCounter()
    }

    fun onClearAllClick() {
        clearToValue()
        clearFromValue()
        updateCounter()
    }

    fun onClearToClick() {
        clearToValue()
        updateCounter()
    }

    fun onValueSelected(param: DropdownValue) {
        _selectedValue.value = param
        updateCounter()
    }

    fun onFromPriceChanged(price: String) {
        setFromValue(price)
        updateCounter()
    }

    fun onToPriceChanged(price: String) {
        setToValue(price)
        updateCounter()
    }

    fun bind(bundle: FeedPriceParamBundle) {
        this.bundle = bundle
    }

    fun onApplyClick() {
        resultHandler.sendResult(bundle.requestCode, FeedPriceParamResult(toPriceParam(buildParam())))
        tabMenuRouter.exit()
    }

    override fun onCreate() {
        super.onCreate()
        _title.value = bundle.param.name
        val param = toFromToParam(bundle.param)
        _selectedValue.value = param.selectedOption ?: param.defaultOption
        // Missing bounds become empty strings, so those fields start blank.
        setRange(param.from?.toString() ?: "", param.to?.toString() ?: "")
        updateCounter()
    }
}
