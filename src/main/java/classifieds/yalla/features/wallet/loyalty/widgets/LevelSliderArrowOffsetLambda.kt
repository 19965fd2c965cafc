package classifieds.yalla.features.wallet.loyalty.widgets

import C8.e_2

import V.i_2

internal class LevelSliderArrowOffsetLambda(
    private val value: Float,
    private val valueRange: e_2,
    private val boxWidth: Float
) : Function0<i_2> {
    override operator fun invoke(): i_2 {
        return i_2(arrowOffsetValue())
    }

    /**
     * Returns the raw float, while invoke wraps the same value in i_2.
     */
    fun arrowOffsetValue(): Float {
        return arrowOffset(value, valueRange, boxWidth)
    }

}
