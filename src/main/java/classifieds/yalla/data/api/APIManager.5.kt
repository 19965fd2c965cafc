package classifieds.yalla.data.api

import classifieds.yalla.features.cart.checkout.models.CheckoutBody
import javax.inject.Singleton

/**
 * One instance serves the whole injection scope. It keeps no state besides apiService.
 */
@Singleton
class APIManager(private val apiService: APIService) : APIManagerType {

    companion object

    /**
     * A true showDeactivated sends "1" and a false one sends null, never "0". The string passed to
     * mapError labels which endpoint each call reaches.
     */
    override suspend fun getCart(showDeactivated: Boolean) = mapError("GET v3/marketplace/cart/cart") { apiService.getCart(if (showDeactivated) "1" else null) }

    override suspend fun getCartAdIds() = mapError("GET v3/marketplace/cart/cart/ids") { apiService.getCartAdIds() }

    override suspend fun getCartAdsLimits() = mapError("GET v3/marketplace/cart/cart/limits") { apiService.getCartAdsLimits() }

    override suspend fun getCartAdsToReplace(limitType: String, adId: Long) = mapError("GET v3/marketplace/cart/cart/get-replace/{limit_type}/{ad_id}") { apiService.getCartAdsToReplace(limitType, adId) }

    override suspend fun getCartCheckoutForm(body: CheckoutBody) = mapError("GET v3/marketplace/cart/checkout") { apiService.getCartCheckoutForm(body) }

    override suspend fun getCartDetails() = mapError("GET v3/marketplace/cart/details") { apiService.getCartDetails() }

    override suspend fun getCategories() = mapError("GET v3/categories/tree") { apiService.getCategories() }

    suspend fun getCities(countryId: Int) = mapError("POST v3/cities/all?country_id={countryId}") { apiService.getCities(countryId) }

    /**
     * searchQuery is handed over unchanged, so whatever entries the caller leaves in the map go
     * with the call.
     */
    suspend fun getClusters(searchQuery: MutableMap<String, String>) = mapError("GET v4/feeds/map") { apiService.getClusters(searchQuery) }

    suspend fun getDailyCampaigns() = mapError("GET /v3/campaign-stats/by-user") { apiService.geDailyCampaigns() }

    suspend fun getDeliveryMethod() = mapError("GET v3/marketplace/supplier/delivery") { apiService.getDeliveryMethod() }

    suspend fun getDonationPredefinedReplenishmentAmounts() = mapError("GET v3/donation-prices") { apiService.getDonationPredefinedReplenishmentAmounts() }

    /**
     * Only radius is required. Category, coordinates and city may each be null and are forwarded
     * as null in this order.
     */
    suspend fun getFilter(
            categoryId: Long?,
            radius: Int,
            lat: Double?,
            lng: Double?,
            cityId: Long?
    ) = mapError("GET v3/getPostingParams/filter") {
        apiService.getFilter(
                categoryId,
                radius,
                lat,
                lng,
                cityId)
    }

}
