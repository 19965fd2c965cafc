/*
 * Loads an ad by id for display: the use case is called with the flag true, its result is cast to
 * an ad, and the mapper builds the model.
 */
package classifieds.yalla.ads_presentation.handler

import classifieds.yalla.ads.domain.use_case.AdGetAdDetailsWithFlagUseCase
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.ads_presentation.model.AdModel
import ads2.Ad

internal class AdHandlerImpl(
    private val adGetMyAdByIdUseCase: AdGetAdDetailsWithFlagUseCase,
    private val adMapper: AdMapper,
) : AdLoader {
    override suspend fun loadAd(id: Long): AdModel {
        val ad = adGetMyAdByIdUseCase.execute(id, true) as Ad
        // No paid features are passed, so the mapper gets null.
        return adMapper.toModel(ad, null)
    }
}
