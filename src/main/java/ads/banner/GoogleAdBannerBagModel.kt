/*
 * Pairs a banner container view with an AdManagerAdView as one immutable value.
 */
package ads.banner

import classifieds.yalla.google_ad_banners.ui.GoogleAdBannerContainerView
import com.google.android.gms.ads.admanager.AdManagerAdView

data class GoogleAdBannerBagModel(
    val container: GoogleAdBannerContainerView,
    val publisherAdView: AdManagerAdView
)
