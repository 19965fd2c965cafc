/*
 * Pairs a date string with the measurements recorded for it.
 */
package app.efficiency

class DailyValues(
    val date: String,
    val values: List<Measurement>
)
