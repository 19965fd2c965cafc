/*
 * Lets any holder of a RectF set its bounds from mixed numeric types through setRect.
 */
package app.chart.geometry

import android.graphics.RectF

interface BoundsAware {

    val bounds: RectF

    fun setBounds(left: Number, top: Number, right: Number, bottom: Number) {
        bounds.setRect(left, top, right, bottom)
    }
}
