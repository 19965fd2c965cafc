/*
 * Shows a full-width tip card for an ad whose paid views are limited. inflate builds a
 * NoCampaignTipView, hookListeners sends campaign-button clicks to the seller delegate, and render
 * fills the texts from a PPVViewsLimitedItem and reports that the promo was seen.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.PPVViewsLimitedItem
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.payment.ppv.widget.ad.NoCampaignTipView
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.data.storage.LocalizedResources

class PPVViewsLimitedItemRenderer (
    val delegate : SellerAdPageDelegate,
    private val resStorage : LocalizedResources) : BaseRenderer<Any>() {

    /**
     * Assigned in inflate; hookListeners and render both read it, so calling either before inflate
     * throws.
     */
    private lateinit var view: NoCampaignTipView

    override fun hookListeners(rootView: View) {
        view.campaignButton.setOnClickListener {
            // Clicks on a holder that has no valid adapter position are dropped.
            if (isAdapterPositionValid) {
                delegate.onStartAdViewCampaignClicked()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = NoCampaignTipView(parent.context, resStorage)
        view.layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun render() {
        (content as PPVViewsLimitedItem).title?.let {
            view.titleTextCell.bindText(it)
            // The themed background is applied only when a title exists; a null title leaves both
            // the title cell and the background untouched.
            view.setBackgroundColorRes(ColorIds.themed_ad_page_notification_background)
        }

        view.textCell.bindText((content as PPVViewsLimitedItem).subTitle)

        // This tracking call runs every time render runs, not once per item.
        delegate.trackPromoButtonViewed()
    }
}
