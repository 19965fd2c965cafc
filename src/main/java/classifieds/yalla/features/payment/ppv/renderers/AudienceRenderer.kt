/*
 * Builds an AudienceView that fills the parent's width and wraps its content height. On each
 * render it casts the bound content to CampaignAudienceVM and passes audienceMode, audience,
 * description and experimentColorBlack to the view.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.campaign.CampaignAudienceVM
import app.renderer.BaseRenderer
import classifieds.yalla.features.payment.ppv.widget.cell.AudienceView
import classifieds.yalla.shared.data.storage.LocalizedResources

class AudienceRenderer(
    private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {
    private lateinit var view: AudienceView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = AudienceView(parent.context, resStorage)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun render() {
        // The cast throws ClassCastException if the bound content is not a CampaignAudienceVM.
        with(content as CampaignAudienceVM) {
            view.setData(this.audienceMode, this.audience, this.description, this.experimentColorBlack)
        }
    }
}
