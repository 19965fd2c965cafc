package classifieds.yalla.ads.domain.use_case

/**
 * Takes no ad id.
 */
interface AdGetMyAdsUseCase {
    suspend operator fun invoke(): List<Long>
}
