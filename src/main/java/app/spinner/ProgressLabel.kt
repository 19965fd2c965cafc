/*
 * Draws a status row inside a host view that it lays out and invalidates itself: an optional icon
 * over a circular indicator, followed by a multi-line label. setContent is the entry point; it
 * updates the text, icon and indicator color, restarts or stops the rotation, and requests layout.
 * measure fixes the width and reserves room for the indicator when there is an icon. layout puts
 * the indicator at the left, insets the icon inside it and centers the label vertically. onDraw
 * rotates only the icon, around the indicator's center, while spinning.
 */
package app.spinner

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import app.resources2.ColorIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.LayoutElement
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import ui.indicator.CircleIndicatorDrawable

class ProgressLabel(private val view: View): LayoutElement() {

    /**
     * Its intrinsic size sets the icon slot and the minimum height of the row.
     */
    private val spinnerDrawable = CircleIndicatorDrawable(view.context)
    private var icon: Drawable? = null

    private val label = TextLayoutDrawable(view)
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setLetterSpacing(DimensionUtils.spToPxFloat(21f))
            .setTypeface(getUbuntuRegularTypeface(view.context))
            .setSingleLine(false)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setTextColorResource(ColorIds.white)

    private val iconPadding = dpToPx(view.context, 8f)
    private val spinnerSize = dpToPx(view.context, 24f)

    /**
     * This is non-null only while a rotation has been started and not yet cancelled.
     */
    private var spinAnimator: ValueAnimator? = null
    private val pivot = PointF()
    /**
     * Set by the animator's start callback and cleared on cancel, this flag decides whether onDraw
     * rotates the icon.
     */
    private var spinning = false
    private var spinAngle = 0f

    private fun startSpinner() {
        spinAnimator = ValueAnimator.ofFloat(0f, 360f).also { animator ->
            animator.addUpdateListener {
                // Each frame stores the angle and invalidates the host view so that onDraw uses
                // it.
                spinAngle = it.animatedValue as Float
                view.invalidate()
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    spinning = true
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                    // Resetting the angle here makes a stopped icon draw upright.
                    spinning = false
                    spinAngle = 0f
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
            // Restarting without end, linearly over 2000 ms, turns the icon at a steady 180
            // degrees per second until it is cancelled.
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
            animator.duration = 2000
        }
        spinAnimator?.start()
    }

    fun stopSpinner() {
        // Cancelling a running animator fires onAnimationCancel, which clears spinning and the
        // angle.
        spinAnimator?.cancel()
        spinAnimator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The indicator circle is drawn only when there is an icon, because layout gives it bounds
        // only in that case.
        if (icon != null) {
            spinnerDrawable.draw(canvas)
        }

        if (spinning) {
            // save and restore limit the rotation to the icon, so the label is drawn unrotated.
            canvas.save()
            canvas.rotate(spinAngle, pivot.x, pivot.y)
        }
        icon?.draw(canvas)

        if (spinning) {
            canvas.restore()
        }

        label.onDraw(canvas)
    }

    override fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var x = left
        val h = bottom - top

        if (icon != null) {
            spinnerDrawable.setBounds(x, top, x + spinnerDrawable.intrinsicWidth, top + spinnerDrawable.intrinsicHeight)
            // These insets center the icon in the indicator: a 40 px indicator with spinnerSize 24
            // px gives 8 px margins, so the icon spans 8 to 32.
            val hmargin = (spinnerDrawable.intrinsicWidth - spinnerSize) / 2
            val vmargin = (spinnerDrawable.intrinsicHeight - spinnerSize) / 2
            icon?.setBounds(
                    spinnerDrawable.bounds.left + hmargin,
                    spinnerDrawable.bounds.top + vmargin,
                    spinnerDrawable.bounds.right - hmargin,
                    spinnerDrawable.bounds.bottom - vmargin)
            x += spinnerDrawable.intrinsicWidth + iconPadding
            // The pivot is the indicator's exact center, so the icon spins in place.
            pivot.set(spinnerDrawable.bounds.exactCenterX(), spinnerDrawable.bounds.exactCenterY())
        }

        // Integer division centers the label: with h 50 and a label height of 21, the offset is
        // 14.
        val y = top + (h - label.height) / 2

        label.onLayout(changed, x, y, x + label.width, y + label.height)
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming spec is stored as the width directly, with no decoding of its mode.
        width = widthMeasureSpec;

        // For example, width 300, an indicator of 40 and padding of 8 leave 252 for the label.
        val margin = if (icon != null) spinnerDrawable.intrinsicWidth + iconPadding else 0
        label.measureContent(width - margin, 0)

        // The height is at least the indicator's height, even when no icon is shown.
        height = Math.max(label.height, spinnerDrawable.intrinsicHeight);
    }

    fun setContent(text: CharSequence?, icon: Drawable?, color: Int?, progress: Boolean) {
        label.setText(text)

        if (icon != this.icon) {
           this.icon = icon
        }

        // Any running rotation is cancelled on every update, so progress=false leaves the icon
        // still, and progress=true starts a fresh rotation from 0 degrees.
        spinAnimator?.cancel()
        spinAnimator = null

        if (progress) {
            startSpinner()
        }

        // A null color keeps the indicator's previous color.
        color?.also{
            spinnerDrawable.setColor(resolveColor(view.context, color))
        }

        view.requestLayout()
        view.invalidate()
    }

    /**
     * Returns true only for the current icon or the indicator, compared by identity.
     */
    fun ownsDrawable(dr: Drawable): Boolean {
        return dr === icon || dr === spinnerDrawable
    }
}
