/*
 * Shows a CampaignHeader2VM in a wrap-sized CampaignHeaderInfoView2 by passing its text and header
 * to setData on each render; no listeners are attached.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.campaign.CampaignHeader2VM
import app.renderer.BaseRenderer
import classifieds.yalla.features.payment.ppv.widget.campaign.CampaignHeaderInfoView2

class CampaignHeaderInfo2Renderer : BaseRenderer<Any>() {
	private lateinit var view: CampaignHeaderInfoView2


	override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
		view = CampaignHeaderInfoView2(parent.context).apply {
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		}
		return view
	}

	override fun render() {
		// Throws ClassCastException if any other type is bound here.
		val header = content as CampaignHeader2VM
		view.setData(header.text, header.header)
	}
}
