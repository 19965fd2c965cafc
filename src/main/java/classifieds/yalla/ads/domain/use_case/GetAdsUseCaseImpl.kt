package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository

internal class GetAdsUseCaseImpl(
    private val repository: AdRepository
) : AdGetFavoriteAdIdsUseCase {
    /**
     * Returns the repository's favorites Result as is, failures included.
     */
    override suspend fun execute(): Result<List<AdSmall>> {
        return repository.getFavorites()
    }
}
