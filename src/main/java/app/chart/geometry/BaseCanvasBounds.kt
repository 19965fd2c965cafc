/*
 * Abstract CanvasMeasurer base that holds the canvas rectangle and a px-per-sp converter, and
 * gives each instance its own new layer-state and insets objects.
 */
package app.chart.geometry

import android.graphics.RectF
import app.chart.model.ChartInsets
import app.chart.model.ChartLayerState

abstract class BaseCanvasBounds(
    val canvasBounds: RectF,
    private var scale: Float,
    private var isRtl: Boolean,
    var spToPx: (Float) -> Float
) : CanvasMeasurer {

    override val layerState: ChartLayerState = ChartLayerState()

    override val insets: ChartInsets = ChartInsets()

}
