/*
 * No-argument click callback that calls viewModel.onLoyaltyAbout.
 */
package classifieds.yalla.profile_presentation.ui.profile

class EditProfileClickAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onLoyaltyAbout()
    }
}
