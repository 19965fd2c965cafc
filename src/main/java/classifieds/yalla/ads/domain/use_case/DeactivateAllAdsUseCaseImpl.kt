/*
 * Converts the given ad details to their transfer form, then asks the repository to deactivate all
 * ads with it.
 */
package classifieds.yalla.ads.domain.use_case

import ads2.AdDetails
import app.ads.pages.toAdDetailsDto
import classifieds.yalla.ads.data.repository.AdRepository

internal class DeactivateAllAdsUseCaseImpl(
    private val adRepository: AdRepository,
) : AdGetFavoritesUseCase {
    override suspend fun execute(adDetails: AdDetails) {
        adRepository.deactivateAllAds(adDetails.toAdDetailsDto())
    }
}
