/*
 * Sends cart checkout requests and related lookups to the API, moving each public call onto the IO
 * dispatcher first. The form request and the checkout itself build the same CheckoutBody from ad
 * ids, optional coordinates and selected blocks mapped by the mapper. The form response is passed
 * through the mapper's reduce with the router, and a completed checkout is recorded in cart
 * operations by its order id. Order creation and parameter search are single API calls.
 */
package classifieds.yalla.features.cart.checkout

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.cart.checkout.models.CheckoutBody
import classifieds.yalla.features.cart.checkout.models.CheckoutResponse
import classifieds.yalla.features.cart.checkout.models.FreedomOrderBody
import classifieds.yalla.features.cart.checkout.models.SearchParam
import classifieds.yalla.features.cart.data.CartOperations
import classifieds.yalla.features.location.CountryLocation
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.shared.navigation.AppRouter
import blocks.BlockList
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class CheckoutOperations(private val apiManager: APIManagerType,
                         private val cartOperations: CartOperations,
                         private val mapper: CheckoutMapper,
                         private val coroutineDispatchers: CoroutineDispatchers) {

    /**
     * Builds the request, waits for the API response, and only then passes its orderId to cart
     * operations, so a throwing API call leaves the cart untouched.
     */
    private suspend fun doCartCheckout(bundle: CheckoutBundle,
                                       selectedParams: BlockList,
                                       countryLocation: CountryLocation?): CheckoutResponse {
        val adsIds = bundle.adIds
        // Latitude and longitude are each null when either the location or its inner location is
        // missing.
        val lon = countryLocation?.location?.longitude
        val lat = countryLocation?.location?.latitude
        val blockItems = mapper.mapBlocks(selectedParams.items)
        val response = apiManager.cartCheckout(CheckoutBody(lat, lon, adsIds, blockItems))
        cartOperations.cartCheckout(response.orderId)
        return response
    }

    /**
     * Private overload taking a location. It returns whatever mapper.reduce produces from the
     * router and the raw form response.
     */
    private suspend fun getForm(router: AppRouter, list: List<Long>, countryLocation: CountryLocation?, selectedParams: BlockList) =
        run {
            val lon = countryLocation?.location?.longitude
            val lat = countryLocation?.location?.latitude
            val blockItems = mapper.mapBlocks(selectedParams.items)
            mapper.reduce(router, apiManager.getCartCheckoutForm(CheckoutBody(lat, lon, list, blockItems)))
        }

    suspend fun cartCheckout(bundle: CheckoutBundle,
                             selectedParams: BlockList) = withContext(coroutineDispatchers.io) {
        // The location is always passed as null here, so the checkout body carries null
        // coordinates.
        doCartCheckout(bundle, selectedParams, null)
    }

    suspend fun getForm(router: AppRouter,
                        adIds: List<Long>,
                        selectedParams: BlockList) = withContext(coroutineDispatchers.io) {
        // Like cartCheckout, this passes a null location, so the form request also has no
        // coordinates.
        getForm(router, adIds, null, selectedParams)
    }

    suspend fun createFreedomOrder(orderId: Long,
                                   flowId: Int) = withContext(coroutineDispatchers.io) {
        apiManager.createFreedomOrder(FreedomOrderBody(orderId, flowId))
    }

    /**
     * Every search result is mapped with the fourth argument set to false.
     */
    private fun SearchParam.toFilterParamValue() = FilterParamValueModel(id, title, description, false)

    suspend fun getFreedomParamSearch(url: String,
                                      searchQuery: String?) = withContext(coroutineDispatchers.io) {
        try {
            // A null query is sent as an empty string, and each returned item is mapped through
            // toFilterParamValue.
            apiManager.getFreedomParamSearch(url, searchQuery.orEmpty()).items.map { it.toFilterParamValue() }
        } catch (e: Exception) {
            // A failed search yields no suggestions
            emptyList<FilterParamValueModel>()
        }
    }
}
