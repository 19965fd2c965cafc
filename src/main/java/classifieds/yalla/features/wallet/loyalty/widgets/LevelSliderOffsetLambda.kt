/*
 * Supplies the slider offset as a Dp: thumbOffset gets value, valueRange, boxWidth and labelWidth,
 * and its float result is wrapped in Dp unchanged, so units follow thumbOffset.
 */
package classifieds.yalla.features.wallet.loyalty.widgets

import kotlin.ranges.ClosedFloatingPointRange

import androidx.compose.ui.unit.Dp

internal class LevelSliderOffsetLambda(
    private val value: Float,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val boxWidth: Float,
    private val labelWidth: Float
) : Function0<Dp> {
    override operator fun invoke(): Dp {
        return Dp(offsetValue())
    }

    fun offsetValue(): Float {
        return thumbOffset(value, valueRange, boxWidth, labelWidth)
    }

}
