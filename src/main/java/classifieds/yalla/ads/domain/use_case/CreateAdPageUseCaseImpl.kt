package classifieds.yalla.ads.domain.use_case

import ads2.Ad
import app.ads.pages.AdPageFactory

internal class CreateAdPageUseCaseImpl(
    private val adPageFactory: AdPageFactory
) : AdGetAdsSearchUseCase {
    /**
     * The Result may hold null; the factory's value passes through unchanged.
     */
    override suspend fun execute(ad: Ad): Result<AdPage?> {
        return adPageFactory.create(ad)
    }
}
