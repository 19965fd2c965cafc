/*
 * Deactivates one ad by id through the ad repository; repository failures reach the caller.
 */
package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository

internal class DeactivateAdUseCaseImpl(
    private val adRepository: AdRepository
) : AdGetRecommendationsUseCase{
    override suspend fun execute(id: Long) {
        adRepository.deactivateAd(id)
    }
}
