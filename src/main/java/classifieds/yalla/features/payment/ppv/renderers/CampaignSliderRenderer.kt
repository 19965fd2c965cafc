/*
 * Connects a CampaignSliderState to a CampaignSliderView with budget and duration seekbars. Each
 * seekbar move replaces the shared content with a copy holding the new step and pushes it to
 * paramsChanges. The budget tooltip button sends its change to the listener instead. The view is
 * set in inflate, so inflate must run before hookListeners or render.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.payment.ppv.widget.campaign.CampaignSliderView
import classifieds.yalla.features.payment.ppv.widget.campaign.PPVSeekbarView
import app.renderer.BaseRenderer
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.setTooltip
import kotlinx.coroutines.flow.MutableSharedFlow
import com.lalafo.R.string as StringIds
import slider.CampaignSliderState

class CampaignSliderRenderer(
    private val paramsChanges: MutableSharedFlow<CampaignSliderState>,
    private val glideProvider: GlideProvider,
    private val listener: ParamsListener,
    private val resStorage: ResStorage
) : BaseRenderer<CampaignSliderState>() {

    /**
     * Read by hookListeners and render, so calling either before inflate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: CampaignSliderView

    private fun applyBudgetStep(step: PPVSeekbarView.ProgressStep) {
        // Both delegate callbacks route here, so a finish on the step already reported by the last
        // change emits nothing. For example, dragging to step 3 emits once, and finishing at 3
        // returns here.
        if (step.progressValue == content.budgetProgress) {
            return
        }
        content = content.copy(budgetProgress = step.progressValue)
        // tryEmit never suspends; it returns false when the flow cannot take the value, and that
        // result is ignored.
        paramsChanges.tryEmit(content)
        // Step 0 clears the budget subtitle, and any other step shows the localized budget label.
        if (step.progressValue == 0) {
            view.budgetCell.setSubtitle("")
        } else {
            view.budgetCell.setSubtitle(resStorage.getString(StringIds.ppv_campaign_budget))
        }
    }

    private fun applyDurationStep(step: PPVSeekbarView.ProgressStep) {
        if (step.progressValue == content.durationProgress) {
            return
        }
        content = content.copy(durationProgress = step.progressValue)
        paramsChanges.tryEmit(content)
    }

    override fun hookListeners(rootView: View) {
        super.hookListeners(rootView)
        view.budgetSeekBar.setOnTooltipButtonClickListener {
            // Copies budgetValue into budgetProgress and reports through the listener only, not
            // through paramsChanges, and does not redraw.
            content = content.copy(budgetProgress = content.budgetValue)
            listener.onParamsChanged(content)
        }
        with(view.budgetSeekBar) {
            setReportChanges(true)
            setDelegate(object : PPVSeekbarView.Delegate {
                // A finish on a new step is applied like a change.
                override fun onProgressChanged(progress: PPVSeekbarView.ProgressStep) = applyBudgetStep(progress)
                override fun onProgressFinished(progress: PPVSeekbarView.ProgressStep) = applyBudgetStep(progress)
            })
        }
        with(view.durationSeekBar) {
            setReportChanges(true)
            setDelegate(object : PPVSeekbarView.Delegate {
                override fun onProgressChanged(progress: PPVSeekbarView.ProgressStep) = applyDurationStep(progress)
                override fun onProgressFinished(progress: PPVSeekbarView.ProgressStep) = applyDurationStep(progress)
            })
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return CampaignSliderView(parent.context, resStorage).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view = this
        }
    }

    override fun render() {
        // Only the budget bar gets setProductSteps, and the progress is set after the step count.
        view.budgetSeekBar.run {
            setExperimentColor(content.experimentColor)
            setMaxSteps(content.budgetMaxSteps)
            setProductSteps()
            setProgressValue(content.budgetProgress)
        }
        view.durationSeekBar.run {
            setExperimentColor(content.experimentColor)
            setMaxSteps(content.durationMaxSteps)
            setProgressValue(content.durationProgress)
        }
        view.durationSeekBar.setTooltip(content.durationTooltip)
        // A null images list leaves whatever images the view already shows.
        content.images?.let { images -> view.setImages(glideProvider, images) }
        if (content.isVisible) {
            view.show()
        } else {
            view.hide()
        }
    }

    /**
     * Called only from the budget tooltip button; seekbar drags go to paramsChanges instead.
     */
    interface ParamsListener {
        fun onParamsChanged(params: CampaignSliderState)
    }

}
