/*
 * A checkable list row for a city, with an optional icon before the text and a divider along its
 * bottom. setIcon changes the text offset and the available text width, then triggers a new
 * measure and draw.
 */
package classifieds.yalla.features.filter.param.location.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.widgets.CheckableValueView
import classifieds.yalla.shared.widgets.DividerView

class FilterCityItemView(context: Context) : CheckableValueView(context) {

    private val iconTextGap = dp(16)
    private val iconSize = dp(24)
    private val divider: DividerView = DividerView(this)
    private var icon: Drawable? = null

    init {
        // Fixes the check mark at 28dp square. onMeasure subtracts its width from the text space.
        checkDrawable.run {
            setWidth(dp(28))
            setHeight(dp(28))
        }
    }

    // Text is shifted right to make room for the icon when one is set
    override fun setOffset(left: Int, top: Int) {
        super.setOffset(left + (if (icon != null) iconSize + iconTextGap else 0), top)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon?.draw(canvas)
        divider.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val y = paddingTop
        val h = b - t
        icon?.run {
            // Centres the icon vertically below the top padding, at the left padding.
            val iY = y + (h - y - iconSize) / 2
            setBounds(paddingLeft, iY, paddingLeft + iconSize, iY + iconSize)
        }
        // Pins the divider to the bottom edge of the row.
        divider.run { layout(changed, paddingLeft, h - divider.height, paddingLeft + width, h) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The text width excludes the check mark, the paddings and, only when an icon is set,
        // 24dp+16dp.
        updateLayout(width - (checkDrawable.intrinsicWidth + paddingRight + paddingLeft + (if (icon != null) iconSize + iconTextGap else 0)))
        divider.run { measure(width - paddingLeft, height) }
        // The divider height is added on top of the spec height, so the row ends up taller than
        // its spec.
        setMeasuredDimension(width, height + divider.height)
    }

    /**
     * A new icon changes both the text offset and the text width, so a new layout and a redraw are
     * both needed.
     */
    fun setIcon(icon: Drawable?){
        this.icon = icon
        requestLayout()
        invalidate()
    }
}
