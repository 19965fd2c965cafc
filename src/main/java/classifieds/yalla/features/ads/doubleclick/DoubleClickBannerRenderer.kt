/*
 * Renders an ad slot in a list. inflate takes a banner container from the loader, hookListeners
 * wires click tracking and a load listener, and render starts the ad request in the given
 * coroutine scope. The hooks must run in that order, since each reads the lateinit banner set in
 * inflate. Load success and the first click are both reported through ClickTracker with the bound
 * item's id, and the isClick flag tells them apart.
 */
package classifieds.yalla.features.ads.doubleclick

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renderer.BaseRenderer
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class DoubleClickBannerRenderer(
    private val doubleClickAdLoader: DoubleClickBannerLoader,
    private val bannerUnitId: BannerUnitId,
    private val coroutineScope: CoroutineScope,
    private val callback: ClickTracker
) : BaseRenderer<AdContent>() {

    private lateinit var banner: DoubleClickBannerContainerView

    /**
     * Limits click tracking to one report per renderer, because nothing in this class resets it.
     */
    private var clicked = false

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View = try {
        banner = doubleClickAdLoader.getBanner(parent.context, bannerUnitId).view
        Logger.debug("Inflate DoubleClickBanner with publisherAdView $banner")
        banner
    } catch (t: Throwable) {
        banner = DoubleClickBannerContainerView(parent.context, null)
        banner
    }

    override fun hookListeners(rootView: View) {
        banner.adView?.let { adView ->
            banner.setOnClickDelegate {
                if (!clicked) {
                    val adUnitId = ResultHandler.getAdUnitId(bannerUnitId.getId(adView.context))
                    val campaignName = ResultHandler.getCampaignName(bannerUnitId.getId(adView.context))
                    // A null campaign name is sent as an empty string here, while onAdLoaded
                    // passes it unchanged.
                    callback.trackDoubleClickBannerClick(campaignName.orEmpty(), adUnitId, getContent().item.id, true)
                    clicked = true
                }
                // This answer sets touch routing in the container: touches reach the ad only while
                // isAdapterPositionValid is true.
                isAdapterPositionValid
            }
            // The listener keeps this renderer so it can read the loader, unit id, callback and
            // current content when load events arrive.
            adView.adListener = AdLoadListener(adView, this)
        }
    }

    override fun render() {
        banner.adView?.let {
            coroutineScope.launch {
                doubleClickAdLoader.loadAd(it, getContent().item.id, getContent().bannerUnitId)
            }
        }
    }

    interface ClickTracker {
        fun trackDoubleClickBannerClick(campaignName: String?, adUnitId: String, contentId: Long, isClick: Boolean)
    }

    class AdLoadListener internal constructor(
        private val adView: AdManagerAdView,
        private val renderer: DoubleClickBannerRenderer
    ) : AdListener() {

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            val message = "DoubleClickBanner failed to load with code $error"
            Logger.error(message)
            renderer.doubleClickAdLoader.reportLoadError(message)
            // Only the ad view is hidden, and the container stays in the layout.
            adView.visibility = View.GONE
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            adView.visibility = View.VISIBLE
            val adUnitId = ResultHandler.getAdUnitId(renderer.bannerUnitId.getId(adView.context))
            renderer.callback.trackDoubleClickBannerClick(
                ResultHandler.getCampaignName(renderer.bannerUnitId.getId(adView.context)),
                adUnitId,
                renderer.getContent().item.id,
                false
            )
        }
    }
}
