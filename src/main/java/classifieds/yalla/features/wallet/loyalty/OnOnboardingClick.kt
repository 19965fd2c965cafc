/*
 * Callback that calls the view model's onOnboardingClick with no arguments.
 */
package classifieds.yalla.features.wallet.loyalty

private class OnOnboardingClick(
    private val viewModel: ClubViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.onOnboardingClick()
    }
}
