/*
 * Club-info callback given to loyalty cards; it calls the same view-model method as ClubInfoClick.
 */
package classifieds.yalla.features.wallet.loyalty

private class ClubInfoClickFromItem(
    private val viewModel: ClubViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.onClubInfoClick()
    }
}
