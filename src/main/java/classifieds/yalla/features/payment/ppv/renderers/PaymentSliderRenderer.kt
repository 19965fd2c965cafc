/*
 * Drives a campaign slider view with two step seek bars, budget and duration, for a
 * CampaignSliderVM. render pushes content into the bars, and hookListeners wires both bars so that
 * any scrubbed or selected step updates this renderer's own content copy and emits it on
 * paramsChanges. The tooltip button instead resets the budget and reports through ParamsListener.
 * inflate must run first, since render and the listeners both use the lateinit view.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.campaign.CampaignSliderVM
import app.renderer.BaseRenderer
import app.resources4.StringResources
import classifieds.yalla.features.payment.ppv.widget.campaign.CampaignSliderView
import classifieds.yalla.features.payment.ppv.widget.campaign.PPVSeekbarView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import kotlinx.coroutines.flow.MutableSharedFlow

class PaymentSliderRenderer(
        private val paramsChanges: MutableSharedFlow<Any>,
        private val glideProvider: GlideController,
        private val listener: ParamsListener,
        private val resStorage: LocalizedResources
) : BaseRenderer<CampaignSliderVM>() {
    private lateinit var view: CampaignSliderView

    interface ParamsListener {
        fun onContentChanged(content: CampaignSliderVM)
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View = with(parent) {
        CampaignSliderView(context, resStorage).also { view = it }.apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Only the budget bar gets product steps. The duration bar is hidden when showDuration is
     * false, point products are set only when sliderPointProducts is not null, and duration is
     * enabled only when isSelectedToPaid is true.
     */
    override fun render() = with(view) {
        view.budgetSeekBar.also { seekBar ->
            seekBar.setExperimentColor(content.isExperimentColorBlack)
            seekBar.setMaxSteps(content.budgetSums)
            seekBar.setProductSteps()
            seekBar.setProgressValue(content.selectedBudget)
        }

        view.durationSeekBar.also { seekBar ->
            seekBar.setExperimentColor(content.isExperimentColorBlack)
            seekBar.setMaxSteps(content.durations)
            seekBar.setProgressValue(content.selectedDuration)
        }
        view.durationSeekBar.setVisibleOrGoneDefaults(content.showDuration)

        content.sliderPointProducts?.let { view.setPointProducts(glideProvider, it) }

        if (content.isSelectedToPaid) view.enableDuration() else view.disableDuration()
    }

    override fun hookListeners(rootView: View) {
        super.hookListeners(rootView)
        view.budgetSeekBar.apply {
            setOnTooltipButtonClickListener { onTooltipClick(it as Drawable) }
            reportChanges = true
            // Scrubbing and selecting both go to the same handler, so while dragging each new step
            // is applied and emitted, not just the final one.
            setDelegate(object : PPVSeekbarView.SeekBarViewDelegate {
                override fun onStepScrubbed(progress: PPVSeekbarView.ProgressStep) {
                    onBudgetStep(progress)
                }

                override fun onStepSelected(progress: PPVSeekbarView.ProgressStep) {
                    onBudgetStep(progress)
                }
            })
        }

        view.durationSeekBar.apply {
            reportChanges = true
            setDelegate(object : PPVSeekbarView.SeekBarViewDelegate {
                override fun onStepScrubbed(progress: PPVSeekbarView.ProgressStep) {
                    onDurationStep(progress)
                }

                override fun onStepSelected(progress: PPVSeekbarView.ProgressStep) {
                    onDurationStep(progress)
                }
            })
        }

    }

    private fun onBudgetStep(progress: PPVSeekbarView.ProgressStep) {
        applyBudgetStep(progress)
    }

    private fun onDurationStep(progress: PPVSeekbarView.ProgressStep) {
        applyDurationStep(progress)
    }

    /**
     * Returns early when the step equals the stored budget, so repeated callbacks for one step
     * emit nothing. Otherwise content is replaced with the new budget and emitted; tryEmit does
     * not suspend and drops the value if the flow cannot take it at once. Example: with budget
     * 200, a step of 0 gives one emission and an empty budget cell, and a following step of 0 is
     * ignored.
     */
    private fun applyBudgetStep(step: PPVSeekbarView.ProgressStep) {
        if (step.progressValue == content.selectedBudget) return
        content = content.copy(selectedBudget = step.progressValue)
        paramsChanges.tryEmit(content)
        if (step.progressValue == 0) {
            view.budgetCell.setText("")
        } else {
            view.budgetCell.setText(resStorage.getString(StringResources.ppv_campaign_budget))
        }
    }

    /**
     * Follows the same rule as the budget: a duplicate duration is ignored, and a new one is
     * stored in content and emitted, with no label change.
     */
    private fun applyDurationStep(step: PPVSeekbarView.ProgressStep) {
        if (step.progressValue == content.selectedDuration) return
        content = content.copy(selectedDuration = step.progressValue)
        paramsChanges.tryEmit(content)
    }

    // Resets the budget to its default and reports the new content.
    private fun onTooltipClick(drawable: Drawable) {
        // Only content and the listener are updated here. The seek bars keep their position until
        // the next render, and nothing is emitted on paramsChanges.
        content = content.copy(selectedBudget = content.defaultBudget)
        listener.onContentChanged(content)
    }
}
