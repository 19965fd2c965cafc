/*
 * Draws a tooltip inside a host View using the view's own pass order. The host must call measure,
 * then layout, then draw, and forward touches and verifyDrawable. measure builds the title layout
 * and the total height, layout picks the arrow side and places the box and button, and draw paints
 * from that state. Setters that change the size request a new layout, while the others only
 * invalidate.
 */
package tooltip

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import app.resources2.ColorIds
import callbacks.ClickListener
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor

/**
 * A speech-bubble tooltip drawn by its host view: a rounded box with a title, an optional button
 * under it, and an arrow pointing at the host's thumb. The arrow points down when the box sits
 * above the bar and up when it sits below it.
 */
class SeekbarTooltip(private val host: View) {

    private val context = host.context
    /**
     * Sizes are converted from dp to pixels once, using the host's context.
     */
    private val padding = context.dpToPx(12)
    private val arrowHeight = context.dpToPx(6)
    private val arrowHalfWidth = context.dpToPxFloat(6)
    private val cornerRadius = context.dpToPxFloat(4)
    private val buttonHeight = context.dpToPx(32)
    private val buttonMarginTop = context.dpToPx(8)

    /**
     * bgPaint fills both the box and the arrow, so applyExperimentColor recolours both at once.
     */
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.resolveColor(ColorIds.accent) }
    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resolveColor(ColorIds.white)
        textSize = context.dpToPxFloat(14)
        typeface = context.getUbuntuRegularTypeface()
    }
    /**
     * CENTER alignment makes the x given to drawText the middle of the label, and draw passes the
     * button's centre.
     */
    private val buttonTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resolveColor(ColorIds.accent)
        textSize = context.dpToPxFloat(14)
        typeface = context.getUbuntuMediumTypeface()
        textAlign = Paint.Align.CENTER
    }
    /**
     * This drawable gets no callback until TooltipButton.attachTo runs, so before that the
     * invalidateSelf call in setPressed reaches no view.
     */
    private val button = TooltipButton(GradientDrawable().apply {
        setColor(context.resolveColor(ColorIds.white))
        cornerRadius = context.dpToPxFloat(4)
    })

    /**
     * box is in host coordinates and stays empty until the first layout, which lets draw skip.
     */
    private val box = RectF()
    private val arrowPath = Path()
    private var title: CharSequence = ""
    private var buttonTitle: CharSequence = ""
    private var buttonVisible = false
    /**
     * Rebuilt on every measure; while it is null, draw skips the title.
     */
    private var titleLayout: Layout? = null
    private var arrowX = 0f
    private var arrowUp = false
    /**
     * measuredWidth is used only to size the title text.
     */
    private var measuredHeight = 0
    private var measuredWidth = 0

    fun button(): TooltipButton = button

    fun setTitle(title: CharSequence) {
        // An equal title does nothing. A new one needs layout because its line count, and so the
        // height, can change.
        if (this.title != title) {
            this.title = title
            host.requestLayout()
            host.invalidate()
        }
    }

    fun setButtonTitle(title: CharSequence) {
        // Only invalidates, because the button height is fixed whatever the label.
        buttonTitle = title
        host.invalidate()
    }

    fun setButtonVisible(visible: Boolean) {
        // Toggling the button changes the height by buttonMarginTop + buttonHeight, and clicks are
        // enabled only while it is visible.
        if (buttonVisible != visible) {
            buttonVisible = visible
            button.setClickEnabled(visible)
            host.requestLayout()
            host.invalidate()
        }
    }

    fun setArrowPosition(x: Float) {
        // Only redraws; draw clamps the value, so any x is accepted here.
        arrowX = x
        host.invalidate()
    }

    fun setOnButtonClickListener(listener: ClickListener) {
        button.setClickListener(listener)
    }

    fun applyExperimentColor() {
        bgPaint.color = context.resolveColor(ColorIds.primary_text)
        host.invalidate()
    }

    /** The arrow side is taken again from the next layout pass. */
    fun updateAnchor() {
        host.requestLayout()
        host.invalidate()
    }

    fun measuredHeight(): Int = measuredHeight

    /** Width comes from the spec; height always wraps the title, the button and the arrow. */
    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // At density 3, a 300 px width with 36 px padding on each side leaves 228 px for text; a
        // width narrower than both paddings gives 0.
        val textWidth = (measuredWidth - padding * 2).coerceAtLeast(0)
        val layout = StaticLayout.Builder.obtain(title, 0, title.length, titlePaint, textWidth).build()
        titleLayout = layout
        // At density 3, a 100 px title gives 36 + 100 + 36 + 18 = 190 px, and the button adds 24 +
        // 96 for 310 px.
        var height = padding + layout.height + padding + arrowHeight
        if (buttonVisible) height += buttonMarginTop + buttonHeight
        measuredHeight = height
    }

    fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // A box lower than the host's top padding sits under the bar, so its arrow points up.
        arrowUp = top > host.paddingTop
        // The arrow height comes off the top when the arrow points up and off the bottom
        // otherwise, so the arrow fits within the given bounds.
        val boxTop = if (arrowUp) top + arrowHeight else top
        val boxBottom = if (arrowUp) bottom else bottom - arrowHeight
        box.set(left.toFloat(), boxTop.toFloat(), right.toFloat(), boxBottom.toFloat())
        if (buttonVisible) {
            // The button is inset by padding at the bottom of the box; with a box bottom of 310
            // and 36 px padding it spans 178 to 274.
            button.setDrawableBounds(left + padding, boxBottom - padding - buttonHeight, right - padding, boxBottom - padding)
        } else {
            // Zero bounds leave the hidden button no area.
            button.setDrawableBounds(0, 0, 0, 0)
        }
    }

    fun draw(canvas: Canvas) {
        // Nothing is drawn before the first layout or when the bounds have no area.
        if (box.isEmpty) return
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, bgPaint)
        // The arrow stays within the straight part of the box edge.
        val x = arrowX.coerceIn(box.left + cornerRadius + arrowHalfWidth, box.right - cornerRadius - arrowHalfWidth)
        // At density 3, a box from 0 to 300 with a 12 px radius and an 18 px half width holds the
        // arrow between 30 and 270.
        arrowPath.reset()
        if (arrowUp) {
            // Up arrow: the base lies on the box top and the tip sits in the space layout left
            // above it.
            arrowPath.moveTo(x - arrowHalfWidth, box.top)
            arrowPath.lineTo(x, box.top - arrowHeight)
            arrowPath.lineTo(x + arrowHalfWidth, box.top)
        } else {
            // Down arrow: the base lies on the box bottom and the tip sits in the space left below
            // it.
            arrowPath.moveTo(x - arrowHalfWidth, box.bottom)
            arrowPath.lineTo(x, box.bottom + arrowHeight)
            arrowPath.lineTo(x + arrowHalfWidth, box.bottom)
        }
        arrowPath.close()
        canvas.drawPath(arrowPath, bgPaint)

        titleLayout?.let {
            // The layout draws at its own origin, so the canvas moves to the padded corner and is
            // restored before the button is drawn.
            canvas.save()
            canvas.translate(box.left + padding, box.top + padding)
            it.draw(canvas)
            canvas.restore()
        }

        if (buttonVisible) {
            button.draw(canvas)
            val bounds = button.bounds()
            // Ascent is negative, so this moves the baseline below the centre; centre 226, ascent
            // -39 and descent 10 give 226 + 14.5 = 240.5.
            val baseline = bounds.exactCenterY() - (buttonTextPaint.descent() + buttonTextPaint.ascent()) / 2f
            canvas.drawText(buttonTitle, 0, buttonTitle.length, bounds.exactCenterX(), baseline, buttonTextPaint)
        }
    }

    /** Only the visible button takes touches. */
    fun onTouchEvent(event: MotionEvent): Boolean = buttonVisible && button.onTouchEvent(event)

    /**
     * Lets the host accept invalidation from the button's drawable.
     */
    fun verifyDrawable(who: Drawable): Boolean = button.ownsDrawable(who)

    /** The tooltip's button: a drawable with its own press tracking and click listener. */
    class TooltipButton(private val drawable: Drawable) {

        // A single-colour GradientDrawable looks the same in both state sets, so a press shows
        // through the alpha set in setPressed.
        private val pressedState = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed)
        private val normalState = intArrayOf(android.R.attr.state_enabled)
        // True only from an ACTION_DOWN inside the bounds until ACTION_UP, ACTION_CANCEL or a move
        // outside.
        private var pressed = false
        private var clickEnabled = false
        private var clickListener: ClickListener? = null

        fun attachTo(view: View) {
            drawable.callback = view
        }

        fun bounds(): Rect = drawable.bounds

        fun setDrawableBounds(left: Int, top: Int, right: Int, bottom: Int) {
            drawable.setBounds(left, top, right, bottom)
        }

        fun setClickEnabled(enabled: Boolean) {
            clickEnabled = enabled
        }

        fun setClickListener(listener: ClickListener?) {
            clickListener = listener
        }

        fun draw(canvas: Canvas) {
            drawable.draw(canvas)
        }

        fun ownsDrawable(who: Drawable) = who === drawable

        /** A press starting inside the bounds is tracked; releasing inside it clicks. */
        fun onTouchEvent(event: MotionEvent): Boolean {
            // Touch coordinates are truncated to ints and tested against bounds in host
            // coordinates.
            val inside = drawable.bounds.contains(event.x.toInt(), event.y.toInt())
            return when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    if (inside) setPressed(true)
                    // Returning true only for a hit claims the gesture, and a miss is left to the
                    // host.
                    inside
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moving out ends the press for good, and moving back in does not restore it.
                    if (pressed && !inside) setPressed(false)
                    pressed
                }
                MotionEvent.ACTION_UP -> {
                    val wasPressed = pressed
                    setPressed(false)
                    // A click needs the press still held at release and the button enabled; the
                    // listener receives the drawable.
                    if (wasPressed && clickEnabled) clickListener?.invoke(drawable)
                    wasPressed
                }
                MotionEvent.ACTION_CANCEL -> {
                    // Cancel clears the press without a click.
                    val wasPressed = pressed
                    setPressed(false)
                    wasPressed
                }
                else -> false
            }
        }

        private fun setPressed(value: Boolean) {
            pressed = value
            drawable.state = if (value) pressedState else normalState
            // Alpha 200 of 255 dims the pressed button to about 78 percent.
            drawable.alpha = if (value) 200 else 255
            drawable.invalidateSelf()
        }
    }
}
