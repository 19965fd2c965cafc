/*
 * Opens a full-canvas alpha layer, mapping a 0–1 alpha to 0–255, so 0.5 becomes 128.
 */
package app.chart.geometry

import android.graphics.Canvas
import kotlin.math.roundToInt

fun Canvas.drawAlphaLayer(alpha: Float): Int = saveLayerAlpha(
    0f,
    0f,
    width.toFloat(),
    height.toFloat(),
    (alpha * 255f).roundToInt()
)
