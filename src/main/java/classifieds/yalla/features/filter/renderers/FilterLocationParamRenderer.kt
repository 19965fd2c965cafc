/*
 * Renders a location filter parameter as a tappable location row plus an optional radius seek bar,
 * and turns user input into model copies on `changes`. A tap passes the model to the `Listener`.
 * Clearing emits `content.resetToDefault()`, and seek bar moves emit a copy with the new
 * `selectedRadius`. `progressSteps` records whether the seek bar's steps are already configured
 * for this view, so `render` calls `setMaxSteps` once and afterwards only moves the thumb. The
 * lateinit `view` is assigned in `inflate`, which must run before any other method.
 */
package classifieds.yalla.features.filter.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.filter.models.FilterLocationParamVM
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.features.filter.widgets.FilterLocationParamView
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.widgets.seek_bar.SeekBarView
import io.reactivex.subjects.PublishSubject
import renderer.BaseItemRenderer

class FilterLocationParamRenderer(private val changes: PublishSubject<FilterParam>,
                                  private val delegate: Listener) : BaseItemRenderer<FilterLocationParamVM>() {

    lateinit var view: FilterLocationParamView

    // Steps already applied to the seek bar; reset whenever the view is set up
    private var progressSteps: List<SeekBarView.ProgressStep>? = null

    override fun setUpView(rootView: View) {
        progressSteps = null
    }

    override fun hookListeners(rootView: View) {
        view.setOnClickListener { onViewClick(it) }
        view.setOnClearClickedListener {
            if (isAdapterPositionValid) {
                view.valueCell.value = null
                // Clearing emits the model's own default state instead of only nulling the
                // location name.
                changes.onNext(content.resetToDefault())
            }
        }
        view.radiusSlider.seekBarView.setDelegate(object : SeekBarView.ProgressChangeListener {
            override fun onProgressChanged(progress: SeekBarView.ProgressStep) {
                if (!isAdapterPositionValid) return
                // An unchanged radius emits nothing, so a callback that reports the current value,
                // for example one caused by `setProgressValue` in `render`, creates no redundant
                // change.
                if (content.selectedRadius == progress.progressValue) return
                val newVm = content.copy(selectedRadius = progress.progressValue)
                changes.onNext(newVm)
            }
        })
    }

    override fun render() {
        view.valueCell.hint = content.hint
        view.nameCell.text = content.name
        view.valueCell.value = content.locationName
        ViewUtils.setVisible(view.radiusSlider, content.showRadiusSlider())
        // A hidden slider is left untouched and keeps whatever steps and progress it had.
        if (view.radiusSlider.visibility != View.GONE) {
            view.radiusSlider.nameCell.text = content.distanceName
            // After the first visible render, `progressSteps` is non-null, so later renders skip
            // `setMaxSteps` even if the new content has different steps; only `setUpView` resets
            // this.
            if(progressSteps == null) {
                with(view.radiusSlider) {
                    seekBarView.setMaxSteps(content.progressSteps)
                    progressSteps = content.progressSteps
                }
            }
            view.radiusSlider.seekBarView.setProgressValue(content.selectedRadius)
        }
    }

    private fun onViewClick(view: View?) {
        if (isAdapterPositionValid) {
            delegate.onLocationClick(content)
        }
    }

    override fun render(position: Int, payloads: List<Any>) {
        // Only the first payload decides: `[1]` rewrites just the location name, and any other
        // payload or an empty list runs the full `render`.
        if (payloads.isEmpty()) {
            render()
        } else {
            val payload = payloads[0]
            // Payload 1 only refreshes the location name
            if (payload == 1) {
                view.valueCell.value = content.locationName
            } else {
                render()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = FilterLocationParamView(parent.context)
        // The 12dp value is converted to pixels and applied to the top and bottom only; left and
        // right stay at zero.
        val padding = parent.context.dpToPixels(12f)
        view.setPadding(0, padding, 0, padding)
        return view
    }

    interface Listener {
        fun onLocationClick(vm: FilterLocationParamVM)
    }
}
