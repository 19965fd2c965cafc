package classifieds.yalla.features.cart.checkout.location

import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import kotlinx.coroutines.flow.Flow

interface CheckoutChooseCityView {
    fun showCities(cities: List<FilterParamValueModel>)

    /** The search field's text, emitted on every change. */
    fun observeSearchText(): Flow<String>
}
