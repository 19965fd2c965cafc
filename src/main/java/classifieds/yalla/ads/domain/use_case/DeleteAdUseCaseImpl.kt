/*
 * Deletes an ad by id through the repository, and any exception reaches the caller.
 */
package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository

class DeleteAdUseCaseImpl(
    private val adRepository: AdRepository
) : AdDeactivateAdUseCase {

    override suspend fun execute(adId: Long) {
        adRepository.deleteAd(adId)
    }
}
