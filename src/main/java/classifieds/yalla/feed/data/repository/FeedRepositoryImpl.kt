/*
 * Implements FeedRepository as a stateless pass-through to FeedApiService. Both list results turn
 * a null body or a null items value into an empty list, delete-by-id joins the ids into one path,
 * and the id lookups return the nullable DTO unchanged.
 */
package classifieds.yalla.feed.data.repository

import classifieds.yalla.feed.data.api.FeedApiService
import classifieds.yalla.feed.data.model.FeedSearchSubscriptionDTO
import classifieds.yalla.feed.data.model.FeedSearchSuggestionDTO
import classifieds.yalla.feed.data.model.FeedSubscriptionIdDTO

internal class FeedRepositoryImpl(
    private val apiService: FeedApiService
) : FeedRepository {

    override suspend fun deleteAllSubscriptions() {
        apiService.deleteAllSubscriptions()
    }

    override suspend fun getSuggestions(query: String?): List<FeedSearchSuggestionDTO> {
        return apiService.getSearchSuggestion(query) ?: emptyList()
    }

    override suspend fun deleteSubscriptions(ids: Array<String>) {
        // Because the path is not encoded, the slashes stay literal, so ["3","7"] becomes "3/7"
        // and the request goes to v3/subscriptions/delete/3/7.
        val stringIds = ids.joinToString("/")
        return apiService.deleteSubscriptions(stringIds)
    }

    override suspend fun addSubscription(params: Map<String, String>): FeedSubscriptionIdDTO? {
        return apiService.addSubscription(params)
    }

    override suspend fun getSubscription(params: Map<String, String>): FeedSubscriptionIdDTO? {
        return apiService.getSubscriptionId(params)
    }

    override suspend fun getSubscriptions(): List<FeedSearchSubscriptionDTO> {
        return apiService.getSubscriptions().items ?: emptyList()
    }

}
