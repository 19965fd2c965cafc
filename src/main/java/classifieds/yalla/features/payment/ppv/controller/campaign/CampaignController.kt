/*
 * Renders the campaign screen and carries out the view calls its presenter makes. It builds a
 * CampaignLayout and binds a FeedItemAdapter wrapping a CampaignAdapter, most of whose callbacks
 * go back to the presenter. The presenter switches the screen between progress, no-internet,
 * warning and list states, and styles the bottom button from a PaymentResult. The adapter is a
 * lateinit set in onContextAvailable and read in onBindView, so the context callback must run
 * first or binding throws. One FabScrollListener outlives each view: it links list scrolling to
 * the push-callback button, which is attached on bind and cleared on destroy.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.campaign.CampaignState
import app.renderer.FeedItemAdapter
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.features.cart.checkout.PhoneValidator
import classifieds.yalla.features.payment.ppv.widget.FabScrollListener
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.animateTransition
import classifieds.yalla.shared.endTransitions
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.ControllerGlideProvider
import classifieds.yalla.shared.glide.GlideController
import common.model.Identifiable

class CampaignController(private val bundle: CampaignBuilderBundle,
                         presenter: CampaignPresenter,
                         private val phoneValidator: PhoneValidator,
                         private val resStorage: LocalizedResources) : MvpController<CampaignPresenter>(presenter, bundle),
        CampaignBuilderView, GlideController {

  /**
   * Assigned only in inflateView, and every view method touches it, so the presenter may call them
   * only while a view exists.
   */
  private lateinit var layout: CampaignLayout
  private lateinit var adapter: FeedItemAdapter
  /**
   * Lives as long as the controller, not the view, so it holds the current push-callback button
   * only between onBindView and onDestroyView.
   */
  private val pushCallbackHelper = FabScrollListener()

  override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
    layout = CampaignLayout(inflater.context, resStorage)
    return layout
  }

  override val glideControllerSupport: ControllerGlideProvider = ControllerGlideProvider(this)

  override fun onBindView(view: View, savedViewState: Bundle?) {
    layout.list.adapter = adapter
    layout.buttonPanel.button.setOnClickListener(::onPromoteClicked)
    layout.toolbar.setOnNavigationClickListener(::onBackClicked)
    pushCallbackHelper.setFab(layout.pushCallbackButton)
    layout.list.addOnScrollListener(pushCallbackHelper)
    layout.setPushCallbackButtonTooltipListener(::onPushTooltipClicked)
    layout.setOnPushCallbackButtonListener(::onPushCallbackClicked)
  }

  override fun setupPresenter() {
    // Hands the same bundle given to the superclass to the presenter.
    presenter.setBundle(bundle)
  }

  override fun onContextAvailable(context: Context) {
    super.onContextAvailable(context)
    // The presenter fills most listener slots of the CampaignAdapter. The adapter also gets the
    // viewState value as read at this moment, not the observable itself.
    adapter = FeedItemAdapter(
        CampaignAdapter(
            presenter.itemEvents,
            presenter,
            presenter,
            presenter,
            presenter,
            presenter,
            this,
            phoneValidator,
            presenter,
            presenter,
            resStorage,
            presenter.viewState.value))
  }

  override fun onDestroyView(view: View) {
    // Running transitions are ended, the adapter is detached and the button is released before
    // super, so the destroyed view keeps no live references here.
    layout.endTransitions()
    layout.list.adapter = null
    pushCallbackHelper.setFab(null)
    super.onDestroyView(view)
  }

  override fun onDetach(view: View) {
    super.onDetach(view)
    // Closes the soft keyboard once the view leaves the window.
    layout.hideKeyboard()
  }

  override fun onApplyWindowTheme() {
    super.onApplyWindowTheme()
    // Without an attached activity there is no window to configure, so nothing happens.
    val activity = activity ?: return
    // The window pans instead of resizing when the keyboard opens, and the keyboard starts hidden.
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
  }

  override fun setTitle(title: String?) {
    layout.toolbar.setTitle(title)
  }

  override fun showProgress() {
    // animateTransition is called before the visibility changes so they animate together. The push
    // button and its tooltip are both turned off while loading.
    layout.animateTransition()
    layout.emptyView?.visibility = View.GONE
    layout.list.visibility = View.GONE
    setButtonEnabled(false)
    setContentVisible(false)
    layout.progressView.visibility = View.VISIBLE
  }

  /**
   * Shows the no-internet state rather than the list, with its action button calling retry.
   */
  override fun hideProgress() {
    layout.animateTransition()
    layout.progressView.visibility = View.GONE
    layout.buttonPanel.visibility = View.GONE
    layout.list.visibility = View.GONE
    setButtonEnabled(false)
    layout.showNoInternet(resStorage.localeTag)
    layout.emptyView?.setOnActionClickListener { onEmptyActionClicked() }
  }

  override fun setSubtitle(message: String) {
    layout.animateTransition()
    layout.progressView.visibility = View.GONE
    layout.buttonPanel.visibility = View.GONE
    layout.list.visibility = View.GONE
    setButtonEnabled(false)
    // An empty message is replaced by the fallback, and the action button calls retry.
    layout.showWarning(if (CharSequenceUtils.isNotEmpty(message)) message else resStorage.defaultLocale)
    layout.emptyView?.setOnActionClickListener { onErrorActionClicked() }
  }

  /**
   * The when is exhaustive. Idle gives the do-not-promote style, Success the promote label plus
   * its title, Failure the title alone, and Cancelled the upgrade-profile label.
   */
  override fun showCampaign(action: PaymentResult) = when (action) {
    PaymentResult.Idle -> applyDoNotPromoteStyle()
    is PaymentResult.Success -> applyPromoteStyle(action.title)
    is PaymentResult.Failure -> applyTextStyle(action.title)
    PaymentResult.Cancelled -> applyUpgradeProfileStyle()
  }

  override fun notifyDataSetChanged() {
    adapter.notifyDataSetChanged()
  }

  override fun notifyItemChanged(position: Int, new: Int?) {
    // Posted to the list so the change is applied after any layout pass in progress. `new` goes
    // through as the change payload.
    layout.list.post { notifyAdapterItemChanged(position, new) }
  }

  override fun setButtonEnabled(enabled: Boolean) {
    // Both the layout visibility and the helper's enabled flag change, keeping them in step.
    layout.setPushCallbackButtonVisibility(enabled)
    pushCallbackHelper.setFabEnabled(enabled)
  }

  override fun setErrorVisible(visible: Boolean) {
    layout.buttonPanel.setVisibleOrGone(visible)
  }

  override fun setRefreshing(visible: Boolean) {
    layout.setPushCallbackButtonVisibility(visible)
    // After the button visibility changes, the helper recomputes how the button should show.
    pushCallbackHelper.refreshFabVisibility()
  }

  override fun setContentVisible(visible: Boolean) {
    layout.setPushCallbackButtonTooltipVisibility(visible)
    pushCallbackHelper.refreshFabVisibility()
  }

  override fun setEmptyVisible(visible: Boolean) {
    layout.toolbar.setTitleVisibility(visible)
  }

  /**
   * Shows the list and hides progress and empty views. The push button and bottom panel follow the
   * flags in state.
   */
  override fun showLoyaltyInfo(state: CampaignState) {
    layout.animateTransition()
    layout.emptyView?.visibility = View.GONE
    layout.progressView.visibility = View.GONE
    layout.list.visibility = View.VISIBLE
    setButtonEnabled(state.showPushCallbackButton)
    layout.buttonPanel.setVisibleOrGone(state.showBottomPanel)
  }

  /**
   * Any item that is not Identifiable is dropped without notice before the adapter replaces its
   * contents.
   */
  override fun showItems(items: List<Any>) = adapter.replaceItems(items.filterIsInstance<Identifiable>())

  override fun onBackPressed(): Boolean = presenter.onBackPressed()

  private fun onPromoteClicked(view: View) = presenter.onContinueButtonClicked()

  private fun onBackClicked(view: View) = presenter.onBackPressed()

  private fun onPushTooltipClicked(view: View) = presenter.onPushCallbackButtonTooltipClick()

  private fun onPushCallbackClicked(view: View) {
    // Targets the last adapter item; with 5 items the position is 4.
    val position = adapter.itemCount - 1
    val viewHolder = layout.list.findViewHolderForLayoutPosition(position)
    // Scroll to the last item unless its holder is laid out but no longer bound
    if (viewHolder == null || viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
      try {
        // An IllegalArgumentException from the scroll is reported rather than crashing the screen.
        layout.list.smoothScrollToPosition(position)
      } catch (ex: IllegalArgumentException) {
        RxErrorReporter.report(ex, RxCrimeScene.capture())
      }
    }
    // The tooltip is dismissed whether or not a scroll happened.
    presenter.dismissPushCallbackTooltip()
  }

  private fun applyPromoteStyle(promoteText: String?) {
    resStorage.getString(StringResources.ppv_campaign_promote_btn).let { promote ->
      val text = if (CharSequenceUtils.isNotEmpty(promoteText)) "$promote \u00b7 $promoteText" else promote
      layout.buttonPanel.button.setText(text)
      layout.buttonPanel.button.setBackgroundCompat(DrawableIds.round_green_btn_selector)
      layout.buttonPanel.button.setTextColor(resolveColor(layout.context, ColorIds.themed_submit_button_text_color))
    }
  }

  private fun applyDoNotPromoteStyle() {
    layout.buttonPanel.button.setText(resStorage.getString(StringResources.ppv_campaign_do_not_promote_btn))
    layout.buttonPanel.button.setBackgroundCompat(DrawableIds.round_green_corner_btn_selector)
    layout.buttonPanel.button.setTextColor(resolveColor(layout.context, ColorIds.accent))
  }

  private fun applyUpgradeProfileStyle() {
    layout.buttonPanel.button.setText(resStorage.getString(StringResources.ppv__upgrade_profile))
    layout.buttonPanel.button.setBackgroundCompat(DrawableIds.round_green_btn_selector)
    layout.buttonPanel.button.setTextColor(resolveColor(layout.context, ColorIds.themed_submit_button_text_color))
  }

  private fun applyTextStyle(text: String?) {
    // A null text clears the button label.
    layout.buttonPanel.button.setText(text ?: "")
    layout.buttonPanel.button.setBackgroundCompat(DrawableIds.round_green_btn_selector)
    layout.buttonPanel.button.setTextColor(resolveColor(layout.context, ColorIds.themed_submit_button_text_color))
  }

  /**
   * The empty and error actions both call the same retry.
   */
  private fun onEmptyActionClicked() = presenter.onRetry()

  private fun onErrorActionClicked() = presenter.onRetry()

  private fun notifyAdapterItemChanged(position: Int, new: Int?) = adapter.notifyItemChanged(position, new)

}
