/*
 * Function object that forwards each call to the view model's clickOnArchiveScreen.
 */
package classifieds.yalla.profile_presentation.ui.profile

private class ArchiveScreenClickAction(
    val viewModel: ProfileViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.clickOnArchiveScreen()
    }

}
