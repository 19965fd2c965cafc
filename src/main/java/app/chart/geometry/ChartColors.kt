/*
 * Bundles the palette a chart draws with as Long color values, with a light and a dark preset.
 * Both presets share the background and grid colors and differ in axis, layer, bar and line
 * colors. Callers must convert these Longs to whatever Int or Color type their drawing API
 * expects.
 */
package app.chart.geometry

class ChartColors(
    val background: Long,
    val axisColor: Long,
    val gridColor: Long,
    val cartesianLayerColors: List<Long>,
    val barColor: Long,
    val lineColor: Long
) {
    /**
     * Shared immutable presets, each built once when the companion is first used.
     */
    companion object {
        val DEFAULT_LIGHT = ChartColors(
            background = 0xFF02C898,
            axisColor = 0xFF212121,
            gridColor = 0xFFEA284B,
            cartesianLayerColors = listOf(
                0xFF787878,
                0xFF5A5A5A,
                0xFF383838
            ),
            barColor = 0x47000000,
            lineColor = 0xDE000000
        )

        val DEFAULT_DARK = ChartColors(
            background = 0xFF02C898,
            axisColor = 0xFF8A8A8A,
            gridColor = 0xFFEA284B,
            cartesianLayerColors = listOf(
                0xFFCACACA,
                0xFFA8A8A8,
                0xFF888888
            ),
            barColor = 0xFF555555,
            lineColor = 0xFFFFFFFF
        )
    }
}
