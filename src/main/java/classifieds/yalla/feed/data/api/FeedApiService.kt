/*
 * Declares the Retrofit endpoints for search suggestions and saved-search subscriptions, each a
 * suspend call. Subscriptions are created from form fields, checked through query parameters, and
 * deleted either by a path of ids inserted without encoding or all at once.
 */
package classifieds.yalla.feed.data.api

import retrofit2.http.DELETE as Delete
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET as Get
import retrofit2.http.Path
import retrofit2.http.POST as Post
import retrofit2.http.Query
import retrofit2.http.QueryMap
import classifieds.yalla.feed.data.model.FeedSearchSubscriptionsDTO
import classifieds.yalla.feed.data.model.FeedSearchSuggestionDTO
import classifieds.yalla.feed.data.model.FeedSubscriptionIdDTO

interface FeedApiService {

    /**
     * Retrofit leaves a null query out of the request entirely.
     */
    @Get("v3/suggestions/complete")
    suspend fun getSearchSuggestion(
        @Query("q") query: String?
    ): List<FeedSearchSuggestionDTO>?

    @FormUrlEncoded
    @Post("v3/subscriptions")
    suspend fun addSubscription(
        @FieldMap params: Map<String, String>
    ): FeedSubscriptionIdDTO?

    @Get("v3/subscriptions/check")
    suspend fun getSubscriptionId(
        @QueryMap params: Map<String, String>
    ): FeedSubscriptionIdDTO?

    @Delete("v3/subscriptions/delete/{ids}")
    suspend fun deleteSubscriptions(
        @Path("ids", encoded = true) ids: String
    ): Unit

    @Delete("v3/subscriptions/delete-all")
    suspend fun deleteAllSubscriptions(): Unit

    /**
     * Unlike the other lookups, this return type is non-null.
     */
    @Get("v3/subscriptions")
    suspend fun getSubscriptions(): FeedSearchSubscriptionsDTO

}
