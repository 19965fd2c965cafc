/*
 * Shows a CampaignInstructionsVM in a wrap-sized CampaignInstructionsView, setting the header and
 * then the instructions on each render; no listeners are attached.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.campaign.CampaignInstructionsVM
import app.renderer.BaseRenderer
import classifieds.yalla.features.payment.ppv.widget.campaign.CampaignInstructionsView

class CampaignInstructionsRenderer : BaseRenderer<Any>() {
	private lateinit var view: CampaignInstructionsView

	override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
		view = CampaignInstructionsView(parent.context).apply {
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		}
		return view
	}

	override fun render() {
		// The cast throws ClassCastException if the adapter binds another type here.
		val instructionsVM = content as CampaignInstructionsVM
		view.setHeader(instructionsVM.header)
		view.setInstructions(instructionsVM.instructions)
	}
}
