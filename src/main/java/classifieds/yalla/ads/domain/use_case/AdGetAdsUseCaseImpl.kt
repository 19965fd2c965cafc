package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository
import ads2.AdFeedAds
import app.ads.mapping.toFeedAds

class AdGetAdsUseCaseImpl(
    private val repository: AdRepository
) : AdGetAdsUseCase {

    override suspend fun execute(
        paginationKey: String,
        filters: Map<String, String>
    ): AdFeedAds {
        // Key and filters pass through unchanged; the response is mapped to AdFeedAds.
        return repository.getAds(
            paginationKey,
            filters
        ).toFeedAds()
    }
}
