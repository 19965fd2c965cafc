/*
 * One chart bar: its position, float values keyed per series, and date extras.
 */
package app.analytics.efficiency

class EfficiencyChartEntry(private val position: Int, val valuesByKey: Map<out Any, Float>, val extra: EfficiencyBarEntityExtraModel)
