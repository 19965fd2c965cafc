/*
 * Fetches the feed element scheme from the API on the IO dispatcher and keeps the latest response
 * together with the category it was loaded for; clear drops both.
 */
package classifieds.yalla.promo_elements.data.repository

import classifieds.yalla.promo_elements.data.api.FeedElementApiService
import classifieds.yalla.promo_elements.data.model.FeedElementSchemeDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FeedElementRepositoryImpl(
    private val apiManager: FeedElementApiService,
) : FeedElementRepository {

    private var lastCategoryId: Long? = null
    private var cachedScheme: FeedElementSchemeDTO? = null

    override suspend fun clear() {
        lastCategoryId = null
        cachedScheme = null
    }

    override suspend fun getFeedElement(categoryId: Long?) = withContext(Dispatchers.IO) {
        // The cached scheme is reused only while the category stays the same.
        val isNeedFetchFeedElement = lastCategoryId == null || lastCategoryId != categoryId
        // Calls with 5, 5, 7, null, null fetch, reuse, fetch, fetch and fetch, because a null id
        // always refetches.
        if (isNeedFetchFeedElement) {
            cachedScheme = apiManager.getFeedElementScheme(categoryId)
            // This is set only after the fetch returns, so a failing call keeps the previous pair
            // and the next call tries again.
            lastCategoryId = categoryId
        }
        cachedScheme!!
    }
}
