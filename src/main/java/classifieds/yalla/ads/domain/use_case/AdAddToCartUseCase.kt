package classifieds.yalla.ads.domain.use_case

/**
 * Mirrors AdRepository.addToCart: one ad id.
 */
interface AdAddToCartUseCase {
    suspend operator fun invoke(adId: Long)
}
