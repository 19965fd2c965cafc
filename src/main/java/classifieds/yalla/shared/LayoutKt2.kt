/*
 * Draws a text Layout offset by a point, saving and restoring the canvas so the translation does
 * not carry over to later drawing.
 */
package classifieds.yalla.shared

import android.graphics.Canvas
import android.graphics.PointF
import android.text.Layout

fun Layout.drawLayoutAt(canvas: Canvas, translate: PointF) {
    canvas.save()
    canvas.translate(translate.x, translate.y)
    draw(canvas)
    canvas.restore()
}
