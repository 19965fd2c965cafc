/*
 * Forwards the slider's float value, as given by the caller, to the view model's slider handler.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

private class SliderValueListener(
    private val viewModel: LoyaltyUpgradeLevelViewModel
) : (Float) -> Unit {
    override fun invoke(data: Float) {
        viewModel.onSliderValue(data)
    }
}
