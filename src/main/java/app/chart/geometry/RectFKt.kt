/*
 * Offers RectF helpers for copying a rect, picking a side edge, setting it from Numbers and
 * offsetting it. rotateRect grows or shrinks a rect in place to the bounding box of its rotated
 * self. rotateRect and offsetRect mutate the receiver and return it for chaining.
 */
package app.chart.geometry

import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

fun RectF.copyRect(): RectF = RectF(this)

fun RectF.getEdge(isStart: Boolean) = if (isStart) left else right

infix fun RectF.rotateRect(angle: Float): RectF = this.apply {
    // Multiples of 180°, including negative ones, leave the box as it is.
    if (angle % 180f != 0f) {
        if (angle % 90f == 0f) {
            // At odd multiples of 90° width and height swap around the same center; a square needs
            // no change.
            if (!(width() == height())) {
                setRect(
                    centerX() - height() / 2.0f,
                    centerY() - width() / 2.0f,
                    centerX() + height() / 2.0f,
                    centerY() + width() / 2.0f
                )
            }
        } else {
            val radians = Math.toRadians(angle.toDouble())
            val sin = sin(radians)
            val cos = cos(radians)

            // alpha and beta are the rotated box's width and height; a 4×2 rect at 30° gives about
            // 4·0.866+2·0.5≈4.46 by 4·0.5+2·0.866≈3.73.
            val alpha = abs(width() * cos) + abs(height() * sin)
            val beta = abs(width() * sin) + abs(height() * cos)

            setRect(
                centerX() - alpha / 2.0,
                centerY() - beta / 2.0,
                centerX() + alpha / 2.0,
                centerY() + beta / 2.0
            )
        }
    }
}

fun RectF.setRect(left: Number, top: Number, right: Number, bottom: Number) {
    set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
}

fun RectF.offsetRect(x: Float, y: Float): RectF = this.apply {
    left += x
    top += y
    right += x
    bottom += y
}
