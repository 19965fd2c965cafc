/*
 * Shows one campaign statistic as a title and value pair: inflate builds a StatKeyValueView and
 * keeps it in a field, and render copies the content into it, so inflate must run first.
 */
package classifieds.yalla.features.ad.page.statistics.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.statistics.models.CampaignStatVM
import classifieds.yalla.features.ad.page.widget.StatKeyValueView
import app.renderer.BaseRenderer

class AdStatValueRenderer : BaseRenderer<Any>() {

    private lateinit var view: StatKeyValueView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = StatKeyValueView(parent.context)
        return view
    }

    override fun render() {
        super.render()
        // The content is cast on each use, so anything other than a CampaignStatVM throws
        // ClassCastException.
        view.title.text = (content as CampaignStatVM).title
        view.value.text = (content as CampaignStatVM).value
    }
}
