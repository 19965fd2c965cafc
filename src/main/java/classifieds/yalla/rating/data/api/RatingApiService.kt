/*
 * Retrofit endpoint that POSTs a feedback body to the v3 feedbacks route.
 */
package classifieds.yalla.rating.data.api

import classifieds.yalla.rating.data.model.RatingMessageBodyEntity
import retrofit2.http.Body
import retrofit2.http.POST

interface RatingApiService {

    @POST("/feedback/v3/feedbacks")
    suspend fun sendRating(@Body body: RatingMessageBodyEntity)
}
