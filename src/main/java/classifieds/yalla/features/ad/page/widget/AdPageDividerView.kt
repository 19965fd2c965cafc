/*
 * Draws one divider line in the themed divider color, inset by the left and top padding. The view
 * takes the full spec width, and its height is the vertical padding plus the divider's own height.
 */
package classifieds.yalla.features.ad.page.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View
import app.resources2.ColorIds
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.DividerView

class AdPageDividerView(context: Context) : View(context) {

    private val underlineCell = classifieds.yalla.shared.widgets.DividerView(this).apply {
        setColor(context.resolveColor(ColorIds.themed_ad_divider))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        underlineCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        underlineCell.onLayout(changed, paddingLeft, paddingTop, paddingLeft + underlineCell.width, paddingTop + underlineCell.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        val h = paddingTop
        // The cell must be measured here, because setMeasuredDimension and onLayout both read
        // underlineCell.width and height afterwards.
        underlineCell.onMeasure(w - paddingLeft, h)
        setMeasuredDimension(w, h + underlineCell.height + paddingBottom)
    }

    /**
     * Forwards to setHeight2 on the divider; onMeasure reads underlineCell.height back to size the
     * view.
     */
    fun setHeight(height:Int) {
        underlineCell.setHeight2(height)
    }
}
