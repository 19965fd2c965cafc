/*
 * Runs showCampaignLimitDialog through exceptionsHandler, and any error it raises goes to
 * handleCampaignLimitError.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.shared.core.exception.exceptionsHandler

internal suspend fun MyAdPagePresenter.observeCampaignLimit() {
    exceptionsHandler(
        { showCampaignLimitDialog() },
        { handleCampaignLimitError(it) }
    )
}
