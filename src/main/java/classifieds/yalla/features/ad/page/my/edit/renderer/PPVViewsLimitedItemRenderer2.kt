/*
 * Renders a second variant of the limited-views tip card, with an extra buy button whose
 * visibility, label and events come from a PPVViewsLimitedItem2. Campaign clicks go to the seller
 * delegate, while buy-button clicks and impressions go to the Listener. render binds the titles,
 * then the button visibility, then the optional button labels.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.PPVViewsLimitedItem2
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.payment.ppv.widget.ad.NoCampaignTipView2
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.data.storage.LocalizedResources

class PPVViewsLimitedItemRenderer2 (
    private val delegate : SellerAdPageDelegate,
    private val listener: PPVViewsLimitedItemRenderer2.Listener,
    private val resStorage : LocalizedResources) : BaseRenderer<Any>() {

    private lateinit var view: NoCampaignTipView2

    /**
     * Callbacks for the buy button: render calls onBuyBpViewed when the button is shown, and its
     * click handler calls onBuyBpClick.
     */
    interface Listener {
        fun onBuyBpViewed()
        fun onBuyBpClick()
    }

    override fun hookListeners(rootView: View) {

        view.campaignButton.setOnClickListener {
            if (isAdapterPositionValid) {
                delegate.onStartAdViewCampaignClicked()
            }
        }

        // Like the campaign button, this is ignored while the holder has no valid adapter
        // position.
        view.buyBpButton.setOnClickListener {
            if (isAdapterPositionValid) {
                listener.onBuyBpClick()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = NoCampaignTipView2(parent.context, resStorage)
        view.layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun render() {

        view.titleTextCell.bindText((content as PPVViewsLimitedItem2).title)
        view.textCell.bindText((content as PPVViewsLimitedItem2).subTitle)

        delegate.trackPromoButtonViewed()

        // When hideRedBtn is true, the button is set to gone and takes no layout space; when it is
        // false, the button is visible.
        view.buyBpButton.setVisibleOrGone(!(content as PPVViewsLimitedItem2).hideRedBtn)
        // Reported only when hideRedBtn leaves the button shown.
        if (!(content as PPVViewsLimitedItem2).hideRedBtn) {
            listener.onBuyBpViewed()
        }

        (content as PPVViewsLimitedItem2).redBtnText?.let {
            // A null redBtnText leaves the button's current text in place.
            view.buyBpButton.setText(it)
        }

        (content as PPVViewsLimitedItem2).btnText?.let {
            // In the same way, a null btnText leaves the campaign button's label unchanged.
            view.campaignButton.textCell.bindText(it)
        }
    }
}
