/*
 * Clears favorites through the ad repository; invoked with no arguments, it returns nothing.
 */
package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository

internal class CleanFavoritesUseCaseImpl(
    private val repository: AdRepository
) : AdCleanFavoritesUseCase {
    override suspend fun invoke() {
        repository.cleanFavorites()
    }
}
