/*
 * Base drawable that keeps its shimmer settings in a ShimmerPainter built over its own
 * anti-aliased paint. Gradient position, gradient width, colors and the shimmering flag are passed
 * on to that painter, which receives this drawable as its Invalidator; invalidate() maps to
 * invalidateSelf(). The intrinsic size reports whatever setIntrinsicWidth and setIntrinsicHeight
 * last stored, and is zero until they are called.
 */
package app.shimmer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

abstract class ShimmerDrawable : Drawable(), ShimmerPainter.Invalidator {

    protected val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val painter: ShimmerPainter = ShimmerPainter(this, paint)

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    private var intrinsicWidth = 0
    private var intrinsicHeight = 0


    open fun setGradientX(x: Float) {
        painter.setTranslateX(x)
    }

    open fun setGradientWidth(width: Int) {
        painter.setWidth(width)
    }

    open fun setHighlightColor(color: Int) {
        painter.setHighlightColor(color)
    }

    fun setBaseColor(color: Int) {
        painter.setBaseColor(color)
    }

    override fun draw(canvas: Canvas) {
        painter.applyShader()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        // Alpha is kept on the shared paint, so the drawable invalidates itself to show the
        // change.
        invalidate()
    }


    override fun invalidate() {
        invalidateSelf()
    }

    open fun setShimmering(shimmering: Boolean) {
        painter.setShimmering(shimmering)
    }

    fun setIntrinsicHeight(height: Int) {
        this.intrinsicHeight = height
    }


    fun setIntrinsicWidth(width: Int) {
        this.intrinsicWidth = width
    }

}
