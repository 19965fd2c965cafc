/*
 * A styled title and optional info text heading a list of step metrics.
 */
package app.analytics.efficiency

import androidx.compose.ui.text.AnnotatedString

data class EfficiencyRecommendationStepMetricsModel(
    val title: AnnotatedString,
    val info: AnnotatedString?,
    val metrics: List<EfficiencyStepMetricModel>
)
