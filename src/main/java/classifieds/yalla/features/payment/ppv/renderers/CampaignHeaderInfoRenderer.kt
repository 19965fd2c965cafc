/*
 * Renders a CampaignHeaderVM as a colored info header whose link tap reports the bound view model
 * to CampaignHeaderListener.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.campaign.CampaignHeaderVM
import app.renderer.BaseRenderer
import classifieds.yalla.features.payment.ppv.widget.campaign.CampaignHeaderInfoView

class CampaignHeaderInfoRenderer(
	private val listener: CampaignHeaderListener,
	private val hideWhenEmpty: Boolean = false,
) : BaseRenderer<Any>() {
	private lateinit var headerView: CampaignHeaderInfoView

	override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
		headerView = CampaignHeaderInfoView(parent.context).apply {
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		}
		return headerView
	}

	override fun hookListeners(rootView: View) {
		super.hookListeners(rootView)
		headerView.setInfoLincClick {
			// Taps are forwarded only while isAdapterPositionValid holds.
			if (isAdapterPositionValid) {
				listener.onHeaderInfoClick(content as CampaignHeaderVM)
			}
		}
	}

	override fun render() {
		val header = content as CampaignHeaderVM
		if (hideWhenEmpty) {
			headerView.visibility = View.GONE
		} else {
			// Visibility is set explicitly on each bind, then the text color, background and link
			// are taken from the view model.
			headerView.visibility = View.VISIBLE
			headerView.infoView.setTextColor(header.textColor)
			headerView.setBackgroundColor(header.backgroundColor)
			headerView.setData(header.text, header.titleLink)
		}
	}

	interface CampaignHeaderListener {
		fun onHeaderInfoClick(header: CampaignHeaderVM)
	}
}
