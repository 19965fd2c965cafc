package classifieds.yalla.shared.widgets

import android.graphics.Canvas
import android.graphics.Rect

/**
 * Bounds and size are stored apart: setBounds never changes width or height, and subclasses decide
 * what the bounds mean.
 */
abstract class LayoutElement {

    private val bounds = Rect()

    open var width: Int = 0

    open var height: Int = 0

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

    open fun onDraw(canvas: Canvas) {
    }
}
