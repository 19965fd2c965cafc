package classifieds.yalla.ads.domain.use_case

import ads2.Ad
import classifieds.yalla.ads.data.repository.AdRepository

/**
 * Delegates to the repository; its ad is returned unchanged, and failures reach the caller.
 */
internal class GetAdPageUseCaseImpl(
    private val adPageRepository: AdRepository,
) : AdGetAdDetailsUseCase {

    override suspend fun execute(ad: Ad): Ad {
        return adPageRepository.getAdsByFilter(ad) as Ad
    }
}
