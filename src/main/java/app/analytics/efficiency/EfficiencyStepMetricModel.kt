/*
 * A titled metric value with an Int color for display.
 */
package app.analytics.efficiency

data class EfficiencyStepMetricModel(
    val title: String,
    val value: String,
    val color: Int
)
