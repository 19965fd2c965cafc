/*
 * Immutable chart input holding the current model, the previous model and the chart values. Both
 * models default to null and the values default to ChartValues.Empty.
 */
package chart.data

import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues

class ChartModelInput(
    val firstModel: CartesianChartModel? = null,
    val secondModel: CartesianChartModel? = null,
    val chartValues: ChartValues = ChartValues.Empty,
)
