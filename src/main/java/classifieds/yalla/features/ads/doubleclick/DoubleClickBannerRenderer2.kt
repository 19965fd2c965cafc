/*
 * A variant of the banner renderer built on a view-based renderer base. The host must assign the
 * lateinit loader, unit id, scope and content before the hooks run. createView obtains the
 * container, onViewCreated wires click tracking and the load listener, and onBindViews starts
 * loading in the scope. Tracking is optional here because callback may be null.
 */
package classifieds.yalla.features.ads.doubleclick

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renderer.BaseViewRenderer
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

abstract class DoubleClickBannerRenderer2 : BaseViewRenderer() {

    lateinit var doubleClickAdLoader: DoubleClickBannerLoader
    lateinit var bannerUnitId: BannerUnitId
    lateinit var coroutineScope: CoroutineScope

    var callback: ClickTrackerV2? = null

    private var clicked = false

    /**
     * This is read when a click is tracked, on load success and in renderBanner. Reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var content: AdContent

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): DoubleClickBannerContainerView {
        return try {
            doubleClickAdLoader.getBanner(parent.context, bannerUnitId).view
        } catch (t: Throwable) {
            DoubleClickBannerContainerView(parent.context, null)
        }
    }

    /**
     * Both hooks cast to the container type, which holds because createView only returns that
     * type.
     */
    override fun onViewCreated(view: View) {
       attachListeners(view as DoubleClickBannerContainerView)
    }


    override fun onBindViews(view: View) {
      renderBanner(view as DoubleClickBannerContainerView)
    }

    /**
     * This returns the constant 2.
     */
    override fun getViewType(): Int = 2

    open fun attachListeners(view: DoubleClickBannerContainerView) {
        view.adView?.let { adView ->
            view.setOnClickDelegate {
                if (!clicked) {
                    callback?.let { tracker ->
                        val adUnitId = ResultHandler.getAdUnitId(bannerUnitId.getId(view.context))
                        val campaignName = ResultHandler.getCampaignName(bannerUnitId.getId(view.context))
                        tracker.trackDoubleClickBannerClick(campaignName, adUnitId, content.item.id, true)
                    }
                    // clicked is set even when no callback is attached, so a tracker assigned
                    // later never sees that first click.
                    clicked = true
                }
                // This always answers true, so touches reach the ad whatever the adapter position,
                // unlike DoubleClickBannerRenderer.
                true
            }
            // The listener reads callback and content from this renderer when each event fires, so
            // later assignments are seen.
            adView.adListener = AdLoadListenerV2(view, this)
        }
    }

    open fun renderBanner(view: DoubleClickBannerContainerView) {
        view.adView?.let {
            coroutineScope.launch {
                // Loading uses content's own bannerUnitId, which may differ from the bannerUnitId
                // field used for tracking.
                doubleClickAdLoader.loadAd(it, content.item.id, content.bannerUnitId)
            }
        }
    }

    interface ClickTrackerV2 {
        fun trackDoubleClickBannerClick(campaignName: String?, adUnitId: String, contentId: Long, isClick: Boolean)
    }

    class AdLoadListenerV2 internal constructor(
        private val view: DoubleClickBannerContainerView,
        private val renderer: DoubleClickBannerRenderer2
    ) : AdListener() {

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            val message = "DoubleClickBanner failed to load with code $error"
            Logger.error(message)
            renderer.doubleClickAdLoader.reportLoadError(message)
            // Only the inner ad view is hidden, and the container keeps its place.
            view.adView?.visibility = View.GONE
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            view.adView?.visibility = View.VISIBLE
            // A load is reported only if a callback is set at that moment, and the campaign name
            // is passed on even when it is null.
            renderer.callback?.let { callback ->
                val adUnitId = ResultHandler.getAdUnitId(renderer.bannerUnitId.getId(view.context))
                callback.trackDoubleClickBannerClick(
                    ResultHandler.getCampaignName(renderer.bannerUnitId.getId(view.context)),
                    adUnitId,
                    renderer.content.item.id,
                    false
                )
            }
        }
    }
}
