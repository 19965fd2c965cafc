/*
 * Base for lightweight elements that a host view measures, lays out and draws by hand instead of
 * as child views. Subclasses store inner insets in a private Rect through setBounds and read them
 * back as left, top, right and bottom. width and height hold the measured size. Every lifecycle
 * hook does nothing by default.
 */
package classifieds.yalla.shared.widgets

import android.graphics.Canvas
import android.graphics.Rect

abstract class LayoutElement {

    private val bounds = Rect()

    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0

    fun setWidth(value: Int) {
        width = value
    }

    fun setHeight(value: Int) {
        height = value
    }

    val left: Int
        get() = bounds.left

    val top: Int
        get() = bounds.top

    val right: Int
        get() = bounds.right

    val bottom: Int
        get() = bounds.bottom

    protected fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        bounds.set(left, top, right, bottom)
    }

    open fun onLayout(left: Int, top: Int, right: Int, bottom: Int) {
    }

    open fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }

    open fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    }

    open fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }

    open fun measure(width: Int, height: Int) {
    }

    /**
     * Both updateBounds and layoutChildren only forward to layout, so overriding layout changes
     * both.
     */
    fun updateBounds(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layout(changed, left, top, right, bottom)
    }

    fun layoutChildren(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layout(changed, left, top, right, bottom)
    }

    open fun onDraw(canvas: Canvas) {
    }
}
