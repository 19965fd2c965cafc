/*
 * Shows an ad's statistics block: inflate creates an AdStatisticsBlockView held in a lateinit
 * field, and render fills its title and four counters from the AdStatisticVm content, so render
 * needs inflate to have run first.
 */
package classifieds.yalla.features.ad.page.statistics.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.statistics.models.AdStatisticVm
import classifieds.yalla.features.ad.page.widget.AdStatisticsBlockView
import app.renderer.BaseRenderer

class AdStatisticsBlockRenderer : BaseRenderer<Any>() {

    private lateinit var view: AdStatisticsBlockView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = AdStatisticsBlockView(parent.context)
        return view
    }

    override fun render() {
        super.render()
        view.title.text = (content as AdStatisticVm).title
        // Counters are shown in their plain toString form, with no grouping or formatting.
        view.views.text = (content as AdStatisticVm).views.toString()
        view.calls.text = (content as AdStatisticVm).calls.toString()
        view.messages.text = (content as AdStatisticVm).messages.toString()
        view.favourites.text = (content as AdStatisticVm).favourites.toString()
    }
}
