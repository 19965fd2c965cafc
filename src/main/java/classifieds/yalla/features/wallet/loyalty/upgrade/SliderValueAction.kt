/*
 * Adapts the view model's onSliderValue into a Float callback, forwarding each value unchanged.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

internal class SliderValueAction(
    private val receiver: UpgradeLevelViewModel
) : (Float) -> Unit {
    override fun invoke(value: Float) = receiver.onSliderValue(value)
}
