package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository

internal class GetAdsUseCaseImpl(
    private val repository: AdRepository
) : AdGetFavoriteAdIdsUseCase {
    /**
     * Returns the ids of the ads in the cart; a failed request reaches the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(): List<Long> {
        return repository.getFavorites() as List<Long>
    }
}
