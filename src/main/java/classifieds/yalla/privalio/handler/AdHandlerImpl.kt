package classifieds.yalla.privalio.handler

import classifieds.yalla.ads.domain.use_case.AdGetAdDetailsWithFlagUseCase
import classifieds.yalla.features.ad.AdMapper

internal class AdHandlerImpl(
    private val adGetMyAdByIdUseCase: AdGetAdDetailsWithFlagUseCase,
    private val adMapper: AdMapper,
) : AdLoader {
    override suspend fun getMyAdById(id: Long): MyAdUi {
        // Images are always requested here.
        val ad = adGetMyAdByIdUseCase.execute(id, true)
        // No analytics params are passed, so the mapper gets null.
        return adMapper.map(ad = ad, analyticsParams = null)
    }
}
