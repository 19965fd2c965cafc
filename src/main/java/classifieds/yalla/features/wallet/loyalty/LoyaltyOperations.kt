/*
 * Wraps loyalty and micromarket API calls in suspend functions that run network work on the IO
 * dispatcher and pass raw responses through LoyaltyMapper into the models callers use.
 * Category-based calls send only the id value held by CategoryId. Loading achievements combines
 * two concurrent lookups: the API request and the category name. No state is kept between calls.
 */
package classifieds.yalla.features.wallet.loyalty

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.category.domain.use_cases.GetCategoriesFromIdsUseCase
import classifieds.yalla.features.wallet.loyalty.models.Rewards
import dispatchers.CoroutineDispatchers
import micromarkets.Micromarkets
import ids.CategoryId
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class LoyaltyOperations(
    private val apiManager: APIManagerType,
    private val mapper: LoyaltyMapper,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase
) {

    suspend fun deleteLoyaltyEvent(categoryId: CategoryId) {
        withContext(coroutineDispatchers.io) {
            apiManager.deleteLoyaltyEvent(categoryId.id)
        }
    }

    /**
     * Falls back to an empty string when the use case returns no category for the id.
     */
    suspend fun getCategoryName(categoryId: CategoryId): String {
        return getCategoriesFromIdsUseCase(listOf(categoryId), false).firstOrNull()?.name ?: ""
    }

    suspend fun getLevelAchievements(
        categoryId: CategoryId,
        level: Int
    ) = withContext(coroutineDispatchers.io) {
        // Both requests start before either is awaited, so they overlap; a failure in one cancels
        // the other and is rethrown from withContext.
        val achievementsRequest = async {
            apiManager.getLevelAchievements(categoryId.id, level)
        }
        val categoryNameRequest = async {
            getCategoryName(categoryId)
        }
        mapper.mapAchievements(
            achievementsRequest.await(),
            categoryNameRequest.await()
        )
    }

    suspend fun getLevelPrices(categoryId: CategoryId, level: Int) = withContext(coroutineDispatchers.io) {
        // The level is not sent to the API; prices for every level of the category are fetched,
        // and the mapper receives the level.
        val levels = apiManager.getLoyaltyLevelPrices(categoryId.id)
        mapper.mapCategoryLevels(levels, level)
    }

    suspend fun getLoyaltyEvents() = withContext(coroutineDispatchers.io) {
        apiManager.getLoyaltyEvents()
    }

    suspend fun getMicromarketById(categoryId: CategoryId) = withContext(coroutineDispatchers.io) {
        // Awaited right after it starts, so this behaves like a direct call on the IO dispatcher.
        val micromarketRequest = async {
            apiManager.getMicromarketById(categoryId.id)
        }
        mapper.mapMicromarket(micromarketRequest.await())
    }

    suspend fun getMicromarkets() = withContext(coroutineDispatchers.io) {
        val response = apiManager.getMicroMarkets()
        val micromarkets = mapper.mapMicromarkets(response.micromarkets)
        // A missing rewards field becomes a default Rewards, so the mapper always gets a value.
        val rewards = response.rewards ?: Rewards()
        Micromarkets(micromarkets, mapper.rewardItems(rewards))
    }

    suspend fun saveLevel(categoryId: CategoryId) = withContext(coroutineDispatchers.io) {
        apiManager.saveLevel(categoryId.id)
    }
}
