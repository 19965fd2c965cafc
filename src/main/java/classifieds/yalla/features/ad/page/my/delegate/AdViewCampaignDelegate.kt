/*
 * Declares the callbacks a screen receives from one ad-views campaign item: opening daily stats,
 * opening more options for a campaign, and retrying that campaign's payment.
 */
package classifieds.yalla.features.ad.page.my.delegate

import classifieds.yalla.features.payment.ppv.model.ads.BasicAdViewsCampaign

interface AdViewCampaignDelegate {
    fun onDailyStatsClicked()
    fun onMoreOptionsClicked(campaign: BasicAdViewsCampaign)
    fun onRetryPaymentClicked(campaign:BasicAdViewsCampaign)
}
