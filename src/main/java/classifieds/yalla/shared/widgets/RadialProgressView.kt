/*
 * Draws an endless spinner: an arc that turns at a constant rate while its sweep grows and shrinks
 * in turn. Each onDraw draws the current arc, then advances the animation and invalidates, so the
 * view keeps redrawing for as long as it is drawn.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.resources2.ColorIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.resolveColor

class RadialProgressView : View {

    private val decelerator = DecelerateInterpolator()
    private val accelerator = AccelerateInterpolator()

    var progressColor = context.resolveColor(ColorIds.accent)
        set(value) {
            if (value != field) {
                field = value
                paint.color = value
            }
        }

    private val strokeWidth = DimensionUtils.dpToPxFloat(3f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@RadialProgressView.strokeWidth
        color = progressColor
    }

    private val arcBounds = RectF()
    /**
     * Times are in milliseconds: one full turn every 2000 ms, and one grow or shrink phase every
     * 500 ms.
     */
    private val rotationDuration = 2000f
    private val sweepDuration = 500f

    private var rotation = 0f
    private var sweepAngle = 0f
    private var lastFrameTime = 0L
    private var growing = false

    private var elapsed = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(arcBounds, rotation, sweepAngle, false, paint)
        updateAnimation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Insetting by the stroke width keeps the round-capped stroke inside the view, so it is
        // not clipped at the edges.
        arcBounds.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth)
    }

    // Advances rotation and sweep by the frame delta (capped at 17 ms) and schedules the next frame.
    private fun updateAnimation() {
        val newTime = System.currentTimeMillis()
        var deltaTime = newTime - lastFrameTime
        // The cap stops a long pause from making the arc jump. This includes the first frame, when
        // lastFrameTime is still 0. A frame turns the arc by at most about 3 degrees (360 × 17 /
        // 2000).
        if (deltaTime > 17L) deltaTime = 17L

        lastFrameTime = newTime

        val nowRotation = rotation + 360 * deltaTime / rotationDuration
        // Wraps rotation into the 0 to 360 range, so 361.5 becomes 1.5.
        rotation = nowRotation - (nowRotation / 360).toInt() * 360

        elapsed += deltaTime

        if (elapsed >= sweepDuration) {
            elapsed = sweepDuration
        }

        // While growing, the sweep runs from 4 to 270 degrees and speeds up. While shrinking, it
        // runs from -266 up to 4 and slows down.
        sweepAngle = if (growing) {
            4 + 266 * accelerator.getInterpolation(elapsed / sweepDuration)
        } else {
            4 - 270 * (1 - decelerator.getInterpolation(elapsed / sweepDuration))
        }

        if (elapsed == sweepDuration) {
            // When growing ends, the arc spans rotation to rotation + 270. Moving the start by 270
            // and sweeping back -266 covers nearly the same arc, so the switch to shrinking does
            // not show.
            if (growing) {
                rotation += 270f
                sweepAngle = -266f
            }

            growing = !growing
            elapsed = 0f
        }

        invalidate()
    }
}
