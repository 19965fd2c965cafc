package app.efficiency

/**
 * Represents a segment in a chart.
 */
class ChartSegment(
    val type: String,
    val color: String,
    val weight: Int,
    val label: String,
    val legend: String
)
