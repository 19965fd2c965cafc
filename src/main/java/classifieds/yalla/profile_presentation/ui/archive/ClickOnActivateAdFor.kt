package classifieds.yalla.profile_presentation.ui.archive

import app.analytics.ad.AdAnalyticsMapper
import classifieds.yalla.ads_presentation.model.AdModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Process click on activate ad.
 * Activates the ad and sends analytics.
 *
 * @param ad - activated ad.
 */
internal suspend fun ProfileArchiveViewModel.clickOnActivateAdFor(ad: AdModel, flowId: Int?) {
    activateAdById(ad.id(), flowId)
    // withContext suspends until activateAd finishes, so analytics is tracked only if activation
    // returns without throwing.
    withContext(Dispatchers.IO) { activateAd(ad) }
    analytics.trackPublishAd(AdAnalyticsMapper.toAnalyticsOptFields(ad))
}
