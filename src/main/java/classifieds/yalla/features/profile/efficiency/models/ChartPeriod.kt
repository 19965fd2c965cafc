/*
 * Chart time ranges, each exposing its day count through days().
 */
package classifieds.yalla.features.profile.efficiency.models

enum class ChartPeriod(private val daysCount: Int) {
  DAYS_7(7),
  DAYS_30(30),
  ALL_TIME(30);

  fun days() = daysCount
}
