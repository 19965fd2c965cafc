package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository
import mapper.toDomain

class AdGetCustomFeedUseCase(private val repository: AdRepository) {

    /**
     * Passes the query through unchanged and maps the repository result to domain models.
     */
    suspend fun getCustomFeed(query: String) = repository.getCustomFeedAds(query).toDomain()

}
