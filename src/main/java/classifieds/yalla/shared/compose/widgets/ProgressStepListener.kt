/*
 * Adapts a seek bar delegate so that each selected progress step goes to one callback.
 */
package classifieds.yalla.shared.compose.widgets

import classifieds.yalla.shared.widgets.seek_bar.SeekBarView

class ProgressStepListener(
    private val onSelected: (SeekBarView.ProgressStep) -> Unit
) : SeekBarView.SeekBarDelegateAdapter() {

    override fun onStepSelected(progress: SeekBarView.ProgressStep) = onSelected(progress)
}
