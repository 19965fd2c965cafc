/*
 * A drawable that wraps the tooltip arrow icon and forwards drawing, intrinsic size, opacity,
 * alpha, colour filter and bounds to it, so the wrapper sizes and renders exactly as the arrow
 * does.
 */
package classifieds.yalla.features.payment.ppv.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import classifieds.yalla.shared.loadDrawable
import app.resources2.DrawableIds

class TooltipArrowDrawable(context: Context) : Drawable() {
    private var _arrow: Drawable = context.loadDrawable(DrawableIds.ic_tooltip_arrow)

    /**
     * Lets a caller check whether a drawable it was handed is the wrapped arrow rather than this
     * wrapper.
     */
    fun isArrow(who: Drawable): Boolean {
        return who == _arrow
    }

    override fun draw(canvas: Canvas) {
        _arrow.draw(canvas)
    }

    override fun getIntrinsicHeight(): Int {
        return _arrow.intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return _arrow.intrinsicWidth
    }

    override fun getOpacity(): Int {
        return _arrow.opacity
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Without this, the arrow keeps its own bounds and draws at the wrong place or size.
        _arrow.bounds = bounds
    }

    override fun setAlpha(alpha: Int) {
        _arrow.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        _arrow.colorFilter = colorFilter
    }
}
