/*
 * Binds a BusinessPlanVM to a BusinessPlanView and turns its button, ads-limits and wallet-slider
 * events into listener calls. The view is created in inflate, and both hookListeners and render
 * rely on that lateinit layout existing. When the slider moves, the renderer replaces its own
 * content with an updated copy. It emits that copy on paramsChanges and then notifies the
 * listener, so later confirm and ads-limits clicks pass the updated model.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renderer.BaseRenderer
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.payment.ppv.widget.BusinessPlanView
import classifieds.yalla.features.payment.ppv.widget.campaign.PPVSeekbarView
import classifieds.yalla.shared.data.storage.LocalizedResources
import kotlinx.coroutines.flow.MutableSharedFlow

class BusinessPlanRenderer(
    private val listener: BusinessPlanListener,
    private val paramsChanges: MutableSharedFlow<BusinessPlanVM>,
    private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {
    interface BusinessPlanListener {
        fun onPlanConfirmed(item: BusinessPlanVM)
        fun onPlanChanged(item: BusinessPlanVM)
        fun onAdsLimitsRequested(item: BusinessPlanVM)
    }

    private lateinit var layout: BusinessPlanView

    override fun hookListeners(rootView: View) {
        layout.button.setOnClickListener { onButtonClick() }
        layout.setOnWalletSliderListener(object : PPVSeekbarView.SeekBarViewDelegate {
            override fun onStepScrubbed(progress: PPVSeekbarView.ProgressStep) {
                onWalletSliderChanged(progress)
            }

            override fun onStepSelected(progress: PPVSeekbarView.ProgressStep) {
                onWalletSliderChanged(progress)
            }
        })

        layout.setOnAdsLimitsClickListener { onAdsLimitsClick() }
    }

    private fun onAdsLimitsClick() {
        // Ads-limit requests are dropped when the row has no valid adapter position or the plan
        // has no freeAdsLimit.
        if (!isAdapterPositionValid() || (content as BusinessPlanVM).freeAdsLimit == null)
            return
        listener.onAdsLimitsRequested(content as BusinessPlanVM)
    }

    private fun onButtonClick() {
        if (!isAdapterPositionValid())
            return
        listener.onPlanConfirmed(content as BusinessPlanVM)
    }

    private fun onWalletSliderChanged(progress: PPVSeekbarView.ProgressStep) {
        updateWalletBalance(progress)
    }

    /**
     * Scrubbing and selecting a step both end here. The step's progressValue is used twice: as the
     * key into walletBalanceItem.models and as the new selectedBudget. For example, step 2 picks
     * models entry 2 and sets selectedBudget to 2L. If walletBalanceItem or the looked-up model is
     * null, content is left unchanged and nothing is emitted.
     */
    private fun updateWalletBalance(step: PPVSeekbarView.ProgressStep) {
        if (isAdapterPositionValid()) {
            val balanceModel =
                (content as BusinessPlanVM).walletBalanceItem?.models?.get(step.progressValue)
                    ?: return
            val balanceItem =
                (content as BusinessPlanVM).walletBalanceItem?.copy(selectedBudget = step.progressValue.toLong())
            content = (content as BusinessPlanVM).copy(walletBalanceItem = balanceItem, selectedWalletBalanceItem = balanceModel)
            // tryEmit does not suspend, so it can run from the view callback. The listener is told
            // only after the emit.
            paramsChanges.tryEmit(content as BusinessPlanVM)
            listener.onPlanChanged(content as BusinessPlanVM)
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        layout = BusinessPlanView(parent.context, resStorage)
        return layout
    }

    override fun render() {
        layout.setData(content as BusinessPlanVM)
    }
}
