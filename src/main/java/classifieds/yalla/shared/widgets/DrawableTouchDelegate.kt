/*
 * Wraps a drawable with press and click handling: the owning view forwards its touch events, and
 * subclasses react to down, move, up and cancel through the abstract hooks. The touch area is the
 * drawable's bounds grown by a padding, so a small icon can have a larger hit target. A press
 * begins only with an ACTION_DOWN inside that area. On ACTION_UP, if clicks are enabled, the click
 * listener receives the drawable.
 */
package classifieds.yalla.shared.widgets

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import callbacks.ClickListener

abstract class DrawableTouchDelegate(protected val drawable: Drawable) {

    /**
     * Holds the touch area, which can differ from the drawable's own bounds. The bounds getters
     * below report this area.
     */
    private val bounds = Rect()
    private val touchPadding = Rect()

    val isPressed get() = pressed
    val isClickEnabled get() = clickEnabled

    private var pressed = false
    private var clickEnabled = false
    private var clickListener: ClickListener? = null

    open fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    // Returns true when a press starts inside the touch area or a press ends with ACTION_UP.
    fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false

        if (event.action == MotionEvent.ACTION_DOWN) {
            if (bounds.contains(event.x.toInt(), event.y.toInt())) {
                pressed = true
                onDown(event)
                handled = true
            }
        } else if (pressed) {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val inside = bounds.contains(event.x.toInt(), event.y.toInt())
                    // Leaving the area ends the press, so later moves and the up event no longer
                    // reach the hooks or the listener.
                    if (!inside) pressed = false
                    onMove(inside, event)
                }
                MotionEvent.ACTION_CANCEL -> {
                    pressed = false
                    onCancel()
                }
                MotionEvent.ACTION_UP -> {
                    pressed = false
                    handled = true
                    if (clickEnabled) clickListener?.invoke(drawable)
                    onUp()
                }
            }
        }

        // Every ACTION_CANCEL reaches onCancel here, whether or not a press was active.
        if (event.action == MotionEvent.ACTION_CANCEL) {
            onCancel()
        }

        return handled
    }

    abstract fun onDown(event: MotionEvent)

    abstract fun onMove(inside: Boolean, event: MotionEvent)

    abstract fun onUp()

    abstract fun onCancel()

    /**
     * Example: bounds (10, 10, 30, 30) with a padding of 8 on each side give a touch area of (2,
     * 2, 38, 38). The padding is read at this point, so setTouchPadding must be called first to
     * take effect.
     */
    open fun setDrawableBounds(left: Int, top: Int, right: Int, bottom: Int) {
        drawable.setBounds(left, top, right, bottom)
        bounds.left = left - touchPadding.left
        bounds.top = top - touchPadding.top
        bounds.right = right + touchPadding.right
        bounds.bottom = bottom + touchPadding.bottom
    }

    fun setClickListener(listener: ClickListener?) {
        this.clickListener = listener
    }

    open fun setClickEnabled(value: Boolean) {
        this.clickEnabled = value
    }

    fun setTouchPadding(left: Int, top: Int, right: Int, bottom: Int) {
        touchPadding.set(left, top, right, bottom)
    }

    val boundsRight get() = bounds.right

    val boundsBottom get() = bounds.bottom

    val boundsTop get() = bounds.top

    /**
     * Compares by identity, not by equality.
     */
    open fun ownsDrawable(who: Drawable) = who === drawable

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        bounds.set(left, top, right, bottom)
    }
}
