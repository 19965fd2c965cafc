/*
 * Draws a small filled circular badge with a contrasting ring as a layout element that its owner
 * measures, lays out and draws. The element's size comes from the drawable's intrinsic size, and
 * layout stretches the drawable over whatever bounds it is given.
 */
package classifieds.yalla.shared.widgets

import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.resources2.ColorIds
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.resolveColor

class BadgeOverlay(private val view: View) : LayoutElement() {

    /**
     * Size and corner radius both come from 12dp: a 12dp square with 6dp corners makes a full
     * circle, outlined by a 2dp stroke.
     */
    private val background = GradientDrawable().apply {
        val context = view.context

        val radiusPx = context.dpToPxFloat(12f)
        cornerRadius = radiusPx / 2
        val borderWidthPx = context.dpToPx(2f)
        setStroke(borderWidthPx, context.resolveColor(ColorIds.badge_stroke))
        setColor(context.resolveColor(ColorIds.pink))
        setSize(radiusPx.toInt(), radiusPx.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        background.draw(canvas)
    }

    override fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        background.setBounds(left, top, right, bottom)
    }

    fun setIntrinsicSize(width: Int, height: Int) {
        this.width = background.intrinsicWidth
        this.height = background.intrinsicHeight
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setIntrinsicSize(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))
    }
}
