/*
 * Backs the price dropdown: it seeds the currency and from/to values from the bundle's parameter,
 * then on each edit schedules a debounced paramChanged call. That call carries the rebuilt price
 * parameter merged into the search params of the bundle's filter. Text, clearing and state
 * behaviour come from the three interface delegations, and this class only sequences them.
 * setBundle must run before onCreate, and sendResult returns the rebuilt parameter under the
 * bundle's request code.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.price

import results.ResultHandler
import app.filter.mapping.toPriceParam
import app.filter.mapping.toSearchParams
import app.filter.mapping.toPriceParamModel
import app.filter2.FilterParams
import app.filter3.FilterParamValue
import app.filter3.FilterPriceParam
import app.navigation.ScreenNavigator
import classifieds.yalla.filter_presentation.delegate.FilterApplyButtonDelegate
import classifieds.yalla.filter_presentation.delegate.FilterSelectionStateDelegate
import classifieds.yalla.filter_presentation.delegate.FilterStateDelegate
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FilterPriceParamViewModelV2(
    private val resultHandler: ResultHandler,
    private val tabMenuRouter: ScreenNavigator,
    private val filterApplyButtonDelegate: FilterStateDelegate,
    private val filterMaxMinPlaceholderDelegate: FilterSelectionStateDelegate,
    private val filterFromToValueDelegate: FilterApplyButtonDelegate
) : BaseViewModel(),
    FilterStateDelegate by filterApplyButtonDelegate,
    FilterSelectionStateDelegate by filterMaxMinPlaceholderDelegate,
    FilterApplyButtonDelegate by filterFromToValueDelegate {

    /**
     * Set only through setBundle; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: FilterPriceParamBundle

    /**
     * Currently chosen currency; null until onCreate, and buildSearchParams drops it when its
     * value is null or empty.
     */
    private val paramState = MutableStateFlow<FilterParamValue?>(null)
    val paramFlow: StateFlow<FilterParamValue?> = paramState

    private val nameState = MutableStateFlow("")
    val nameFlow: StateFlow<String> = nameState

    private var updateCounterJob: Job? = null

    /**
     * If no filter of that kind comes back, nothing is set.
     */
    private fun onPriceParamsLoaded(param: FilterParams) {
        // Получаем только ценовой параметр
        param.filters.firstOrNull { it.kind == "price" }?.let(::setFilter)
    }

    override fun onCreate() {
        super.onCreate()
        nameState.value = bundle.param.name
        bundle.param.toPriceParam().let { priceParam ->
            paramState.value = priceParam.selectedCurrency ?: priceParam.firstCurrency
            // Missing bounds become empty strings, e.g. selectedPriceFrom 1500 with no upper bound
            // gives updateParam("1500", "").
            val fromValue = priceParam.selectedPriceFrom?.toString() ?: ""
            val toValue = priceParam.selectedPriceTo?.toString() ?: ""
            updateParam(fromValue, toValue)
        }
        updateCounter()
    }

    // Restarts the delayed counter request on every change
    private fun updateCounter() {
        updateCounterJob?.cancel()
        updateCounterJob = presenterScope.launch {
            // Any call within 700 ms cancels the pending job, so quickly typing 1, 15, 150 sends
            // one request, for the last state only.
            delay(700)
            requestCounter()
        }
    }

    fun setBundle(bundle: FilterPriceParamBundle) {
        this.bundle = bundle
    }

    fun setSelectedParam(param: FilterParamValue) {
        paramState.value = param
        updateCounter()
    }

    fun onFromValueChanged(price: String) {
        setQuery(price)
        updateCounter()
    }

    fun onToValueChanged(price: String) {
        setSearchText(price)
        updateCounter()
    }

    fun sendResult() {
        val priceParamUpd = buildSearchParams()
        resultHandler.deliverResult(bundle.requestCode, FilterPriceParamResult(priceParamUpd.toPriceParamModel()))
    }

    fun clearAll() {
        clearFilters()
        resetFilters()
        updateCounter()
    }

    fun clearFromValue() {
        clearFilters()
        updateCounter()
    }

    fun resetAndUpdate() {
        resetFilters()
        updateCounter()
    }

    private fun buildSearchParams(): FilterPriceParam {
        return bundle.param.toPriceParam().let { priceParam ->
            priceParam.copy(
                selectedCurrency = paramState.value?.takeIf { !it.value.isNullOrEmpty() },
                selectedPriceFrom = searchResults.value.toLongOrNull(),
                selectedPriceTo = filterState.value.toLongOrNull()
            )
        }
    }

    private suspend fun requestCounter() {
        val priceParamUpd = buildSearchParams()
        val searchParams = bundle.filter.toSearchParams()
        paramChanged(priceParamUpd, searchParams.copy(
            currency = priceParamUpd.selectedCurrency?.value ?: priceParamUpd.firstCurrency?.value,
            priceFrom = priceParamUpd.selectedPriceFrom,
            priceTo = priceParamUpd.selectedPriceTo
        )) { onPriceParamsLoaded(it as FilterParams) }
    }
}
