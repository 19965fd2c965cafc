package classifieds.yalla.profile_presentation.ui.profile

import classifieds.yalla.ads_presentation.model.AdModel

/**
 * Forwards the ad whose options were tapped to onOptionsClick.
 */
class OptionsClickHandler(
    private val viewModel: ProfileViewModel,
) : (AdModel) -> Unit {
    override fun invoke(ad: AdModel) {
        viewModel.onOptionsClick(ad)
    }
}
