/*
 * Abstract container that paints a colored background block with an optional shadow strip above
 * it, leaving child layout to subclasses. Its measured height is backgroundHeight, plus the shadow
 * height when enabled, plus bottom padding. Its width is whatever size the spec gives.
 * onSizeChanged places the shadow at the top and the background below it. onDraw paints them in
 * that order before the default drawing.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getPixelSize
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import analytics.events.DimenIds
import app.resources2.ColorIds
import app.resources2.DrawableIds

abstract class ButtonPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Its bounds are set in onSizeChanged to the full width and shadowHeight tall.
     */
    private val shadowDrawable: Drawable = context.loadDrawable(DrawableIds.tab_shadow)

    private val backgroundPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.resolveColor(ColorIds.themed_submit_button_container_color)
        }

    private val backgroundRect: Rect = Rect()

    /**
     * Changing it triggers a remeasure, which also reruns onSizeChanged and so moves the
     * background rect.
     */
    var backgroundHeight: Int = DimensionUtils.dpToPxInt(80)
        set(value) {
            field = value

            requestLayout()
            invalidate()
        }

    /**
     * Reads as 0 while the shadow is disabled, while the stored value is kept for when it is
     * enabled again.
     */
    var shadowHeight: Int = context.getPixelSize(DimenIds.tab_shadow_height)
        get() = if (enableShadow) field else 0
        set(value) {
            field = value

            requestLayout()
            invalidate()
        }

    var enableBackground: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                if (value) {
                    // Refreshes the rect at once because onSizeChanged runs only when the size
                    // changes. shadowHeight already reads 0 while the shadow is off.
                    backgroundRect.set(0, shadowHeight, width, height)
                }
                requestLayout()
                invalidate()
            }
        }

    var enableShadow: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    init {
        // ViewGroups skip onDraw by default; this lets the background and shadow be painted.
        setWillNotDraw(false)
    }

    fun setContainerBackgroundColor(color: Int) {
        backgroundPaint.color = color

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (enableBackground) {
            canvas.drawRect(backgroundRect, backgroundPaint)
        }

        if (enableShadow) {
            shadowDrawable.draw(canvas)
        }

        // Called after the panel's own painting, so anything the base class draws lands on top of
        // the background and shadow.
        super.onDraw(canvas)
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            backgroundHeight + (if (enableShadow) shadowHeight else 0) + paddingBottom
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background starts below the shadow strip. These bounds are recomputed when the size
        // changes.
        val backgroundTop = if (enableShadow) {
            shadowDrawable.setBounds(0, 0, w, shadowHeight)

            shadowHeight
        } else {
            0
        }

        if (enableBackground) {
            backgroundRect.set(0, backgroundTop, w, h)
        }
    }
}
