package classifieds.yalla.features.profile.cart.limits

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.profile.cart.limits.models.ZenroRoData
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class ZenroRoInteractor(
    private val apiManager: APIManagerType,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val categoriesLimitsReduceInteractor: CategoriesLimitsReduceInteractor
) {

    /**
     * Missing limits become 0 and missing categories become an empty list, so callers never get
     * nulls.
     */
    suspend fun getCartAdsLimits(): ZenroRoData = withContext(coroutineDispatchers.io) {
        val entity = apiManager.getCartAdsLimits()
        ZenroRoData(
            countryLimit = entity.countryLimit ?: 0,
            totalAvailable = entity.totalAvailable ?: 0,
            categories = entity.categoryLimits?.let {
                // Only a non-null category list goes through the reduce step.
                categoriesLimitsReduceInteractor.getCategoriesLimit(entity.categoryLimits)
            } ?: emptyList()
        )
    }

}
