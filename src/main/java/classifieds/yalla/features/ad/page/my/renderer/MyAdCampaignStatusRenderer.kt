/*
 * Shows an AdCampaignItem in a list as an AdCampaignStatusView that fills the row width and wraps
 * its height. inflate creates the view and must run before hookListeners and render, because both
 * use the lateinit layout. render passes content.campaign and the Glide controller to setData. Two
 * button clicks go to AdViewCampaignDelegate with the current campaign.
 */
package classifieds.yalla.features.ad.page.my.renderer

import pagination.createFullSpanLayoutParams
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.AdCampaignItem
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.payment.ppv.widget.ad.AdCampaignStatusView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.GlideController
import app.renderer.BaseRenderer

class MyAdCampaignStatusRenderer(
        private val delegate: AdViewCampaignDelegate,
        private val glideProvider: GlideController,
        private val resStorage: LocalizedResources
) : BaseRenderer<AdCampaignItem>() {

    private lateinit var layout: AdCampaignStatusView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        layout = AdCampaignStatusView(parent.context, resStorage)
        layout.layoutParams =
                createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return layout
    }

    override fun hookListeners(rootView: View) {
        // Both clicks are forwarded only while isAdapterPositionValid holds, so content is read
        // only then.
        layout.moreButton.setOnClickListener { if (isAdapterPositionValid) delegate.onMoreOptionsClicked(content.campaign) }
        layout.tryPayBtn.setOnClickListener {
            if (isAdapterPositionValid) delegate.onRetryPaymentClicked(content.campaign)
        }
    }

    override fun render() = layout.setData(content.campaign, glideProvider)
}
