/*
 * Holds the slider's list of steps and the currently selected step as StateFlows, both starting
 * from a single (0, 0F) state. setItems replaces the list without touching the selection.
 * setValue2 picks a step by slider progress, and setStep picks one by radius, falling back to
 * radius 15.
 */
package classifieds.yalla.filter_presentation.delegate

import app.filter3.FilterParamsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SliderStepsDelegateImpl : FilterSliderDelegate {

    private val stepsMutable = MutableStateFlow(
        listOf(FilterParamsState(0, 0F))
    )

    private val steps: StateFlow<List<FilterParamsState>> = stepsMutable
    override val sliderValue = steps

    private val selectedMutable = MutableStateFlow(FilterParamsState(0, 0F))

    private val selectedStep: StateFlow<FilterParamsState> = selectedMutable
    override val priceState = selectedStep

    override fun setItems(steps: List<FilterParamsState>) {
        stepsMutable.value = steps

    }

    override fun setValue2(position: Float) {
        sliderValue.value
            .firstOrNull {
                // Picks the first step whose progress is at or above the position: with progresses
                // 0, 25, 50 and position 30 it selects 50. If no step qualifies, the selection is
                // left unchanged.
                it.progress - position >= 0F
            }

            ?.let {
                selectedMutable.value = it
            }
    }

    override fun setStep(step: Int) {
        steps.value.firstOrNull {
            it.radius == step
        }?.let {
            selectedMutable.value = (it)
        }

        // fall back to step 15 when no positive step is selected
        if (selectedMutable.value.radius <= 0) {
            steps.value.firstOrNull { param ->
                param.radius == 15
            }?.let {
                selectedMutable.value = (it)
            }
        }
    }
}
