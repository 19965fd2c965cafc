/*
 * Builds a BasicAdViewsCampaign from an ad: getAdViewsCampaign takes the first adViews or
 * adViewsDaily campaign, combines its slot status with the ad's statusId into a numeric code,
 * reads the impressions parameter, and derives the status view model from both.
 * hasDisplayableAdViews checks the ad's available campaign types against that result. No state is
 * kept between calls.
 */
package adviews

import classifieds.yalla.features.payment.ppv.model.ads.BasicAdViewsCampaign
import classifieds.yalla.features.payment.ppv.widget.ad.helper.AdCampaignStatusVM
import classifieds.yalla.features.payment.ppv.widget.ad.helper.CharSequenceProvider
import classifieds.yalla.features.payment.ppv.widget.ad.helper.StringResTextProvider
import classifieds.yalla.features.payment.ppv.widget.ad.helper.TextProvider
import classifieds.yalla.model3.ad.BaseAd
import app.resources4.StringResources

class AdViewsCampaignResolver {

    companion object {
        private const val ADVIEWS = "adViews"
        private const val ADVIEWS_TYPE_DAILY = "adViewsDaily"
        private const val IMPRESSIONS = "impressions"

        private const val VIP_CONTINUED = "continued"
        private const val VIP_STARTED = "started"
        private const val VIP_CANCELED = "canceled"
        private const val VIP_ENDED = "ended"
        private const val VIP_CREATED = "created"
    }

    // Status codes: 1 = not paid, 2 = moderation, 3 = active, 4 = canceled, 5 = ended, -1 = unknown
    private fun mapStatusCode(statusFromSlots: String, ad: BaseAd): Int {
        return when (statusFromSlots) {
            // For started or continued, ad statusId 1 or 5 maps to 2, statusId 2 maps to 3, and
            // any other maps to -1; status strings are matched case-sensitively.
            VIP_CONTINUED, VIP_STARTED -> {
                if (ad.statusId == 1 || ad.statusId == 5) {
                    2
                } else if (ad.statusId == 2) {
                    3
                } else -1
            }
            VIP_CANCELED -> 4
            VIP_ENDED -> 5
            VIP_CREATED -> 1
            else -> -1
        }
    }

    /**
     * Codes other than 1, 2 and 3 get an empty title and no lines; the fourth flag needs code 3
     * plus non-null, non-zero views, so views of 0 leave it false.
     */
    private fun buildStatusVM(statusCode: Int, views: Long?): AdCampaignStatusVM {
        val title: TextProvider = when (statusCode) {
            1 -> StringResTextProvider(StringResources.ppv_ad_stats_not_paid_title)
            2 -> StringResTextProvider(StringResources.ppv_ad_stats_moderation_title)
            3 -> StringResTextProvider(StringResources.payment_active_elements)
            else -> CharSequenceProvider("")
        }
        val lines = when (statusCode) {
            1 ->
                listOf(StringResTextProvider(StringResources.ppv_ad_stats_not_paid_disclaimer))
            2 ->
                listOf(StringResTextProvider(StringResources.ppv_ad_stats_moderation_disclaimer))
            else -> emptyList()
        }
        return AdCampaignStatusVM(
            title,
            lines,
            statusCode == 3,
            statusCode == 3 && views != null && views != 0L,
            statusCode == 1
        )
    }

    fun hasDisplayableAdViews(ad: BaseAd): Boolean {
        var hasCampaign = false
        // return@forEach only skips to the next type, so every type is scanned; a null list leaves
        // hasCampaign false.
        ad.availableCampaignTypes?.forEach { type ->
            when {
                type.equals(ADVIEWS, ignoreCase = true) -> {
                    hasCampaign = true
                    return@forEach
                }
                type.equals(ADVIEWS_TYPE_DAILY, ignoreCase = true) -> {
                    hasCampaign = true
                    return@forEach
                }
            }
        }

        val adviewsCampaign = getAdViewsCampaign(ad)

        if (!hasCampaign) {
            return false
        }
        // True only if a matching type is listed and either no campaign was built or the built one
        // has isDispayable false.
        return adviewsCampaign == null || !adviewsCampaign.isDispayable
    }

    fun getAdViewsCampaign(ad: BaseAd): BasicAdViewsCampaign? {
        return ad.campaigns?.takeIf(List<*>::isNotEmpty)
            ?.firstOrNull { it.type.equals(ADVIEWS, ignoreCase = true) || it.type.equals(ADVIEWS_TYPE_DAILY, ignoreCase = true) }
            ?.let { campaign ->
                val statusCode = mapStatusCode(campaign.status, ad)
                // Takes the first impressions param, matched in any case; a missing or non-numeric
                // value gives null, while "120" gives 120.
                val impressions = campaign.params.firstOrNull { it.key.equals(IMPRESSIONS, ignoreCase = true) }?.value?.toLongOrNull()
                BasicAdViewsCampaign(campaign.id, statusCode, impressions, buildStatusVM(statusCode, impressions))
            }
    }
}
