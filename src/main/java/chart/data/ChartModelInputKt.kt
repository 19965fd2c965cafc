package chart.data

import com.patrykandpatrick.vico.core.cartesian.data.b_2
import com.patrykandpatrick.vico.core.cartesian.data.f_2

/**
 * Current model.
 */
public inline val ChartModelInput.firstModel: b_2? get() = firstModel


/**
 * Previous model.
 */
public inline val ChartModelInput.secondModel: b_2? get() = secondModel


/**
 * Chart values.
 */
public inline val ChartModelInput.chartValues: f_2 get() = chartValues
