/*
 * Fetches the feed element scheme for a category on the IO dispatcher and keeps the last result in
 * memory. A repeat request for the same category returns the cached source without calling the
 * API. clear drops the cache.
 */
package classifieds.yalla.features.home.feed_elements.data.repository

import dispatchers.CoroutineDispatchers
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.home.feed_elements.data.model.FeedElementSchemeEntity
import feedrepository.FeedElementsRepository
import feedmapper.mapToSource
import kotlinx.coroutines.withContext
import feedsections.FeedSectionsSource

class FeedElementRepositoryImpl(
    private val apiManager: APIManagerType,
    private val coroutineDispatchers: CoroutineDispatchers,
) : FeedElementsRepository {

    private var cachedFeedElement: FeedSectionsSource? = null
    private var lastCategoryId: Long? = null

    override suspend fun getFeedElement(categoryId: Long?) = withContext(coroutineDispatchers.io) {
        // A cached value is reused only for a non-null category equal to the last one. For
        // example, asking for 5 twice fetches once, but asking for null twice fetches twice, since
        // lastCategoryId stays null.
        if (lastCategoryId == null || lastCategoryId != categoryId) {
            val feedScheme = apiManager.getFeedElementScheme(categoryId).let(FeedElementSchemeEntity::mapToSource)
            cachedFeedElement = feedScheme
            lastCategoryId = categoryId
        }

        cachedFeedElement!!
    }

    override fun clear() {
        cachedFeedElement = null
        lastCategoryId = null
    }
}
