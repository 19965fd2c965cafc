/*
 * Coordinates search subscriptions between the remote API and the local SubscriptionStorage cache.
 * Reads fetch from the API, drop subscriptions whose category is inactive, map the rest to UI
 * models and save them. Add and delete calls invalidate the cache once the API call returns, so
 * later reads refetch.
 */
package classifieds.yalla.features.subscriptions.searches

import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.category.domain.use_cases.IsCategoriesIdsActiveUseCase
import classifieds.yalla.features.subscriptions.SubscriptionStorage
import classifieds.yalla.features.subscriptions.searches.model.SearchSubscriptionVM
import classifieds.yalla.filter_presentation.model.FilterModel
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class SearchesOperations(
    private val apiManager: APIManager,
    private val mapper: SearchesSubscriptionMapper,
    private val storage: SubscriptionStorage,
    private val isCategoriesIdsActiveUseCase: IsCategoriesIdsActiveUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    // Returns the cached list when not forcing a refresh, while still refreshing the cache.
    suspend fun getSubscriptions(
        forceRefresh: Boolean = true,
    ): List<SearchSubscriptionVM> {
        // The cache is read before the network call; if it holds nothing (null), the freshly
        // mapped list is returned instead.
        val subscriptions = if (forceRefresh) null else storage.cachedSubscriptions()
        val resp = apiManager.getSubscriptions()

        val categoriesIds = resp
            .items.map { it.filter.categoryId ?: CategoryModel.empty().id }

        val isCategoryActiveResults =
            isCategoriesIdsActiveUseCase.areCategoriesActive(categoriesIds)

        // Assumes one Boolean per id in order; ids [5, 9] with results [true, false] keep only the
        // first item.
        val filteredActiveSubscriptions = resp.items.filterIndexed { index, _ ->
            isCategoryActiveResults[index]
        }

        val mappedSubscriptions = mapper.mapToUiModels(filteredActiveSubscriptions).also { storage.save(it) }
        return subscriptions ?: mappedSubscriptions
    }

    suspend fun getSubscriptionsUnreadCount(): Int {
        return apiManager.getSubscriptionsUnreadCount().count
    }

    /**
     * Changes only the local cache and makes no API call.
     */
    fun replaceSubscription(old: SearchSubscriptionVM, new: SearchSubscriptionVM) {
        storage.replace(old, new)
    }

    suspend fun addSubscription(filter: FilterModel): Long =
        withContext(coroutineDispatchers.io) {
            apiManager.addSubscription(filter.toQueryMap()).also {
                // If the API call throws, this is skipped and the cache stays as it was.
                storage.invalidate()
            }.id
        }

    suspend fun deleteSubscriptions(ids: List<Long>) = withContext(coroutineDispatchers.io) {
        // Ids are sent as one slash-joined string, so [3, 7] becomes "3/7".
        apiManager.deleteSubscriptions(ids.joinToString("/"))
        storage.invalidate()
    }

    suspend fun deleteAllSubscriptions() = withContext(coroutineDispatchers.io) {
        apiManager.deleteAllSubscriptions()
        storage.invalidate()
    }

    suspend fun getSubscriptionId(filter: FilterModel): Long? = withContext(coroutineDispatchers.io) {
        apiManager.getSubscriptionId(filter.toQueryMap())
    }
}
