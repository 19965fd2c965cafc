/*
 * Binds a CampaignDiscountVM to a CampaignDiscountView. render pushes the banner texts and footer
 * pricing into the view and picks between the footer and the no-views warning. hookListeners
 * forwards the two footer taps to the listener. Closing the category banner is the only local
 * edit, and it is written back through paramsChanges.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.campaign.CampaignDiscountVM
import app.renderer.BaseRenderer
import classifieds.yalla.features.payment.ppv.widget.CampaignDiscountView
import classifieds.yalla.shared.data.storage.LocalizedResources
import kotlinx.coroutines.flow.MutableSharedFlow

class CampaignDiscountRenderer(
		private val paramsChanges: MutableSharedFlow<CampaignDiscountVM>,
		private val listener: CampaignDiscountListener,
		private val resStorage: LocalizedResources,
	) : BaseRenderer<Any>() {

	private lateinit var view: CampaignDiscountView

	override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
		view = CampaignDiscountView(parent.context, resStorage).apply {
			// Full parent width, with height taken from the content.
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		}
		return view
	}

	override fun hookListeners(rootView: View) {
		super.hookListeners(rootView)
		view.footer.infoLinkView.setOnClickListener {
			listener.onInfoLinkClick()
		}
		view.footer.noMoreDiscountTextView.setOnClickListener {
			listener.onNoMoreDiscountClick()
		}
		view.categoryChangedView.closeButton.setOnClickListener {
			// Hidden at once; then the flag is cleared in a copied view model and emitted so the
			// owner's data keeps the banner closed on later renders.
			view.categoryChangedView.visibility = View.GONE
			content = (content as CampaignDiscountVM).copy(haveToShowChangeCategoryBanner = false)
			paramsChanges.tryEmit(content as CampaignDiscountVM)
		}
	}

	override fun render() {
		val campaignDiscountVM = (content as CampaignDiscountVM)
		view.setCategoryChangedViewVisibility(campaignDiscountVM.haveToShowChangeCategoryBanner)
		// Null texts are set as empty strings.
		view.categoryChangedView.setText(campaignDiscountVM.categoryName ?: "")
		view.noViewsWarningView.setText(campaignDiscountVM.noViewsWarning ?: "")
		view.footer.setData(
			discount = campaignDiscountVM.discount,
			firstPrice = campaignDiscountVM.footerFirstPrice,
			secondPrice = campaignDiscountVM.footerSecondPrice,
			promotionTitle = campaignDiscountVM.footerPromotionTitle,
			noMoreDiscount = campaignDiscountVM.footerNoMoreDiscount,
			balance = campaignDiscountVM.balance,
			discountedTitle = campaignDiscountVM.discountedTitle,
			infoLinkVisible = campaignDiscountVM.infoLinkVisible
		)
		// When isSelectedToPaid is true the pricing footer shows; when it is false the no-views
		// warning shows.
		if (campaignDiscountVM.isSelectedToPaid) {
			view.showFooter()
		} else {
			view.showNoViewsWarning()
		}
	}

	interface CampaignDiscountListener {
		fun onInfoLinkClick()
		fun onNoMoreDiscountClick()
	}
}
