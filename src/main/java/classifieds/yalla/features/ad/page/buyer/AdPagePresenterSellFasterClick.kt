/*
 * Handles a sell-faster tap on an ad. It reads the ad's business and PPV flags, logs a payment
 * analytics event, then opens the campaign builder with a flow code chosen from those same flags.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen

internal suspend fun AdPagePresenter.sellFasterClick(ad: AdModel) {
    val isBusinessVas = ad.businessModel?.isBusiness == true
    // The package id is looked up only for business ads; all other ads send null to analytics.
    val packageId = if (isBusinessVas) businessOperations.getBusinessProfile()?.businessPackage?.id else null
    // Pending payment is checked first, so an ad that is both pending and PPV reports "pending".
    val analyticsEvent = when {
        ad.isPendingPayment -> "pending"
        ad.isPPV -> "sell_faster_update_button"
        else -> "sell_faster"
    }
    val offerType = if (isBusinessVas) "vas_bp" else "vas"
    paymentsAnalytics.sellFaster("similar", offerType, analyticsEvent, packageId, getAd().optFields(), null)

    // campaign type code depends on PPV state and on business account
    val campaignType = if (ad.isPPV) {
        // Example: a PPV ad on a business account gets 300126, while a non-PPV, non-business ad
        // gets 300006.
        if (isBusinessVas) 300126 else 300106
    } else {
        if (isBusinessVas) 300026 else 300006
    }
    appRouter.navigateToScreen(CampaignBuilderScreen(
        CampaignBuilderBundle(
            adId = ad.id,
            optFields = ad.optFields(),
            isDeactivated = ad.isDeactivated,
            isPpvActive = ad.isPPV,
            flowId = campaignType,
            fromMyAd = true
        )
    ))
}
