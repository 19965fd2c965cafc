/*
 * Lets the view model's clickOnClubInfo be passed as a plain callback.
 */
package classifieds.yalla.loyalty_presentation.ui.club

internal class ClubInfoClickAction(
    private val viewModel: LoyaltyClubViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.clickOnClubInfo()
    }
}
