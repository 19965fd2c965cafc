/*
 * Shimmer drawable that paints a circle of the set radius with the base class's paint, centred by
 * intrinsic size from the bounds' top-left corner.
 */
package drawnwidgets

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import app.shimmer.ShimmerBaseDrawable

internal class CircleDrawable : ShimmerBaseDrawable() {

    private var radius = 0f

    private var centerX = 0f

    private var centerY = 0f

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * Only stores the value; the change shows on the next draw.
     */
    fun setRadius(radius: Float) {
        this.radius = radius
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The centre comes from intrinsic size, not bounds width: left 10 with an intrinsic width
        // of 40 gives x 30.
        centerX = bounds.left + intrinsicWidth / 2f
        centerY = bounds.top + intrinsicHeight / 2f
    }
}
