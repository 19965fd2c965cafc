/*
 * Click callback that invokes viewModel.onAnalyticsClick each time it runs.
 */
package classifieds.yalla.profile_presentation.ui.profile

class EfficiencyClickAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onAnalyticsClick()
    }
}
