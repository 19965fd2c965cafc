/*
 * Fetches one page of search results for a pagination key and maps each AdFeedAdsDTO to an
 * AdFeedAds.
 */
package classifieds.yalla.ads.domain.use_case

import ads2.AdFeedAds
import app.ads.mapping.toFeedAds
import classifieds.yalla.ads.data.model.AdFeedAdsDTO
import classifieds.yalla.ads.data.repository.AdRepository

class AdGetCartFeedAdsUseCaseImpl(
    private val repository: AdRepository
) : AdGetCartFeedAdsUseCase {

    override suspend fun execute(
        paginationKey: String
    ): List<AdFeedAds> {
        // The result is cast to List<AdFeedAdsDTO>; mapping keeps order and size, so an empty list
        // gives an empty result.
        return (repository
            .searchAds(paginationKey) as List<AdFeedAdsDTO>)
            .map { it.toFeedAds() }
    }
}
