/*
 * Callback passed to the empty-card view; it calls the view model's onPostingButtonView.
 */
package classifieds.yalla.features.wallet.loyalty

private class OnPostingButtonView(
    private val viewModel: ClubViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.onPostingButtonView()
    }
}
