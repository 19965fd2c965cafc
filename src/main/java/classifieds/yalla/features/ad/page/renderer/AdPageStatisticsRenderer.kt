/*
 * Renders the ad's statistics block. inflate builds an AdPageStatisticsView with 16dp padding.
 * render passes the bound StatisticsItem's views and impressions into that view. A tap anywhere on
 * the row asks the AdViewCampaignDelegate to open the daily stats.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import classifieds.yalla.features.ad.page.StatisticsItem
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.widget.AdPageStatisticsView
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources

internal class AdPageStatisticsRenderer(
    private val delegate: AdViewCampaignDelegate,
    private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {

    private lateinit var layout: AdPageStatisticsView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val padding = 16.dpToPxInt()
        return AdPageStatisticsView(parent.context, resStorage).apply {
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            layout = this
        }
    }

    override fun render() {
        val item = (content as StatisticsItem)
        // setData runs on every render, so a reused view shows the numbers of the item bound most
        // recently.
        layout.setData(item.views, item.impressions)
    }

    override fun hookListeners(rootView: View) {
        // The listener sits on the whole root view rather than a child button, and acts only when
        // isAdapterPositionValid is true.
        rootView.setOnClickListener {
            if (isAdapterPositionValid) {
                delegate.onDailyStatsClicked()
            }
        }
    }

}
