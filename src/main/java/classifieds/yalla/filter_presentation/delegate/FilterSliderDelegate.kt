package classifieds.yalla.filter_presentation.delegate

import app.filter3.FilterParamsState
import kotlinx.coroutines.flow.StateFlow

/**
 * The radius slider of the filter screens: its steps and the selected step.
 */
interface FilterSliderDelegate {
    val priceState: StateFlow<FilterParamsState>

    val sliderValue: StateFlow<List<FilterParamsState>>

    fun setItems(steps: List<FilterParamsState>)

    fun setStep(step: Int)

    fun setValue2(position: Float)
}
