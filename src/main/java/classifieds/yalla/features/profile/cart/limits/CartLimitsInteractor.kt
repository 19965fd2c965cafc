/*
 * Fetches cart ad limits from the API on the IO dispatcher and maps the response to
 * CartLimitsData. Missing counts become zero, and missing category limits become an empty list;
 * category limits that are present are passed through CategoriesLimitsReduceInteractor.
 */
package classifieds.yalla.features.profile.cart.limits

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.profile.cart.limits.models.CartLimitsData
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class CartLimitsInteractor(
    private val apiManager: APIManagerType,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val categoriesLimitsReduceInteractor: CategoriesLimitsReduceInteractor
) {

    suspend fun getCartAdsLimits(): CartLimitsData = withContext(coroutineDispatchers.io) {
        // Exceptions from this request are not caught here, so they reach the caller.
        val entity = apiManager.getCartAdsLimits()
        CartLimitsData(
            countryLimit = entity.countryLimit ?: 0,
            totalAvailable = entity.totalAvailable ?: 0,
            categories = entity.categoryLimits?.let {
                categoriesLimitsReduceInteractor.getCategoriesLimit(entity.categoryLimits)
            } ?: emptyList()
        )
    }

}
