/*
 * Handles the sell-faster click for an ad. When the ad belongs to a business, it looks up the
 * business package id. It then logs the click to payments analytics with a status taken from the
 * ad's payment state. Finally it opens the campaign builder with a flow id chosen by the PPV and
 * business flags.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen

internal suspend fun AdPagePresenter.sellFasterClickBlock(ad: AdModel) {
    val isBusiness = ad.businessModel?.isBusiness == true
    // Stays null unless the ad is a business one and both the business profile and its package
    // exist. Any missing link leaves it null, and null is passed to analytics as is.
    var packageId: Long? = null
    if (isBusiness) {
        val profile = businessOperations.getBusinessProfile()
        if (profile != null) {
            val businessPackage = profile.businessPackage
            if (businessPackage != null) {
                packageId = businessPackage.id
            }
        }
    }
    // Pending payment takes precedence over PPV, so an ad that is both pending and PPV reports
    // "pending".
    val status = if (ad.isPendingPayment) "pending" else if (ad.isPPV) "sell_faster_update_button" else "sell_faster"
    // The opt fields here come from the presenter's current ad via getAd(), while the navigation
    // below uses the ad passed in.
    paymentsAnalytics.sellFaster(
            "similar",
            if (isBusiness) "vas_bp" else "vas",
            status,
            packageId,
            this.getAd().optFields(),
            null
    )
    // promo id depends on whether the ad is PPV and whether the seller is a business
    val promoId = if (ad.isPPV) {
        // Example: a PPV ad from a business seller gets 300126, while a non-PPV ad from a private
        // seller gets 300006.
        if (isBusiness) 300126 else 300106
    } else {
        if (isBusiness) 300026 else 300006
    }
    appRouter.navigateToScreen(
            CampaignBuilderScreen(
                    CampaignBuilderBundle(
                            ad.id,
                            true,
                            optFields = ad.optFields(),
                            isDeactivated = ad.isDeactivated,
                            isPpvActive = ad.isPPV,
                            flowId = promoId
                    )
            )
    )
}
