/*
 * A no-argument Float function that returns UpgradeLevelController.progressOf for the stored
 * delegate.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import com.airbnb.lottie.compose.c_2

internal class ConfettiProgressAction(
    private val progressDelegate: c_2
) : () -> Float {
    override fun invoke(): Float = UpgradeLevelController.progressOf(progressDelegate)
}
