/*
 * Removes an ad from favorites by id through the repository, with no mapping or error handling.
 */
package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository

class DeleteFavoriteAdUseCaseImpl(
    private val repository: AdRepository
) : AdDeleteAdUseCase {

    override suspend fun invoke(adId: Long) {
        repository.deleteFavorite(adId)
    }
}
