/*
 * Draws a tooltip arrow that points toward one of four sides by rotating a single loaded arrow
 * image. Gravity changes reload the inner drawable, reapply the current bounds, recompute the
 * angle and invalidate. Bounds changes forward the bounds and recompute the angle as well. Drawing
 * rotates the canvas about the bounds center for BOTTOM, START and END, and draws TOP unrotated.
 * Alpha, color filter, opacity and intrinsic size all pass straight through to the inner drawable.
 */
package app.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity

import app.resources2.DrawableIds

import classifieds.yalla.shared.loadDrawable

internal class TooltipArrowDrawable(private val context: Context) : Drawable() {
    private var arrowDrawable: Drawable = context.loadDrawable(DrawableIds.ic_tooltip_arrow_2)
    private var rotation = 0f

    var gravity: Int = Gravity.TOP
        set(value) {
            // Setting the same gravity again returns early, so no reload or invalidation happens.
            if (field == value) return
            field = value
            // Only the bounds are reapplied to the newly loaded drawable. Alpha and the color
            // filter set on the previous instance are not copied across.
            arrowDrawable = context.loadDrawable(DrawableIds.ic_tooltip_arrow_2)
            arrowDrawable.bounds = bounds
            // updateRotation throws IllegalArgumentException for any gravity other than TOP,
            // BOTTOM, START or END, and it does so after the field has already been assigned.
            updateRotation()
            invalidateSelf()
        }

    /**
     * The comparison is against the current inner instance, so after a gravity change the
     * previously loaded drawable no longer matches.
     */
    fun ownsDrawable(who: Drawable): Boolean = who == arrowDrawable

    override fun setColorFilter(colorFilter: ColorFilter?) {
        arrowDrawable.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = arrowDrawable.opacity

    override fun setAlpha(alpha: Int) {
        arrowDrawable.alpha = alpha
    }

    override fun draw(canvas: Canvas) {
        // TOP and any other gravity draw without rotation, because the angle for TOP is 0.
        if (gravity == Gravity.BOTTOM || gravity == Gravity.END || gravity == Gravity.START) drawRotated(canvas)
        else arrowDrawable.draw(canvas)
    }

    private fun drawRotated(canvas: Canvas) {
        // save and restore keep the rotation from leaking into whatever the caller draws on the
        // canvas afterwards.
        canvas.save()
        // Rotating about the exact center keeps the arrow inside the same box. For example, END
        // turns it 90 degrees clockwise and BOTTOM turns it 180.
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY())
        arrowDrawable.draw(canvas)
        canvas.restore()
    }

    override fun getIntrinsicHeight(): Int = arrowDrawable.intrinsicHeight

    override fun getIntrinsicWidth(): Int = arrowDrawable.intrinsicWidth

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The inner drawable draws only into its own bounds, so every resize must be forwarded
        // here before the next draw.
        arrowDrawable.bounds = bounds
        updateRotation()
    }

    private fun updateRotation() {
        // The angles are clockwise turns from the upward-pointing image: TOP 0, END 90, BOTTOM
        // 180, START 270.
        rotation = when (gravity) {
            Gravity.TOP -> 0f
            Gravity.BOTTOM -> 180f
            Gravity.START -> 270f
            Gravity.END -> 90f
            else -> throw IllegalArgumentException(
                "Gravity $gravity is not support. Use one of START, TOP, END, BOTTOM"
            )
        }
    }
}
