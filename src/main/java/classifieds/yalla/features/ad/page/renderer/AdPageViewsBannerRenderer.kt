/*
 * Shows a dismissible banner on the buyer's ad page with the ad's view count. It inflates an XML
 * layout and reports events to BuyerAdPageDelegate. inflate caches the title view, hookListeners
 * wires the close button to hideAdViewsBanner, and render reports that the banner was seen and
 * then formats the count into the title. Taps are ignored when the adapter position is invalid.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import com.lalafo.R.string as StringResources
import classifieds.yalla.features.ad.page.AdViewsBannerItem
import classifieds.yalla.features.ad.page.buyer.BuyerAdPageDelegate
import classifieds.yalla.shared.data.storage.LocalizedResources
import analytics.events.Ids
import analytics.events.Layouts

class AdPageViewsBannerRenderer(
    val delegate: BuyerAdPageDelegate,
    private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {

    /**
     * Cached in inflate so render does not need to look it up again. Using it before inflate
     * throws.
     */
    private lateinit var title: TextView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(Layouts.ad_page_info_banner_item, parent, false) as FrameLayout
        view.layoutParams = createFullSpanLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        title = view.findViewById(Ids.info_banner_title)

        return view
    }

    override fun hookListeners(rootView: View) {
        // Looked up from rootView each time listeners are hooked, because this view is not kept in
        // a field.
        rootView.findViewById<ImageView>(Ids.info_banner_close_btn).setOnClickListener {
            if (isAdapterPositionValid()) {
                delegate.hideAdViewsBanner()
            }
        }
    }

    override fun render() {
        // Runs on every render, so binding the same item again reports another view.
        delegate.adViewsBannerViewed()

        // The count becomes a string and is passed as the format argument of the localized banner
        // text.
        title.text =
            resStorage.formatString(
                StringResources.ad_info_banner_many_ad_views,
                (content as AdViewsBannerItem).views.toString()
            )
    }
}
