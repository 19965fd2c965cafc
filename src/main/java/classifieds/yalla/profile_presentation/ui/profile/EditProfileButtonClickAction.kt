/*
 * No-argument click callback that calls viewModel.onLoyaltyRetry.
 */
package classifieds.yalla.profile_presentation.ui.profile

class EditProfileButtonClickAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onLoyaltyRetry()
    }
}
