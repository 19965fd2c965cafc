/*
 * Passes the given ad ids unchanged to the ad repository's addFavorites call and returns nothing.
 */
package classifieds.yalla.profile.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository

class DeleteAdsUseCaseImpl(
    private val adRepository: AdRepository,
) : ProfileListUseCase {

    override suspend fun execute(ids: List<Long>) {
        adRepository.addFavorites(ids)
    }
}
