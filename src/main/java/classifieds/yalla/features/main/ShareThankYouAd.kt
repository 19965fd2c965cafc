/*
 * Loads the ad by id while progress is shown, then opens the share screen with the ad's link.
 */
package classifieds.yalla.features.main

import classifieds.yalla.shared.navigation.bundles.ShareBundle
import app.screens.ShareScreen

internal suspend fun TabMenuPresenter.shareThankYouAd(adId: Long) {
    setProgressVisible(true)
    val ad = adOperations.getAdById(adId, true)
    appRouter.hideProgress()
    // If the ad has no URL, the flow ends quietly after progress is hidden.
    val adLink = ad.url ?: return
    tabMenuRouter.navigateTo(ShareScreen(ShareBundle(adLink), resStorage))
}
