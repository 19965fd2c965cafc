/*
 * Drives a searchable city picker for checkout. bindBundle must run first: it stores the bundle,
 * seeds the selected id and shows the full city list. onSearchTextChanged then narrows that list,
 * and selectCity posts a CheckoutChooseCityEvent on a named event-bus queue before navigating
 * back. Back press also just navigates back and reports the press as handled.
 */
package classifieds.yalla.features.cart.checkout.location

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CheckoutChooseCityController2(
    private val eventBus: EventBus,
    private val router: AppRouter,
) : BaseViewModel(), BackPressHandler {

    /**
     * Reading this before bindBundle throws UninitializedPropertyAccessException, so both
     * onSearchTextChanged and selectCity depend on bindBundle having run.
     */
    private lateinit var bundle: CheckoutChooseCityBundle
    /**
     * Stays 0 until bindBundle finds a selected value or selectCity runs.
     */
    private val mutableSelectedCityId = MutableStateFlow(0L)
    val selectedCityId: StateFlow<Long> = mutableSelectedCityId

    private val mutableCities: MutableStateFlow<List<FilterParamValueModel>> =
        MutableStateFlow(emptyList())
    val cities: StateFlow<List<FilterParamValueModel>> = mutableCities

    private val mutableQuery = MutableStateFlow("")
    val query: StateFlow<String> = mutableQuery

    override fun onBackPressed(): Boolean {
        router.back()
        return true
    }

    fun onSearchTextChanged(query: String) {
        mutableQuery.value = query
        // Filtering always starts from the full bundle list, not the current result. For example,
        // typing "ab" and then deleting back to "a" still matches every city containing "a" in any
        // case.
        val viewItems =
            if (query.isEmpty()) {
                bundle.param.values
            } else {
                bundle.param.values.filter { it.value.contains(query, ignoreCase = true) }
            }
        mutableCities.value = viewItems
    }

    fun selectCity(city: FilterParamValueModel) {
        mutableSelectedCityId.value = city.id()
        // The copied param carries the new selection, so the listener gets the whole parameter
        // with selectedValue updated.
        val vm = bundle.param.copy(selectedValue = city)
        val event = CheckoutChooseCityEvent(selectedValue = city, extraData = vm)
        eventBus.register(
            QueueRegistry.instance.getQueue(
                "CART_CHECKOUT_CHOOSE_CITY_EVENT",
                CheckoutChooseCityEvent::class.java,
                true
            ),
            event
        )
        // Navigation happens only after the event is registered on the queue.
        router.back()
    }

    fun bindBundle(bundle: CheckoutChooseCityBundle) {
        this.bundle = bundle
        bundle.param.selectedValue?.let { mutableSelectedCityId.value = it.id() }
        mutableCities.value = bundle.param.values
    }
}
