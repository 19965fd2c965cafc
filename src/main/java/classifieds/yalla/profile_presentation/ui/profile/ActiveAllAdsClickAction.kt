/*
 * Function object that forwards each call to the view model's onActiveAllAdsClick.
 */
package classifieds.yalla.profile_presentation.ui.profile

private class ActiveAllAdsClickAction(val viewModel: ProfileViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onActiveAllAdsClick()
    }
}
