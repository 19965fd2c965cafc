/*
 * Reads the delegate through LevelCardUI1.getValue, passes the result through p_2.z0 and splits
 * that text at the literal "{level}".
 */
package classifieds.yalla.features.wallet.loyalty.widgets

import androidx.compose.runtime.X0_2

import kotlin.collections.p_2

internal class LevelCardLevelSourceLambda(
    private val leftSourceDelegate: X0_2
) : Function0<List<String>> {
    override operator fun invoke(): List<String> {
        return (p_2.z0(LevelCardUI1.getValue(leftSourceDelegate)) as CharSequence).split("{level}")
    }

}
