package classifieds.yalla.rating.data.api

import classifieds.yalla.rating.data.model.RatingMessageBodyEntity
import ij.a_2
import ij.o_2

interface RatingApiService {

    @o_2("/feedback/v3/feedbacks")
    suspend fun sendRating(@a_2 body: RatingMessageBodyEntity)
}
