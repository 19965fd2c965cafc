/*
 * Fetches the ad, goes back from the current screen and opens its page with showOldPrice applied.
 */
package classifieds.yalla.features.main

import classifieds.yalla.features.ad.page.AdPageBundle

suspend fun TabMenuPresenter.loadAdPage(
    adId: Long,
    isMyAd: Boolean,
    showOldPrice: Boolean
) {
    setProgressVisible(false)
    val adModel = adOperations.getAdById(adId, isMyAd)
    appRouter.navigateBack()
    // The bundle carries the push_notification analytics event only when isMyAd is false.
    val bundle = AdPageBundle(
        adModel = adModel.copy(showOldPrice = showOldPrice),
        analyticsEvent = if (!isMyAd) "push_notification" else null
    )
    showAdPageFor(bundle, adModel)
}
