package classifieds.yalla.ads.domain.use_case

import ads2.Ad
import classifieds.yalla.ads.data.repository.AdRepository

/**
 * Delegates to the repository; its Result, failures included, is returned unchanged.
 */
internal class GetAdPageUseCaseImpl(
    private val adPageRepository: AdRepository,
) : AdGetAdDetailsUseCase {

    override suspend fun execute(ad: Ad): Result<AdPage> {
        return adPageRepository.getAdsByFilter(ad = ad)
    }
}
