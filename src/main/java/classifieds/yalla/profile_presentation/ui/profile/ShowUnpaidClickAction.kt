/*
 * No-argument click callback whose only effect is to call viewModel.hidePopup.
 */
package classifieds.yalla.profile_presentation.ui.profile

class ShowUnpaidClickAction(
    private val viewModel: ProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.hidePopup()
    }
}
