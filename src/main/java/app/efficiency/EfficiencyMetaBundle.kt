/*
 * Bundles header text, chart segments and per-day measurement series together.
 */
package app.efficiency

class EfficiencyMetaBundle(
    val meta: HeaderInfo,
    val appearances: List<ChartSegment>,
    val series: List<DailyValues>
)
