/*
 * Shows the ad's current promotion block: inflate creates a CampaignProductsView with the resource
 * storage, and render hands the AdCampaignStatsVM content and the Glide provider to that view.
 */
package classifieds.yalla.features.ad.page.statistics.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.statistics.models.AdCampaignStatsVM
import classifieds.yalla.features.ad.page.widget.CampaignProductsView
import app.renderer.BaseRenderer
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.translations.data.local.ResourceStorage

class CampaignProductsRenderer(
    val glideProvider: GlideProvider,
    private val resStorage: ResourceStorage
) : BaseRenderer<Any>() {
    private lateinit var view: CampaignProductsView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = CampaignProductsView(parent.context, resStorage)
        return view
    }

    override fun render() {
        super.render()
        // A cast failure throws if the content is not an AdCampaignStatsVM, and the view alone
        // decides whether anything is shown.
        view.setStatsVM(content as AdCampaignStatsVM, glideProvider)
    }
}
