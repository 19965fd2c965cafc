package classifieds.yalla.ads.domain.use_case

/**
 * Operates on the whole collection: no id.
 */
interface AdCleanFavoritesUseCase {
    suspend operator fun invoke()
}
