/*
 * Fetches the full ad for an AdModel by delegating straight to AdPageRepository.getAdDetails. It
 * adds no dispatcher switch or mapping, so callers such as GetAdDetailsUseCase supply the
 * background context.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case.full_ad

import classifieds.yalla.features.ad.page.my.rejected.domain.AdPageRepository
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.model3.ad.FullAd
import javax.inject.Inject

class GetAdDetailsWithUserStatusUseCase @Inject constructor(
    private val adPageRepository: AdPageRepository
) {
    suspend operator fun invoke(ad: AdModel): FullAd = adPageRepository.getAdDetails(ad)
}
