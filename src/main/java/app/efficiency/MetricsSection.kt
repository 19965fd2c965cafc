/*
 * Groups LabeledValue metrics under a title with accompanying info text.
 */
package app.efficiency

class MetricsSection(
    val info: String,
    val title: String,
    val metrics: List<LabeledValue>
)
