/*
 * Retrofit API for the feed element scheme; a null categoryId sends the request without
 * category_id.
 */
package classifieds.yalla.promo_elements.data.api

import retrofit2.http.GET
import retrofit2.http.Query
import classifieds.yalla.promo_elements.data.model.FeedElementSchemeDTO

interface FeedElementApiService {
    @GET("v3/feed-elements/scheme")
    suspend fun getFeedElementScheme(
        @Query("category_id") categoryId: Long?,
    ): FeedElementSchemeDTO
}
