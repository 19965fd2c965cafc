/*
 * Loads one ad by id, passes the withDetails flag to the repository unchanged, and maps the
 * response to the domain Ad.
 */
package classifieds.yalla.ads.domain.use_case

import ads2.Ad
import classifieds.yalla.ads.data.repository.AdRepository
import app.ads.mapping.toAd

class AdGetMyAdByIdUseCaseImpl(
    private val adRepository: AdRepository
) : AdGetAdDetailsWithFlagUseCase {

    override suspend fun execute(
        adId: Long,
        withDetails: Boolean
    ): Ad {
        return adRepository.getAdDetails(
            adId,
            withDetails
        ).toAd()
    }
}
