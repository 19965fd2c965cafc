/*
 * Hands an ad to the page factory's rejected-ads loader and returns the resulting list of untyped
 * items.
 */
package classifieds.yalla.ads.domain.use_case

import ads2.Ad
import app.ads.pages.AdPageFactory

internal class CreateAdPageUseCaseImpl(
    private val adPageFactory: AdPageFactory
) : AdGetAdsSearchUseCase {
    /**
     * The factory's list passes through unchanged.
     */
    override suspend fun execute(ad: Ad): List<Any> {
        return adPageFactory.loadRejectedAds(ad)
    }
}
