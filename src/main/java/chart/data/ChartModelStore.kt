/*
 * Keeps the chart input in Compose state, so a composition that reads value sees each update.
 * update() is the only writer: it builds a fresh ChartModelInput each time and never mutates the
 * existing one.
 */
package chart.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues

/**
 * Defines the state associated with Chart.
 */
internal class ChartModelStore : State<ChartModelInput> {
    private var lastModel: CartesianChartModel? = null
    private val state: MutableState<ChartModelInput> = mutableStateOf(ChartModelInput())
    override val value: ChartModelInput get() = state.value

    internal fun update(model: CartesianChartModel?, chartValues: ChartValues) {
        // When the d() results differ, the outgoing first model becomes lastModel. When they
        // match, lastModel is left as it was, so secondModel keeps the model from before the last
        // change.
        if (model?.d() != value.firstModel?.d()) {
            lastModel = value.firstModel
        }
        setState(ChartModelInput(model, lastModel, chartValues))
    }

    private fun setState(input: ChartModelInput) {
        state.value = input
    }
}
