/*
 * No-argument callback that forwards to viewModel.onProfileManagementClick.
 */
package classifieds.yalla.profile_presentation.ui.profile

class ProfileManagementClickAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onProfileManagementClick()
    }
}
