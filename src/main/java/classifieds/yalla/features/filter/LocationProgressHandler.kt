/*
 * Seek bar callback for a location row: each progress step becomes a copy of the row with the
 * step's progressValue, emitted as a selection event.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterLocationParamVM
import classifieds.yalla.features.filter.models.Param
import classifieds.yalla.shared.widgets.seek_bar.SeekBarView

internal class LocationProgressHandler(
    private val controller: FilterController,
    private val item: Param,
) : (SeekBarView.ProgressStep) -> Unit {
    override fun invoke(step: SeekBarView.ProgressStep) {
        onProgressStepChanged(step)
    }

    /**
     * Public, and invoke only forwards here, so both paths emit the same event; the item must be a
     * FilterLocationParamVM or the cast throws.
     */
    fun onProgressStepChanged(step: SeekBarView.ProgressStep) {
        controller.viewModel.selectionEvents().tryEmit(
            (item as FilterLocationParamVM).copy(progress = step.progressValue)
        )
    }
}
