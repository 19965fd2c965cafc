/*
 * Returns the ids from the repository's getCartAds result, cast to AdIdsDTO, as a list of Longs.
 */
package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.model.AdIdsDTO
import classifieds.yalla.ads.data.repository.AdRepository

class AdGetFavoriteAdIdsUseCaseImpl(
    private val repository: AdRepository
) : AdGetMyAdsUseCase {

    override suspend fun invoke(): List<Long> {
        return (repository.getCartAds() as AdIdsDTO).ids
    }
}
