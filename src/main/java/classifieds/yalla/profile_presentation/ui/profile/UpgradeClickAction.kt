/*
 * Click callback that calls viewModel.onUpgradeProfileClick each time it is invoked.
 */
package classifieds.yalla.profile_presentation.ui.profile

class UpgradeClickAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onUpgradeProfileClick()
    }
}
