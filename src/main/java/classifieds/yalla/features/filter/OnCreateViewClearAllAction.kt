/*
 * Click action for clear-all: it hides the soft keyboard if a controller is present, then asks the
 * view model to clear the filter.
 */
package classifieds.yalla.features.filter

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class OnCreateViewClearAllAction(
    private val controller: FilterController,
    private val keyboardController: SoftwareKeyboardController?
) : Function0<Unit> {
    override fun invoke() {
        keyboardController?.hide()
        controller.viewModel.onClearFilter()
    }
}
