/*
 * Chart periods, each exposing its day count through days().
 */
package classifieds.yalla.efficiency_presentation.model

enum class EfficiencyChartPeriodModel(private val daysCount: Int) {
    DAYS_7(7), DAYS_30(30), ALL_TIME(30);

    fun days() = daysCount
}
