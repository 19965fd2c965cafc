/*
 * Click callback that sends a club-info tap to the view model.
 */
package classifieds.yalla.features.wallet.loyalty

private class ClubInfoClick(
    private val viewModel: ClubViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.onClubInfoClick()
    }
}
