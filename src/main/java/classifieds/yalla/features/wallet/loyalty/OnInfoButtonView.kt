/*
 * Callback passed to the empty-card view; it calls the view model's onInfoButtonView.
 */
package classifieds.yalla.features.wallet.loyalty

private class OnInfoButtonView(
    private val viewModel: ClubViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.onInfoButtonView()
    }
}
