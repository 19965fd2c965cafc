/*
 * Describes how one analytics series is shown: its type key, color and legend, plus a private draw
 * priority and label.
 */
package app.analytics.efficiency

data class EfficiencyAnalyticsAppearanceModel(val type: String,
                                              val color: Int,
                                              private val drawPriority: Int,
                                              private val label: String,
                                              val legend: String)
