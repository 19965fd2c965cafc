/*
 * Click callback that forwards to viewModel.onHeaderActionsClick with no arguments.
 */
package classifieds.yalla.profile_presentation.ui.profile

class SettingsClickAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onHeaderActionsClick()
    }
}
