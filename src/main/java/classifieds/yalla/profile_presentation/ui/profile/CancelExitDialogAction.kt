/*
 * Function object that forwards each call to the view model's cancelExitDialog.
 */
package classifieds.yalla.profile_presentation.ui.profile

private class CancelExitDialogAction(val viewModel: ProfileViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.cancelExitDialog()
    }
}
