package chart.data

import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues

/**
 * Current model.
 */
public inline val ChartModelInput.firstModel: CartesianChartModel? get() = firstModel


/**
 * Previous model.
 */
public inline val ChartModelInput.secondModel: CartesianChartModel? get() = secondModel


/**
 * Chart values.
 */
public inline val ChartModelInput.chartValues: ChartValues get() = chartValues
