/*
 * Function object that tells the view model to clear its snackbar value.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

internal class ResetSnackbarAction(
    private val viewModel: LoyaltyUpgradeLevelViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetSnackbarValue()
    }
}
