/*
 * Serves paid ad features and campaign products through three lookup levels: in-memory SparseArray
 * caches, then PaymentFeaturesStorage, then the API. getFeatures and getProducts both run on the
 * IO dispatcher. Each fills its memory cache from storage when the cache is empty, and calls the
 * API when storage is also empty or isNeedUpdate reports staleness. Both share storage's
 * next-update time, so productsNeedUpdate carries a stale signal from a features refresh over to
 * products. clear wipes storage and both memory caches.
 */
package classifieds.yalla.features.payment.complex_purchase.features

import android.util.SparseArray
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.shared.SparseArrayFactory
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import operation.Operation
import paidfeature.PaidFeatureInfo
import payment.ProfilePaymentFeaturesOperationProvider

class PaymentFeaturesOperationV2(
    private val apiManager: APIManagerType,
    private val storage: PaymentFeaturesStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) : ProfilePaymentFeaturesOperationProvider, Operation {

    /**
     * Null until the first load; an empty array is handled like no cache, so each call with empty
     * data re-reads storage.
     */
    private var featuresCache: SparseArray<PaidFeatureV2>? = null
    private var productsCache: SparseArray<CampaignProduct>? = null
    /**
     * Set only by getFeatures during a stale refresh and reset by getProducts after it refetches;
     * clear leaves it unchanged.
     */
    private var productsNeedUpdate = false

    /**
     * Returns the same array instance; generic types are erased, so the cast does no runtime
     * check.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getFeaturesProvider(): SparseArray<PaidFeatureInfo> =
        getFeatures() as SparseArray<PaidFeatureInfo>

    /**
     * Storage is cleared before memory, so the next call cannot refill memory from old stored
     * data.
     */
    suspend fun clear() {
        storage.clear()
        featuresCache = null
        productsCache = null
    }

    override suspend fun getFeatures(): SparseArray<PaidFeatureV2> = withContext(coroutineDispatchers.io()) {
        var featuresResult: SparseArray<PaidFeatureV2> = getFeaturesCache()

        suspend fun featuresFromDbAction() {
            featuresResult = getFromLocalCache()
            featuresCache = featuresResult
        }

        // With empty memory this reads storage; if storage is empty too, the size stays 0 and the
        // API branch below runs.
        if (featuresResult.size() == 0) {
            featuresFromDbAction()
        }

        // Refresh from the API when nothing is cached or the cache is stale
        val needUpdate = storage.isNeedUpdate()
        if (featuresResult.size() != 0 && !needUpdate) {
            featuresResult
        } else {

            val paidFeatures = apiManager.getPaidFeaturesForAds("ad")
            storage.savePaidFeatures(paidFeatures)
            // getProducts checks the same isNeedUpdate, so products are flagged to refresh on their own.
            if (needUpdate) productsNeedUpdate = true
            storage.updateNextUpdateTime()

            // Re-reading storage makes the returned array and the memory cache match what was
            // saved, not the raw API response.
            featuresFromDbAction()

            featuresResult
        }
    }

    suspend fun getProducts(): SparseArray<CampaignProduct> = withContext(coroutineDispatchers.io()) {
        var productsResult: SparseArray<CampaignProduct> = getProductsCache()

        suspend fun productsFromDbAction() {
            productsResult = getProductsFromLocalCache()
            productsCache = productsResult
        }

        if (productsResult.size() == 0) {
            productsFromDbAction()
        }

        // Refresh from the API when nothing is cached or the cache is stale
        if (productsResult.size() != 0 && !storage.isNeedUpdate() && !productsNeedUpdate) {
            productsResult
        } else {

            val paidFeatures = apiManager.getCampaignProducts()
            storage.savePaidProducts(PaidProducts(paidFeatures))
            storage.updateNextUpdateTime()
            // Reset only after the save; if the API call throws, the flag stays true and the next
            // call retries.
            productsNeedUpdate = false

            productsFromDbAction()

            productsResult
        }
    }

    private suspend fun getFromLocalCache(): SparseArray<PaidFeatureV2> =
        withContext(coroutineDispatchers.io()) {
            // When this returns false, an empty array comes back and the caller falls through to
            // the API; a true result with null parsed data throws out of getFeatures.
            if (!storage.getPaidFeaturesJson()) {
                SparseArrayFactory.createSparseArray<PaidFeatureV2>()
            } else {
                val paidFeatures = storage.getPaidFeatures()
                    ?: throw java.lang.IllegalArgumentException("PaidFeaturesV2 is null")

                val featuresCache = SparseArray<PaidFeatureV2>()
                // Items are keyed by id, so a later item with a duplicate id replaces the earlier
                // one.
                paidFeatures.items.forEach {
                    featuresCache.put(it.id, it)
                }

                featuresCache
            }
        }

    private suspend fun getProductsFromLocalCache(): SparseArray<CampaignProduct> =
        withContext(coroutineDispatchers.io()) {
            // Same rule as getFeatures: false yields an empty array, and null parsed data throws.
            if (!storage.getPaidProductsJson()) {
                SparseArrayFactory.createSparseArray<CampaignProduct>()
            } else {
                val products = storage.getPaidProducts()
                    ?: throw java.lang.IllegalArgumentException("CampaignProducts is null")

                val productsCache = SparseArray<CampaignProduct>()
                products.items.forEach {
                    productsCache.put(it.id, it)
                }

                productsCache
            }
        }

    /**
     * The fallback empty array is not stored back, so featuresCache stays null until storage is
     * read.
     */
    private fun getFeaturesCache(): SparseArray<PaidFeatureV2> = featuresCache
        ?: SparseArrayFactory.createSparseArray<PaidFeatureV2>()

    private fun getProductsCache(): SparseArray<CampaignProduct> = productsCache
        ?: SparseArrayFactory.createSparseArray<CampaignProduct>()
}
