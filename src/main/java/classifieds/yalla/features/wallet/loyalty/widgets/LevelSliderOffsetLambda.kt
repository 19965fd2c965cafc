package classifieds.yalla.features.wallet.loyalty.widgets

import C8.e_2

import V.i_2

internal class LevelSliderOffsetLambda(
    private val value: Float,
    private val valueRange: e_2,
    private val boxWidth: Float,
    private val labelWidth: Float
) : Function0<i_2> {
    override operator fun invoke(): i_2 {
        return i_2(offsetValue())
    }

    /**
     * Unlike the arrow offset, this offset also takes labelWidth into account.
     */
    fun offsetValue(): Float {
        return thumbOffset(value, valueRange, boxWidth, labelWidth)
    }

}
