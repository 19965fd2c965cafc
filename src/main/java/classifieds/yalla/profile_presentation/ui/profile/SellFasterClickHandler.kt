package classifieds.yalla.profile_presentation.ui.profile

import classifieds.yalla.ads_presentation.model.AdModel

/**
 * Passes the tapped ad to onSellFasterClick as an (AdModel) -> Unit.
 */
class SellFasterClickHandler(
    private val viewModel: ProfileViewModel
) : (AdModel) -> Unit {
    override fun invoke(ad: AdModel) {
        viewModel.onSellFasterClick(ad)
    }
}
