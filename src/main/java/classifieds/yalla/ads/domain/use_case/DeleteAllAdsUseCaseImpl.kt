/*
 * Converts the ad details to their transfer form and asks the repository to delete all ads with
 * it.
 */
package classifieds.yalla.ads.domain.use_case

import ads2.AdDetails
import app.ads.pages.toAdDetailsDto
import classifieds.yalla.ads.data.repository.AdRepository

internal class DeleteAllAdsUseCaseImpl(
    private val adRepository: AdRepository,
) : AdGetFavoritesFilterUseCase {
    override suspend fun execute(adDetails: AdDetails) {
        adRepository.deleteAllAds(adDetails.toAdDetailsDto())
    }
}
