/*
 * Adapts the view model's onContinueClick into a plain no-argument callback.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

internal class ContinueClickAction(private val receiver: UpgradeLevelViewModel) : () -> Unit {
    override fun invoke() = receiver.onContinueClick()
}
