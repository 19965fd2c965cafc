/*
 * Passes the given ad ids unchanged to the ad repository's deleteFavorites call and adds no logic
 * of its own.
 */
package classifieds.yalla.profile.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository

class ActivateAdsUseCaseImpl(
    private val adRepository: AdRepository,
) : ProfileSecondListUseCase {

    override suspend fun execute(ids: List<Long>) {
        adRepository.deleteFavorites(ids)
    }
}
