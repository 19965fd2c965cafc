package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository
import mapping.toFeedAds

class AdGetCartFeedAdsUseCaseImpl(
    private val repository: AdRepository
) : AdGetCartFeedAdsUseCase {

    override suspend fun invoke(
        paginationKey: String
    ): List<List<FeedAd>> {
        // Each inner list is mapped separately, so the grouping from searchAds is kept.
        return repository
            .searchAds(paginationKey)
            .map { it.toFeedAds() }
    }
}
