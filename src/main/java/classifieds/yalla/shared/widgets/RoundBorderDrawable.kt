/*
 * Fills a rounded rectangle with one colour and can stroke a rounded outline over it. The first
 * setBorderColor creates the border with the current radius, and setRadius keeps an existing
 * border in step. Each setter invalidates, so the new look gets drawn. A bounds change copies the
 * bounds into the drawing rect and into the reported intrinsic size.
 */
package classifieds.yalla.shared.widgets

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import classifieds.yalla.shared.dpToPxInt

import kotlin.math.min

open class RoundBorderDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private var radius: Float = 0f
    private var border: RoundColorBorder? = null

    private fun ensureBorder() {
        if (border == null) {
            border = RoundColorBorder(radius)
        }
    }

    fun setBorderColor(@ColorInt color: Int) {
        ensureBorder()
        // copy makes a new RoundColorBorder, which builds its own Paint.
        border = border!!.copy(borderColor = color)
        invalidateSelf()
    }

    fun setFillColor(@ColorInt colorInt: Int) {
        paint.color = colorInt
        invalidateSelf()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        border = border?.copy(radius = radius)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (bounds.isEmpty) {
            return
        }
        // The fill radius is clamped to half the shorter side; for example, radius 30 on a 40 by
        // 20 rect becomes 10. The border keeps its stored radius without clamping.
        val radius = min(radius, min(rect.width(), rect.height()) * .5f)
        canvas.drawRoundRect(rect, radius, radius, paint)
        border?.drawBorder(canvas, rect)
    }

    private var intrinsicWidth = 0
    private var intrinsicHeight = 0

    fun setIntrinsicWidth(intrinsicWidth: Int) {
        this.intrinsicWidth = intrinsicWidth
    }

    fun setIntrinsicHeight(intrinsicHeight: Int) {
        this.intrinsicHeight = intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    /**
     * Overwrites any intrinsic size set earlier with the current bounds size.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rect.set(bounds)
        setIntrinsicWidth(bounds.width())
        setIntrinsicHeight(bounds.height())
    }

    /**
     * Alpha and colour filter apply only to the fill, not to the border.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    data class RoundColorBorder(
        val radius: Float,
        @ColorInt
        val borderColor: Int = Color.GRAY,
        val strokeWidth: Float = dpToPxInt(1).toFloat()
    ) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        fun drawBorder(canvas: Canvas, rectF: RectF) =
            canvas.drawRoundRect(rectF, radius, radius, configurePaint())

        /**
         * Sets colour, stroke style and width on every draw, and the stroke is drawn centred on
         * the rect edge.
         */
        private fun configurePaint(): Paint {
            return paint.apply {
                color = borderColor
                style = Paint.Style.STROKE
                strokeWidth = this@RoundColorBorder.strokeWidth
            }
        }
    }
}
