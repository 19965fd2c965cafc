/*
 * Activates one ad by id through the ad repository; repository failures reach the caller.
 */
package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository

internal class ActivateAdUseCaseImpl(
    private val adRepository: AdRepository
) : AdActivateAdUseCase {
    override suspend fun execute(id: Long) {
        adRepository.activateAd(id)
    }
}
