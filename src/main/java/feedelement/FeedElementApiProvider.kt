package feedelement

import classifieds.yalla.promo_elements.data.api.FeedElementApiService
import retrofit2.Retrofit

class FeedElementApiProvider {
    /**
     * Retrofit builds the FeedElementApiService implementation from the interface's annotations.
     */
    fun createFeedElementApiService(retrofit: Retrofit): FeedElementApiService {
        return retrofit.create(FeedElementApiService::class.java)
    }

}
