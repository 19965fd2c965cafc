/*
 * Reports the outcome of one banner load attempt. A failure is logged, passed to the delegate's
 * issue tracking and marks the banner as not loaded. A success marks it loaded and fires the
 * callback with the unit id's third and second segments, the category id and false.
 */
package classifieds.yalla.google_ad_banners.ui

import app.banner.getSecondSegment
import app.banner.getThirdSegment
import android.content.Context
import ads.banner.GoogleAdBannerItemModel
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.google_ad_banners.model.GoogleAdBannerUnitIdModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

internal class BannerAdListener(
    private val callback: (String, String, Long, Boolean) -> Unit,
    private val bannerUnitId: GoogleAdBannerUnitIdModel,
    private val context: Context,
    private val content: GoogleAdBannerItemModel,
    private val setAdLoaded: (Boolean) -> Unit,
    private val bannerLoader: GoogleAdBannerDelegate,
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        "DoubleClickBanner failed to load with code $error".also {
            Timber.e(it)
            bannerLoader.trackBannerLoadingIssue(it)
        }
        setAdLoaded(false)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        setAdLoaded(true)
        // The final false marks this as a load event; the click path in GoogleAdBanner sends the
        // same values to the same callback with true.
        callback.invoke(
            bannerUnitId.getId(context).getThirdSegment(),
            bannerUnitId.getId(context).getSecondSegment(),
            content.categoryId.id,
            false,
        )
    }
}
