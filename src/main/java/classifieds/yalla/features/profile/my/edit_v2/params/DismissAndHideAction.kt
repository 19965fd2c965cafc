/*
 * Click callback that hides the software keyboard, if a controller for it was given, and then asks
 * the view model to show the contacts block.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class DismissAndHideAction(
    private val dialog: SoftwareKeyboardController?,
    private val controller: ProfileParamsController,
) : () -> Unit {

    fun onDismissAndHide() {
        dialog?.hide()
        controller.viewModel.showContactsBlock()
    }

    override fun invoke() = onDismissAndHide()
}
