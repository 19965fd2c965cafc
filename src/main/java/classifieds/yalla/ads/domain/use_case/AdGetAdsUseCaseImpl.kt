package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository
import mapping.toFeedAds

class AdGetAdsUseCaseImpl(
    private val repository: AdRepository
) : AdGetAdsUseCase {

    override suspend fun invoke(
        paginationKey: String,
        filters: Map<String, String>
    ): List<FeedAd> {
        // Key and filters pass through unchanged; results are mapped to FeedAd after fetching.
        return repository.getAds(
            paginationKey,
            filters
        ).toFeedAds()
    }
}
