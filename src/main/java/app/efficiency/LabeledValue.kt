/*
 * Title, display value and color string, listed in the metrics of a MetricsSection.
 */
package app.efficiency

class LabeledValue(
    val title: String,
    val value: String,
    val color: String
)
