/*
 * Logs VAS analytics, then activates the ad using its business promo id as the flow id.
 */
package classifieds.yalla.profile_presentation.ui.archive

import classifieds.yalla.ads_presentation.model.AdModel

internal suspend fun ProfileArchiveViewModel.attachAd(ad: AdModel) {
    analytics.trackVas(ad, "popup", "my_profile")
    clickOnActivateAdFor(ad, ad.getBusinessPromoIdOf())
}
