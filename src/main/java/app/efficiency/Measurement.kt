/*
 * A typed float reading, and DailyValues holds a list of these per date.
 */
package app.efficiency

class Measurement(
    val type: String,
    val value: Float
)
