/*
 * Draws a filled, anti-aliased circle centred in its bounds and sized to the shorter side, with a
 * 40 dp intrinsic size. The colour starts as the toast-message colour and can be changed at
 * runtime. Colour, alpha and colour filter changes all go to the one Paint and trigger a redraw.
 */
package ui.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.resources2.ColorIds
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.resolveColor
import kotlin.math.min

/**
 * Drawable with circle in the center.
 * Can change its color.
 */
internal class CircleIndicatorDrawable(private val context: Context) : Drawable() {

    private var color = context.resolveColor(ColorIds.toast_message)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply { color = this@CircleIndicatorDrawable.color }

    private val size = context.dpToPx(40f)
    private val center = PointF()
    /**
     * Stays 0 until onBoundsChange runs.
     */
    private var radius = 0f

    fun setColor(color: Int) {
        // Skipping an unchanged colour avoids a needless redraw.
        if (this.color == color) return

        this.color = color
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(center.x, center.y, radius, paint)
    }

    override fun getIntrinsicHeight(): Int = size

    override fun getIntrinsicWidth(): Int = size

    /**
     * Translucent because the area outside the circle is left transparent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        center.set(
            bounds.exactCenterX(),
            bounds.exactCenterY()
        )

        // Half the shorter side keeps the circle inside the bounds: bounds of 100 by 60 px give a
        // radius of 30.
        radius = min(
            bounds.width(),
            bounds.height()
        ) / 2f
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
