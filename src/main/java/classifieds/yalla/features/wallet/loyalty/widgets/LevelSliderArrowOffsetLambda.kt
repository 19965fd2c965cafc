/*
 * Supplies the arrow offset as a Dp: arrowOffset gets value, valueRange and boxWidth, and its
 * float result is wrapped unchanged, with no clamping here.
 */
package classifieds.yalla.features.wallet.loyalty.widgets

import kotlin.ranges.ClosedFloatingPointRange

import androidx.compose.ui.unit.Dp

internal class LevelSliderArrowOffsetLambda(
    private val value: Float,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val boxWidth: Float
) : Function0<Dp> {
    override operator fun invoke(): Dp {
        return Dp(arrowOffsetValue())
    }

    fun arrowOffsetValue(): Float {
        return arrowOffset(value, valueRange, boxWidth)
    }

}
