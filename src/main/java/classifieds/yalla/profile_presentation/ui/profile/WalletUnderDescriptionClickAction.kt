/*
 * Click callback that forwards to viewModel.onWalletTopUpClick with no arguments.
 */
package classifieds.yalla.profile_presentation.ui.profile

class WalletUnderDescriptionClickAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onWalletTopUpClick()
    }
}
