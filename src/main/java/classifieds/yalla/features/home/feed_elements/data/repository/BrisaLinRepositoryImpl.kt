package classifieds.yalla.features.home.feed_elements.data.repository

import dispatchers.CoroutineDispatchers
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.home.feed_elements.data.model.BrisaLinSchemeEntity
import feedrepository.FeedElementsRepository
import feedmapper.mapToSource
import kotlinx.coroutines.withContext
import feedsections.FeedSectionsSource

class BrisaLinRepositoryImpl(
    private val apiManager: APIManagerType,
    private val coroutineDispatchers: CoroutineDispatchers,
) : FeedElementsRepository {

    private var cachedBrisaLin: FeedSectionsSource? = null
    private var lastCategoryId: Long? = null

    override suspend fun getBrisaLin(categoryId: Long?) = withContext(coroutineDispatchers.io) {
        // Only the latest category is cached. A null category id always refetches, because a null
        // lastCategoryId also means the cache is empty.
        if (lastCategoryId == null || lastCategoryId != categoryId) {
            val feedScheme = apiManager.getBrisaLinScheme(categoryId).let(BrisaLinSchemeEntity::mapToSource)
            cachedBrisaLin = feedScheme
            lastCategoryId = categoryId
        }

        // This cannot be null here: whenever lastCategoryId is non-null, the cache was set
        // alongside it.
        cachedBrisaLin!!
    }

    override fun clear() {
        cachedBrisaLin = null
        lastCategoryId = null
    }
}
