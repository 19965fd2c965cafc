package classifieds.yalla.ads.domain.use_case

/**
 * Matches the shape of AdRepository.deleteAd: one ad id.
 */
interface AdDeleteAdUseCase {
    suspend operator fun invoke(adId: Long)
}
