/*
 * Drives the checkout city picker: it shows the bundle's cities, narrows them as the user types,
 * and reports the picked city through the event bus before leaving the screen. initBundle must run
 * before the view attaches, because onAttachView and the search filter read the lateinit bundle.
 */
package classifieds.yalla.features.cart.checkout.location

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.features.modals.models.LocationParamVM
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import java.util.Locale
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import selection.list.CityPickListener

class CheckoutChooseCityPresenter(
    private val eventBus: EventBus,
    private val router: AppRouter
) : BasePresenter<CheckoutChooseCityView>(),
    CityPickListener {

    private lateinit var bundle: CheckoutChooseCityBundle
    /**
     * Holds the current choice, and onCitySelected clears it first, so a new pick replaces the old
     * one instead of adding to it.
     */
    val checkedParams = hashSetOf<FilterParamValueModel>()

    fun initBundle(bundle: CheckoutChooseCityBundle) {
        this.bundle = bundle
        bundle.param.selectedValue?.let {
            checkedParams.add(it)
        }
    }

    override fun onAttachView(view: CheckoutChooseCityView) {
        super.onAttachView(view)

        subscribeToSearchText()

        view.showCities(bundle.param.values)
    }

    private fun subscribeToSearchText() {
        val view = view ?: return
        viewScope.launch {
            // Matches case-insensitively, in the default locale, against the full value list, so
            // typing "bi" keeps "Bishkek".
            view.observeSearchText().map { text ->
                bundle.param.values.filter { city ->
                    city.value.lowercase(Locale.getDefault())
                        .contains(text.lowercase(Locale.getDefault()))
                }
            }.collect {
                view.showCities(it)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        router.exit()
        // Returning true marks the back press as handled.
        return true
    }

    override fun onCitySelected(
        pos: Int,
        isChecked: Boolean,
        item: FilterParamValueModel
    ) {
        // pos and isChecked are ignored, and the event carries the item plus a copy of the param
        // with the item as selectedValue, after which the screen closes.
        checkedParams.clear()
        checkedParams.add(item)
        eventBus.send(
            EventFactory.createEventKey("CART_CHECKOUT_CHOOSE_CITY_EVENT", CheckoutChooseCityEvent::class.java, true),
            CheckoutChooseCityEvent(item, bundle.param.copy(selectedValue = item))
        )
        router.exit()
    }
}
